/*
 * Turns the reply to a request into a PhotoAttachment status and posts it to the given LiveData. A
 * 204 counts as success, a 401 as failure with an UN_AUTHORIZED error title, and any other code as
 * a plain failure; a call that fails outright posts null.
 */
package app.network.callback;

import android.util.Log;

import com.quamemex.mmgplus.network.response.PhotoAttachment;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import androidx.lifecycle.MutableLiveData;

public final class RequestStatusCallback implements Callback<PhotoAttachment> {

    public final MutableLiveData liveData;

    public RequestStatusCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<PhotoAttachment> call, Response<PhotoAttachment> response) {

        ApiRepository current = ApiRepository.instance;
        Log.e("b", "onResponse response:: " + response);
        PhotoAttachment photoAttachment = new PhotoAttachment();
        // Only the status code is read and the response body is never parsed, so observers get a
        // new object holding just the status and, for 401, the error title.
        int code = response.code();

        if (code == 204) {
            photoAttachment.setStatus(true);

        } else if (code == 401) {

            photoAttachment.setStatus(false);
            PhotoAttachment.Errors errors = new PhotoAttachment.Errors();
            errors.setTitle("UN_AUTHORIZED");
            photoAttachment.setErrors(errors);

        } else {

            photoAttachment.setStatus(false);
        }

        this.liveData.setValue(photoAttachment);
    }

    @Override
    public void onFailure(Call<PhotoAttachment> call, Throwable th) {

        Log.e("Response_Register", "" + th.getMessage());
        // Null here, unlike the object always posted by onResponse, lets observers tell a call
        // that got no reply apart from one that got an error code.
        this.liveData.setValue(null);
    }
}
