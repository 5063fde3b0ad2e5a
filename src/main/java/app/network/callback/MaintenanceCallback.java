/*
 * Feeds the outcome of a call returning MaintenanceWindowModel into a MutableLiveData. A 200
 * delivers the body. A 400 or 404 delivers either the decoded JSON error or a blank model with
 * status SOMETHING WENT WRONG. A 401 delivers a blank model with status UN_AUTHORIZED, and any
 * other code or failed call delivers null.
 */
package app.network.callback;


import com.quamemex.mmgplus.model.MaintenanceWindowModel;

import java.io.IOException;
import java.lang.annotation.Annotation;

import api.ApiClient;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Converter;
import okhttp3.ResponseBody;
import androidx.lifecycle.MutableLiveData;

public final class MaintenanceCallback implements Callback<MaintenanceWindowModel> {

    public final MutableLiveData liveData;

    public MaintenanceCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onFailure(Call<MaintenanceWindowModel> call, Throwable t) {
        // A failure before any reply gives null, the same as an unhandled code such as 500.
        liveData.setValue(null);
    }

    @Override
    public final void onResponse(Call<MaintenanceWindowModel> call, Response<MaintenanceWindowModel> response) {
        if (response.code() == 200) {
            MaintenanceWindowModel responseData = response.body();
            liveData.setValue(responseData);
        } else if (response.code() == 400 || response.code() == 404) {

            // Built for each error reply from the client of ApiClient.getClient(); it decodes the
            // error body into the same model type as a success body.
            Converter<ResponseBody, MaintenanceWindowModel> converter = ApiClient.getClient().responseBodyConverter(MaintenanceWindowModel.class, new Annotation[0]);
            // Created before the read so the catch block has a model to tag.
            MaintenanceWindowModel commonError = new MaintenanceWindowModel();
            try {
                ResponseBody errorBody = response.errorBody();
                // A JSON error body is parsed. Otherwise the blank model carries status "SOMETHING
                // WENT WRONG", as it does when reading throws.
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
            MaintenanceWindowModel maintenanceWindowModel = new MaintenanceWindowModel();
            maintenanceWindowModel.setStatus("UN_AUTHORIZED");
            liveData.setValue(maintenanceWindowModel);
        } else {
            // Codes such as 403 or 500 land here.
            liveData.setValue(null);

        }
    }
}
