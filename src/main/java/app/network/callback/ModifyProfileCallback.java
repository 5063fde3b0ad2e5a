package app.network.callback;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.r_2;

import api.ApiClient;
import app.dialogs.AppHelper;
import com.quamemex.mmgplus.network.response.ModifyProfileDTO;
import com.quamemex.mmgplus.views.activities.ProfileActivity;

import java.io.IOException;
import java.lang.annotation.Annotation;

/**
 * 204 means updated. Unlike most callbacks here, codes that are not listed pass response.b through
 * instead of null.
 */
public final class ModifyProfileCallback implements bd.d_2<ModifyProfileDTO> {
    public final Activity activity;
    public final r_2 liveData;

    @Override
    public final void a(bd.b_2<ModifyProfileDTO> call, Throwable th) {
        r_2 liveData = this.liveData;
        StringBuilder sb = new StringBuilder();
        sb.append(th);
        sb.append("");
        Log.v("Response_Register", sb.toString());
        liveData.i(null);
        synchronized (AppHelper.class) {
        }
        AppHelper.INSTANCE.showStatusDialog(this.activity, "Internal server error", "Please try after some time", "fail");
    }

    @Override
    public final void b(bd.b_2<ModifyProfileDTO> call, bd.d0_2<ModifyProfileDTO> response) {

        String responseText = response.toString();
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(responseText);

        Log.e("Response_Modify", sb.toString());
        int code = response.a.u;
        if (code == 204) {
            ModifyProfileDTO modifyProfileDTO = new ModifyProfileDTO();
            modifyProfileDTO.setStatus("updated");
            this.liveData.i(modifyProfileDTO);
        } else if (code == 401) {
            ModifyProfileDTO data = new ModifyProfileDTO();
            data.setStatus("UN_AUTHORIZED");
            this.liveData.i(data);

        } else if (code == 400) {
            // 400 converts response.c with no check of its JSON marker, and an IOException leaves
            // liveData without a value.
            try {

                this.liveData.i((ModifyProfileDTO) ApiClient.getClient().e(ModifyProfileDTO.class, new Annotation[0]).g(response.c));

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (code == 500) {
            this.liveData.i(null);
            synchronized (AppHelper.class) {
            }
            // Only exactly 500 opens the dialog, after liveData is set to null.
            AppHelper.INSTANCE.showStatusDialog(this.activity, "Internal server error", "Please try after some time", "fail");
        } else {

            // This covers 200, 404, 5xx codes other than 500, and the rest, so liveData may get
            // null here.
            this.liveData.i(response.b);

        }
    }

    /**
     * Only a ProfileActivity can be passed in, and it is kept as the Activity used for dialogs.
     */
    public ModifyProfileCallback(r_2 liveData, ProfileActivity profileActivity) {
        this.liveData = liveData;
        this.activity = profileActivity;
    }
}
