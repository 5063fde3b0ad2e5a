package app.network.callback;

import android.util.Log;

import com.quamemex.mmgplus.network.response.PhotoAttachment;

/**
 * Every reply writes a new PhotoAttachment, and the reply body is never read. Status is true only
 * for 204; 401 also sets the error title "UN_AUTHORIZED".
 */
public final class PhotoAttachmentCallback implements bd.d_2<PhotoAttachment> {

    public final androidx.lifecycle.r_2 liveData;

    public PhotoAttachmentCallback(androidx.lifecycle.r_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public void b(bd.b_2<PhotoAttachment> call, bd.d0_2<PhotoAttachment> response) {

        ApiRepository current = ApiRepository.instance;
        Log.e("b", "onResponse response:: " + response);
        PhotoAttachment photoAttachment = new PhotoAttachment();
        int code = response.a.u;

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

        this.liveData.i(photoAttachment);
    }

    /**
     * Failure writes null rather than a false status, so observers must handle both.
     */
    @Override
    public void a(bd.b_2<PhotoAttachment> call, Throwable th) {

        androidx.appcompat.widget.m0_2.t(th, new StringBuilder(""), "Response_Register");
        this.liveData.i(null);
    }
}
