package app.network.callback;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.r_2;

import api.ApiClient;
import app.dialogs.AppHelper;
import com.quamemex.mmgplus.network.response.PhotoAttachment;
import com.quamemex.mmgplus.views.activities.KYCActivity;

import java.io.IOException;
import java.lang.annotation.Annotation;

/**
 * Results are built as PhotoAttachment objects here. 204 is the only code that sets status to
 * true.
 */
public final class PhotoAttachmentCallback implements bd.d_2<nc.d0_2> {
    public final Activity activity;
    public final r_2 liveData;

    @Override
    public final void a(bd.b_2<nc.d0_2> call, Throwable th) {

        ApiRepository repository = ApiRepository.instance;
        StringBuilder sb = new StringBuilder();
        sb.append("onResponse response:: ");
        sb.append(th.getLocalizedMessage());
        Log.e("b", sb.toString());
        // liveData gets null before the dialog opens, with the same texts as the 500 branch.
        this.liveData.i(null);
        synchronized (AppHelper.class) {
        }
        AppHelper.INSTANCE.showStatusDialog(this.activity, "Internal server error", "Please try after some time", "fail");
    }

    @Override
    public final void b(bd.b_2<nc.d0_2> call, bd.d0_2<nc.d0_2> response) {

        ApiRepository repository = ApiRepository.instance;
        Log.e("b", "onResponse response:: " + response);

        PhotoAttachment photoAttachment = new PhotoAttachment();
        int code = response.a.u;
        nc.d0_2 errorBody = response.c;
        if (code == 204) {
            photoAttachment.setStatus(true);
            this.liveData.i(photoAttachment);
        } else if (code == 401) {
            // 401 puts its marker in the title of errors, not in a status string, so observers
            // check errors for "UN_AUTHORIZED".
            PhotoAttachment.Errors data = new PhotoAttachment.Errors();
            data.setTitle("UN_AUTHORIZED");

            photoAttachment.setStatus(false);
            photoAttachment.setErrors(data);
            this.liveData.i(photoAttachment);

        } else if (code == 400 || code == 404) {
            photoAttachment.setStatus(false);
            // Parse the error body only when the server sent JSON
            bd.j_2 converter = ApiClient.getClient().e(PhotoAttachment.class, new Annotation[0]);
            PhotoAttachment data = new PhotoAttachment();
            try {
                if (errorBody.k() != null && errorBody.k().c != null && errorBody.k().c.contains("json")) {
                    data = (PhotoAttachment) converter.g(errorBody);
                } else {
                    // Non-JSON replies fill statusMessage instead of status, so observers check
                    // statusMessage for this marker.
                    data.setStatusMessage("SOMETHING WENT WRONG");
                }
                this.liveData.i(data);
            } catch (IOException e) {
                // If conversion throws, liveData gets no value for this reply.
                e.printStackTrace();
            }
        } else {

            // Only exactly 500 shows the dialog. Other codes give null with no dialog.
            if (code == 500) {
                this.liveData.i(null);
                synchronized (AppHelper.class) {
                }
                AppHelper.INSTANCE.showStatusDialog(this.activity, "Internal server error", "Please try after some time", "fail");
            } else {
                this.liveData.i(null);
            }

        }
    }

    public PhotoAttachmentCallback(r_2 liveData, KYCActivity kycActivity) {
        this.liveData = liveData;
        // Only a KYCActivity can be passed in, and it is kept as the Activity used for dialogs.
        this.activity = kycActivity;
    }
}
