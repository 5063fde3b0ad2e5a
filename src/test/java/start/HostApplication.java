package start;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import com.quamemex.mmgplus.DarkLightInitApplication;

/**
 * The manifest's application as the device starts it. Between attaching the application and its onCreate, Android
 * installs the manifest's content providers (androidx.startup's InitializationProvider initialises WorkManager and
 * ProcessLifecycleOwner there). Robolectric leaves that step out, so the host does it here. As on a device, the
 * application context is the application itself from then on.
 */
public class HostApplication extends DarkLightInitApplication {

    @Override
    public Context getApplicationContext() {
        Context context = super.getApplicationContext();
        return context != null ? context : this;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            ProviderInfo[] providers = base.getPackageManager()
                    .getPackageInfo(base.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
            for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
                ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
                provider.attachInfo(this, info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
