package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part for Play Core's in-app updates (registered in robolectric.properties, so the start command and the
 * tests use it). The Play Store is a host program this host lacks; Play Core's own stand-in for it,
 * FakeAppUpdateManager (served in com.google.android.play:app-update), is what AppUpdateManagerFactory.create hands
 * the app: one per application, holding no newer version until a test says otherwise. As the store's flow screen
 * does on a device, the user's answer to a started flow comes back to the activity as its result.
 */
@Implements(AppUpdateManagerFactory.class)
public class ShadowAppUpdateManagerFactory {
    private static PlayStore store;

    @Implementation
    protected static AppUpdateManager create(Context context) {
        return playStore(context);
    }

    /** The store stand-in of this application. */
    public static PlayStore playStore(Context context) {
        Context app = context.getApplicationContext();
        if (store == null || store.app != app) store = new PlayStore(app);
        return store;
    }

    /** FakeAppUpdateManager that answers the started flow to the activity that started it. */
    public static class PlayStore extends FakeAppUpdateManager {
        final Context app;
        private Activity activity;
        private int requestCode;

        PlayStore(Context app) {
            super(app);
            this.app = app;
        }

        @Override
        public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode) {
            this.activity = activity;
            this.requestCode = requestCode;
            return super.startUpdateFlowForResult(info, type, activity, requestCode);
        }

        @Override
        public void userAcceptsUpdate() {
            super.userAcceptsUpdate();
            shadowOf(activity).internalCallDispatchActivityResult(null, requestCode, Activity.RESULT_OK, null);
        }

        @Override
        public void userRejectsUpdate() {
            super.userRejectsUpdate();
            shadowOf(activity).internalCallDispatchActivityResult(null, requestCode, Activity.RESULT_CANCELED, null);
        }
    }
}
