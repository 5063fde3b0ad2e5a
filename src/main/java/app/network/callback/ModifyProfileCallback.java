/*
 * Handles a profile-update reply by posting a ModifyProfileDTO, or null, to a LiveData and showing
 * a failure dialog for transport errors and HTTP 500. A 204 becomes a DTO marked updated, and a
 * 401 becomes one marked UN_AUTHORIZED. A 400 converts the error body without checking its content
 * type. Any other code posts response.body() as it stands.
 */
package app.network.callback;

import android.app.Activity;
import android.util.Log;


import api.ApiClient;
import app.dialogs.AppHelper;
import com.quamemex.mmgplus.network.response.ModifyProfileDTO;
import com.quamemex.mmgplus.views.activities.ProfileActivity;

import java.io.IOException;
import java.lang.annotation.Annotation;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import androidx.lifecycle.MutableLiveData;

public final class ModifyProfileCallback implements Callback<ModifyProfileDTO> {
    /**
     * Typed as Activity but filled from the ProfileActivity the constructor accepts, and used only
     * to host the status dialog.
     */
    public final Activity activity;
    /**
     * LiveData that receives a DTO or null for each reply.
     */
    public final MutableLiveData liveData;

    @Override
    public final void onFailure(Call<ModifyProfileDTO> call, Throwable th) {
        MutableLiveData liveData = this.liveData;
        StringBuilder sb = new StringBuilder();
        sb.append(th);
        sb.append("");
        // The throwable's toString is logged, and then observers get null before the dialog
        // appears.
        Log.v("Response_Register", sb.toString());
        liveData.setValue(null);
        synchronized (AppHelper.class) {
        }
        AppHelper.INSTANCE.showStatusDialog(this.activity, "Internal server error", "Please try after some time", "fail");
    }

    @Override
    public final void onResponse(Call<ModifyProfileDTO> call, Response<ModifyProfileDTO> response) {

        String responseText = response.toString();
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(responseText);

        Log.e("Response_Modify", sb.toString());
        int code = response.code();
        // A 204 carries no body, so a local DTO carries the updated marker for observers.
        if (code == 204) {
            ModifyProfileDTO modifyProfileDTO = new ModifyProfileDTO();
            modifyProfileDTO.setStatus("updated");
            this.liveData.setValue(modifyProfileDTO);
        } else if (code == 401) {
            ModifyProfileDTO data = new ModifyProfileDTO();
            data.setStatus("UN_AUTHORIZED");
            this.liveData.setValue(data);

        } else if (code == 400) {
            // 400 converts response.c with no check of its JSON marker, and an IOException sets
            // liveData to null.
            try {

                this.liveData.setValue((ModifyProfileDTO) ApiClient.getClient().responseBodyConverter(ModifyProfileDTO.class, new Annotation[0]).convert(response.errorBody()));

            } catch (IOException e) {
                e.printStackTrace();
                // A conversion failure yields null here rather than a status marker.
                this.liveData.setValue(null);
            }
        } else if (code == 500) {
            this.liveData.setValue(null);
            synchronized (AppHelper.class) {
            }
            AppHelper.INSTANCE.showStatusDialog(this.activity, "Internal server error", "Please try after some time", "fail");
        } else {

            // For a 200 or 201, this posts the parsed DTO. For an error code such as 404 or 403,
            // Retrofit's body() is null, so observers get null.
            this.liveData.setValue(response.body());

        }
    }

    /**
     * Only a ProfileActivity can be passed, even though the field is typed as Activity.
     */
    public ModifyProfileCallback(MutableLiveData liveData, ProfileActivity profileActivity) {
        this.liveData = liveData;
        this.activity = profileActivity;
    }
}
