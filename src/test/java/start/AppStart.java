/*
 * Walks the app from its launcher activity for at most eight screens against a freshly started
 * backend. Each screen is built by Robolectric from the intent the previous one started, and the
 * main looper is idled in 500 ms steps until the activity starts another one, finishes, or 15
 * seconds pass. Every screen is then printed with its visible texts and saved as a PNG, and the
 * backend is stopped in a finally block whatever happens.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.BackendServer;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (see README): the host's part only. It starts the backend stand-in, points the app's one
 * setting (system property mmg.api.base) at it, gives the device a location fix (a last known location), lets
 * Robolectric create the manifest's application and launch the launcher activity, runs the main looper, follows
 * each activity the app starts, and for each screen prints its class and visible texts and saves a screenshot under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = HostApplication.class)
public class AppStart {
    /**
     * Kept as a class name string because every screen, this first one included, is loaded by
     * reflection from its intent's component.
     */
    static final String LAUNCHER = "com.quamemex.mmgplus.views.activities.SplashActivity";

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(0);
        // Set before any activity is built, so the app's first request already goes to this
        // server.
        System.setProperty("mmg.api.base", server.baseUrl());
        // the device's location, allowed for the app, with a position the platform knows (Georgetown)
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted so the app's permission checks pass and it reads
        // the last known location set below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(6.8050);
        fix.setLongitude(-58.1600);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        File dir = new File("target/screens");
        // mkdirs returning false on an existing directory is harmless; the screenshots are written
        // into it either way.
        dir.mkdirs();
        try {
            Intent next = new Intent().setClassName("com.quamemex.mmgplus", LAUNCHER);
            // The cap of eight stops the walk if the app keeps starting activities, for example by
            // going back and forth between two screens.
            for (int screen = 1; next != null && screen <= 8; screen++) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                // setup takes the activity through create, start and resume, and visible attaches
                // its window so the decor view has a size to draw.
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, next).setup().visible();
                Activity activity = controller.get();
                // Cleared so that the loop below only looks for an activity started by this
                // screen.
                next = null;
                long end = System.currentTimeMillis() + 15_000;
                while (next == null && System.currentTimeMillis() < end && !activity.isFinishing()) {
                    // Runs the main looper's work due in the next 500 ms; the short sleep gives
                    // background threads, such as network replies, time to post their results.
                    ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
                    Thread.sleep(50);
                    next = shadowOf(activity).getNextStartedActivity();
                }
                // The screen is shown even when it finished or the wait timed out, so its last
                // state is still recorded.
                show(screen, activity, dir);
                // One more look covers an activity started on the last idle before the loop
                // stopped for finishing or time.
                if (next == null) next = shadowOf(activity).getNextStartedActivity();
            }
        } finally {
            server.stop();
        }
    }

    static void show(int n, Activity activity, File dir) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("SCREEN " + n + ": " + activity.getClass().getName());
        for (String t : texts) System.out.println("    " + t);
        // Bitmap.createBitmap throws on a zero width or height, so a screen with no laid-out decor
        // view is printed but not saved.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The number is zero-padded so the files sort in screen order, for example
            // 01-SplashActivity.png for the first screen.
            File f = new File(dir, String.format("%02d-%s.png", n, activity.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(f)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("    screenshot: " + f.getPath());
        }
    }

    static void collect(View v, List<String> texts) {
        // A hidden or gone view is skipped together with all its children, since the recursion
        // stops here.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Empty texts are left out, so blank labels and empty fields add nothing to the list.
            if (t != null && t.length() > 0) texts.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are visited in index order, depth first, which gives the top-to-bottom
            // order the tests rely on when they compare sublists.
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), texts);
        }
    }
}
