/*
 * Retrofit callback for a request with no typed body that reports the outcome to liveData as a
 * PhotoAttachment. Code 204 counts as success and gives an object with status true. A 401 gives
 * status false with an error titled "UN_AUTHORIZED", and a 400 or 404 gives the server's JSON
 * error converted to PhotoAttachment. A 500 or a failed call writes null and shows the status
 * dialog on the KYC screen. Every other code, 200 included, writes null without a dialog.
 */
package app.network.callback;

import android.app.Activity;
import android.util.Log;


import api.ApiClient;
import app.dialogs.AppHelper;
import com.quamemex.mmgplus.network.response.PhotoAttachment;
import com.quamemex.mmgplus.views.activities.KYCActivity;

import java.io.IOException;
import java.lang.annotation.Annotation;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Converter;
import okhttp3.ResponseBody;
import androidx.lifecycle.MutableLiveData;

public final class PhotoAttachmentCallback implements Callback<ResponseBody> {
    /**
     * Holds the KYCActivity given to the constructor. It is used only to show the status dialog.
     */
    public final Activity activity;
    public final MutableLiveData liveData;

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable th) {

        ApiRepository repository = ApiRepository.instance;
        StringBuilder sb = new StringBuilder();
        sb.append("onResponse response:: ");
        sb.append(th.getLocalizedMessage());
        Log.e("b", sb.toString());
        // Null is written before the dialog, in the same order as the 500 branch.
        this.liveData.setValue(null);
        synchronized (AppHelper.class) {
        }
        AppHelper.INSTANCE.showStatusDialog(this.activity, "Internal server error", "Please try after some time", "fail");
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        ApiRepository repository = ApiRepository.instance;
        Log.e("b", "onResponse response:: " + response);

        PhotoAttachment photoAttachment = new PhotoAttachment();
        int code = response.code();
        ResponseBody errorBody = response.errorBody();
        // Only 204 counts as success, and the body is never read.
        if (code == 204) {
            photoAttachment.setStatus(true);
            this.liveData.setValue(photoAttachment);
        } else if (code == 401) {
            PhotoAttachment.Errors data = new PhotoAttachment.Errors();
            data.setTitle("UN_AUTHORIZED");

            photoAttachment.setStatus(false);
            photoAttachment.setErrors(data);
            this.liveData.setValue(photoAttachment);

        } else if (code == 400 || code == 404) {
            // The object written below is a different PhotoAttachment. Its status comes from the
            // converted JSON or from a new object, not from this line.
            photoAttachment.setStatus(false);
            // Parse the error body only when the server sent JSON
            Converter<ResponseBody, PhotoAttachment> converter = ApiClient.getClient().responseBodyConverter(PhotoAttachment.class, new Annotation[0]);
            PhotoAttachment data = new PhotoAttachment();
            try {
                if (errorBody.contentType() != null && errorBody.contentType().subtype() != null && errorBody.contentType().subtype().contains("json")) {
                    data = converter.convert(errorBody);
                } else {
                    data.setStatusMessage("SOMETHING WENT WRONG");
                }
                this.liveData.setValue(data);
            } catch (IOException e) {
                // If conversion throws, liveData gets the same marker as a non-JSON reply.
                e.printStackTrace();
                data.setStatusMessage("SOMETHING WENT WRONG");
                this.liveData.setValue(data);
            }
        } else {

            // After 401, 400 and 404, code 500 is the only one that shows a dialog.
            if (code == 500) {
                this.liveData.setValue(null);
                synchronized (AppHelper.class) {
                }
                AppHelper.INSTANCE.showStatusDialog(this.activity, "Internal server error", "Please try after some time", "fail");
            } else {
                // Any other code writes null without a dialog, including 200 and every other 2xx
                // except 204.
                this.liveData.setValue(null);
            }

        }
    }

    /**
     * Only a KYCActivity can be passed in, although the field stores it as a plain Activity.
     */
    public PhotoAttachmentCallback(MutableLiveData liveData, KYCActivity kycActivity) {
        this.liveData = liveData;
        this.activity = kycActivity;
    }
}
