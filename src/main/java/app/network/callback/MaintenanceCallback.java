package app.network.callback;

import androidx.lifecycle.r_2;

import com.quamemex.mmgplus.model.MaintenanceWindowModel;

import java.io.IOException;
import java.lang.annotation.Annotation;

import api.ApiClient;

public final class MaintenanceCallback implements bd.d_2<MaintenanceWindowModel> {

    public final r_2 liveData;

    public MaintenanceCallback(r_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void a(bd.b_2<MaintenanceWindowModel> call, Throwable t) {
        liveData.i(null);
    }

    @Override
    public final void b(bd.b_2<MaintenanceWindowModel> call, bd.d0_2<MaintenanceWindowModel> response) {
        // 200 delivers the body as is, even when it is null.
        if (response.a.u == 200) {
            MaintenanceWindowModel responseData = response.b;
            liveData.i(responseData);
        } else if (response.a.u == 400 || response.a.u == 404) {

            bd.j_2 converter = ApiClient.getClient().e(MaintenanceWindowModel.class, new Annotation[0]);
            MaintenanceWindowModel commonError = new MaintenanceWindowModel();
            try {
                nc.d0_2 errorBody = response.c;
                // A JSON error body is parsed. Otherwise the blank model carries status "SOMETHING
                // WENT WRONG". If reading throws, nothing is delivered.
                if (null != errorBody.k() && null != errorBody.k().c && errorBody.k().c.contains("json")) {
                    commonError = (MaintenanceWindowModel) converter.g(errorBody);
                } else {
                    commonError.setStatus("" + "" + "SOMETHING WENT WRONG");
                }
                liveData.i(commonError);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (response.a.u == 401) {
            // 401 delivers status "UN_AUTHORIZED" instead of null.
            MaintenanceWindowModel maintenanceWindowModel = new MaintenanceWindowModel();
            maintenanceWindowModel.setStatus("UN_AUTHORIZED");
            liveData.i(maintenanceWindowModel);
        } else {
            // 500 and every other code give null, with no dialog.
            liveData.i(null);

        }
    }
}
