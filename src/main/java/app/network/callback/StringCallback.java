package app.network.callback;

import androidx.lifecycle.r_2;

public final class StringCallback implements bd.d_2<String> {

    public final r_2 liveData;

    public StringCallback(r_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void b(bd.b_2<String> call, bd.d0_2<String> response) {
        // Only a reply passing b() with code 200 is delivered, as the body's toString().
        // Everything else gives null.
        if (response.b()) {
            if (response.a.u == 200) {
                String responseData = response.b.toString();
                liveData.i(responseData);
            } else {
                liveData.i(null);
            }
        } else {
            liveData.i(null);
        }
    }

    @Override
    public final void a(bd.b_2<String> call, Throwable t) {
        liveData.i(null);
    }
}
