/*
 * Turns the reply of a call returning PdfModel into one value on a MutableLiveData. A 200 delivers
 * the body, and a 400 or 404 delivers a decoded JSON error or a blank model tagged with a status.
 * A 401 delivers a blank model with status UN_AUTHORIZED. A 500 delivers null and also shows an
 * "Internal server error" dialog via AppHelper on the stored activity; other codes and failed
 * calls deliver null with no dialog.
 */
package app.network.callback;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.quamemex.mmgplus.model.PdfModel;

import java.io.IOException;
import java.lang.annotation.Annotation;

import api.ApiClient;
import app.dialogs.AppHelper;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Converter;
import okhttp3.ResponseBody;
import androidx.lifecycle.MutableLiveData;

public final class PdfCallback implements Callback<PdfModel> {

    public final MutableLiveData liveData;

    /**
     * Holds the FragmentActivity given to the constructor; it is used only to host the 500 dialog.
     */
    public final Activity fragment;

    public PdfCallback(MutableLiveData liveData,  FragmentActivity fragment) {
        this.liveData = liveData;
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call<PdfModel> call, Throwable t) {
        // There is no dialog here, unlike a 500 reply; observers just see null.
        liveData.setValue(null);
    }

    @Override
    public final void onResponse(Call<PdfModel> call, Response<PdfModel> response) {
        if (response.code() == 200) {
            PdfModel responseData = response.body();
            liveData.setValue(responseData);
        } else if (response.code() == 400 || response.code() == 404) {

            // Decodes with the converters registered on the client from ApiClient.getClient(),
            // into the same PdfModel type as a success body.
            Converter<ResponseBody, PdfModel> converter = ApiClient.getClient().responseBodyConverter(PdfModel.class, new Annotation[0]);
            PdfModel commonError = new PdfModel();
            try {
                ResponseBody errorBody = response.errorBody();
                // A JSON error body replaces the blank PdfModel. Otherwise the blank one carries
                // status "SOMETHING WENT WRONG", as it does when reading throws.
                if (null != errorBody.contentType() && null != errorBody.contentType().subtype() && errorBody.contentType().subtype().contains("json")) {
                    commonError = converter.convert(errorBody);
                } else {
                    commonError.setStatus("" + "" + "SOMETHING WENT WRONG");
                }
                liveData.setValue(commonError);
            } catch (IOException e) {
                e.printStackTrace();
                commonError.setStatus("SOMETHING WENT WRONG");
                liveData.setValue(commonError);
            }

        } else if (response.code() == 401) {
            // A 401 skips the body entirely; the status alone marks the case.
            PdfModel portfolioResponse = new PdfModel();
            portfolioResponse.setStatus("UN_AUTHORIZED");
            liveData.setValue(portfolioResponse);
        } else if (response.code() == 500) {
            liveData.setValue(null);
            synchronized (AppHelper.class) {
                AppHelper.INSTANCE.showStatusDialog(fragment, "Internal server error", "Please try after some time", "fail");
            }
        } else {
            liveData.setValue(null);

        }
    }
}
