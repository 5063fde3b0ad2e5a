package app.network.callback;

import android.util.Log;

import com.quamemex.mmgplus.network.response.ModuleRecentsListResponse;

public final class ModuleRecentsCallback implements bd.d_2<ModuleRecentsListResponse> {

    public final androidx.lifecycle.r_2 liveData;

    public ModuleRecentsCallback(androidx.lifecycle.r_2 liveData) {
        this.liveData = liveData;
    }

    /**
     * A 200 with a null body posts nothing. A 401 posts a response whose label is "UN_AUTHORIZED",
     * so observers can tell it from other codes, which post null.
     */
    @Override
    public void b(bd.b_2<ModuleRecentsListResponse> call, bd.d0_2<ModuleRecentsListResponse> response) {
        BaseActivity baseActivity = BaseActivity.instance;
        Log.e("b", "onResponse response:: " + response);
        int responseCode = response.a.u;
        if (responseCode == 200) {
            if (response.b != null) {
                ModuleRecentsListResponse moduleRecentsListResponse = (ModuleRecentsListResponse) response.b;
                liveData.i(moduleRecentsListResponse);
            }
        } else if (responseCode == 401) {
            ModuleRecentsListResponse moduleRecentsListResponse = new ModuleRecentsListResponse();
            moduleRecentsListResponse.label = "UN_AUTHORIZED";
            liveData.i(moduleRecentsListResponse);
        } else {
            liveData.i(null);
        }
    }

    /**
     * Transport failures post null, the same as unhandled codes.
     */
    @Override
    public void a(bd.b_2<ModuleRecentsListResponse> call, Throwable t) {
        BaseActivity baseActivity = BaseActivity.instance;
        Log.e("b", "onResponse response: fail" + t.getLocalizedMessage());
        liveData.i(null);
    }
}
