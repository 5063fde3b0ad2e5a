/*
 * Drives JsonObjectCallback directly, without a network, and checks that its LiveData receives the
 * body only for a 200 reply and is set to null for any other status, an error reply or a failure.
 */
package app.network.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.MutableLiveData;
import com.google.gson.JsonObject;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import retrofit2.Response;

/** The security-question list reaches its screen only with a 200 reply. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JsonObjectCallbackTest {

    @Test
    public void onlyA200ReplyCarriesTheBody() {
        MutableLiveData<Object> liveData = new MutableLiveData<>();
        JsonObjectCallback callback = new JsonObjectCallback(liveData);
        JsonObject questions = new JsonObject();
        questions.addProperty("question1", "First school?");

        callback.onResponse(null, Response.success(questions));
        assertEquals(questions, liveData.getValue());

        // Retrofit still counts 201 as a success, so the null here shows the check is for exactly
        // 200.
        callback.onResponse(null, Response.success(201, questions));
        assertNull(liveData.getValue());

        // Filled again first, so the null that follows can only come from the callback.
        liveData.setValue(questions);
        callback.onResponse(null, Response.error(401, ResponseBody.create("{}", MediaType.get("application/json"))));
        assertNull(liveData.getValue());

        liveData.setValue(questions);
        callback.onFailure(null, new java.io.IOException("offline"));
        assertNull(liveData.getValue());
    }
}
