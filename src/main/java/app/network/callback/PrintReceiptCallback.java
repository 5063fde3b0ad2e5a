/*
 * Maps a print-receipt response onto the caller's LiveData. A 200 posts the body and a 401 posts a
 * new model tagged "UN_AUTHORIZED". A 400 or 404 posts the error body parsed with a fresh Gson.
 * Exactly 500 posts null and shows a server-error dialog on the given activity. Other codes and
 * transport failures post null without a dialog.
 */
package app.network.callback;

import android.app.Activity;

import app.dialogs.AppHelper;
import com.google.gson.Gson;
import com.quamemex.mmgplus.model.PrintReceiptResponse;

import androidx.lifecycle.MutableLiveData;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PrintReceiptCallback implements Callback<PrintReceiptResponse> {

    /**
     * Needed only for the 500 dialog.
     */
    public final Activity activity;
    public final MutableLiveData liveData;


    public PrintReceiptCallback(MutableLiveData liveData, Activity activity) {
        this.liveData = liveData;
        this.activity = activity;
    }


    @Override
    public void onResponse(Call<PrintReceiptResponse> call,
                           Response<PrintReceiptResponse> response) {

        int code = response.code();

        if (code == 200) {
            PrintReceiptResponse printReceiptResponse = response.body();
            liveData.setValue(printReceiptResponse);
        } else if (code == 401) {
            PrintReceiptResponse model = new PrintReceiptResponse();
            model.setStatus("UN_AUTHORIZED");
            liveData.setValue(model);
        } else if (code == 400 || code == 404) {
            // Unlike the converter-based callbacks, this branch does not check the content type,
            // so the error body is handed to Gson whatever its media type.
            String bodyString = "";
            try {
                // Any exception here, including malformed JSON, posts null. An
                // empty body parses to null, and null is posted.
                bodyString = response.errorBody().string();
                Gson objGson = new Gson();
                PrintReceiptResponse printReceiptResponse = objGson.fromJson(bodyString, PrintReceiptResponse.class);
                liveData.setValue(printReceiptResponse);

            }
            catch (Exception ex){
                liveData.setValue(null);
            }

        } else if (code == 500) {
            // Null is posted before the dialog, and only code 500 itself reaches this branch; a
            // 503 falls to the else below.
            this.liveData.setValue(null);
            AppHelper.INSTANCE.showStatusDialog(activity,"Internal server error","Please try after some time","fail");
        } else {

            this.liveData.setValue(null);

        }
    }

    @Override
    public void onFailure(Call<PrintReceiptResponse> call, Throwable t) {
        // A transport failure posts null silently, with no dialog as there is for a 500.
        this.liveData.setValue(null);
    }
}
