package app.network.callback;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.quamemex.mmgplus.model.ServiceRequest;
import com.quamemex.mmgplus.network.response.CreateMMOResponse;
import com.quamemex.mmgplus.network.response.GttTopupLookupResponse;
import com.quamemex.mmgplus.network.response.InitiateRequestMoneyCashout;
import com.quamemex.mmgplus.network.response.MiniStatement;
import com.quamemex.mmgplus.network.response.PhotoAttachment;
import com.quamemex.mmgplus.network.response.QuotesResponse;
import com.quamemex.mmgplus.network.response.RegisterDTO;
import com.quamemex.mmgplus.network.response.SelfViewResponse;
import com.quamemex.mmgplus.network.response.TransactionResponse;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiClient;
import api.ApiClientFactory;
import api.MmgApiService;
import app.biller.model.AgentResponse;
import app.biller.model.FetchConfigResponse;
import app.dialogs.AppUtils;
import app.dialogs.PrefsManager;
import format.CurrencyFormatter;
import helpers.DialogUtils;
import helpers.JsonUtils;

/**
 * Every call sends the stored bearer token and the two CurrencyFormatter headers, and returns a
 * new liveData object that only the callback created for that call writes to. The caller gets the
 * object straight away; the callback fills it later.
 */
public final class ApiRepository {

    /**
     * The shared instance is built on the first getInstance call. It keeps the token and login id
     * read at that moment, so the values go stale after a token change.
     */
    public static ApiRepository instance;
    public final MmgApiService api;
    public String bearerToken;
    public String loginId;

    /**
     * Token and login id are read once, here. For example, a stored token "abc" gives bearerToken
     * "Bearer abc". A token saved to prefs later is not seen by this instance.
     */
    public ApiRepository() {
        api = (MmgApiService) ApiClient.getClient().b();
        bearerToken = "Bearer " + PrefsManager.getInstance().getString("accessToken");
        loginId = AppUtils.getLoginId();
    }

    /**
     * Synchronized so two first callers cannot each build their own instance.
     */
    public static synchronized ApiRepository getInstance() {
        if (instance == null) {
            instance = new ApiRepository();
        }

        return instance;
    }

    public androidx.lifecycle.r_2<MiniStatement> getMiniStatement(String customerNumber) {

        androidx.lifecycle.r_2<MiniStatement> liveData = new androidx.lifecycle.r_2<>();
        api.getMiniStatement(bearerToken, customerNumber, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader()).K(new MiniStatementCallback(liveData));
        return liveData;
    }

    public androidx.lifecycle.r_2<QuotesResponse> getQuotes(JSONObject request) {

        androidx.lifecycle.r_2<QuotesResponse> liveData = new androidx.lifecycle.r_2<>();
        // The request is passed on as its text form and re-parsed, so only what
        // JSONObject.toString writes reaches the service.
        com.google.gson.k_2 jsonObject = (com.google.gson.k_2) JsonUtils.parse(request.toString());
        api.getQuotes(bearerToken, jsonObject, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader()).K(new QuotesCallback(liveData));
        return liveData;
    }

    public androidx.lifecycle.r_2<CreateMMOResponse> createMmo(JSONObject jsonObject) {

        androidx.lifecycle.r_2<CreateMMOResponse> liveData = new androidx.lifecycle.r_2<>();
        com.google.gson.k_2 k_2 = (com.google.gson.k_2) JsonUtils.parse(jsonObject.toString());
        api.createMmo(bearerToken, loginId, k_2, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader()).K(new CreateMmoCallback(liveData));
        return liveData;
    }

    public androidx.lifecycle.r_2<TransactionResponse> sendMoney(JSONObject jsonObject) {

        androidx.lifecycle.r_2<TransactionResponse> liveData = new androidx.lifecycle.r_2<>();
        com.google.gson.k_2 k_2 = (com.google.gson.k_2) JsonUtils.parse(jsonObject.toString());
        api.sendMoney(bearerToken, loginId, k_2, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader()).K(new TransactionCallback(liveData));
        return liveData;
    }


    public androidx.lifecycle.r_2 submitTransfer(ServiceRequest request) {

        androidx.lifecycle.r_2 liveData = new androidx.lifecycle.r_2<>();
        api.submitTransfer(bearerToken, request, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader()).K(new TransferCallback(liveData));
        return liveData;
    }

    /**
     * For agent_emp and distributor_emp users, loginId is replaced by the self-view login id when
     * that id is not null. The compare ignores case. The field is shared, so every later call on
     * this instance also uses the replaced id.
     */
    public androidx.lifecycle.r_2<AgentResponse> validateUser(String object, String endpoint) {

        androidx.lifecycle.r_2<AgentResponse> liveData = new androidx.lifecycle.r_2<>();
        Log.e("usertype", AppUtils.getUserType());
        if (AppUtils.getUserType().equalsIgnoreCase("agent_emp") || AppUtils.getUserType().equalsIgnoreCase("distributor_emp")) {
            SelfViewResponse selfViewResponse = AppUtils.getSelfViewResponse();
            if (selfViewResponse.getLoginId() != null) {
                loginId = selfViewResponse.getLoginId();
            }
        }
        api.validateUser(endpoint, loginId, object, bearerToken, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader()).K(new ValidateUserCallback(liveData));
        return liveData;
    }

    public androidx.lifecycle.r_2<FetchConfigResponse> fetchConfig(Activity activity) {

        androidx.lifecycle.r_2<FetchConfigResponse> liveData = new androidx.lifecycle.r_2<>();
        // This request carries no bearer token; the key pair goes in the last argument instead.
        com.google.gson.k_2 headers = DialogUtils.jsonOf("API-Key", "YOUR_API_KEY", "Secret-Key", "YOUR_SECRET_KEY");
        api.fetchConfig(CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader(), headers).K(new ActivityResponseCallback(liveData, activity));
        return liveData;
    }

    public androidx.lifecycle.r_2 sendOtpFragment(final androidx.fragment.app.h_2 fragment) {

        androidx.lifecycle.r_2 liveData = new androidx.lifecycle.r_2<>();
        // Same key pair as fetchConfig, sent along with the bearer token; the fragment is handed
        // to the callback.
        com.google.gson.k_2 headers = DialogUtils.jsonOf("API-Key", "YOUR_API_KEY", "Secret-Key", "YOUR_SECRET_KEY");
        api.sendOtp(bearerToken, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader(), headers).K(new SendOtpCallback(liveData, fragment));
        return liveData;
    }

    public androidx.lifecycle.r_2<GttTopupLookupResponse> lookupTopup(String object) {

        androidx.lifecycle.r_2<GttTopupLookupResponse> liveData = new androidx.lifecycle.r_2<>();
        com.google.gson.k_2 jsonObject = new com.google.gson.k_2();
        jsonObject.d("msisdn", object);
        Log.v("msisdn", jsonObject.toString());
        // This one call takes its service from ApiClientFactory rather than the api field used
        // everywhere else.
        MmgApiService api = (MmgApiService) ApiClientFactory.getClient().b();
        api.lookupTopup(bearerToken, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader(), jsonObject).K(new TopupLookupCallback(liveData));
        return liveData;
    }

    public androidx.lifecycle.r_2 getAccountInfo() {

        androidx.lifecycle.r_2 liveData = new androidx.lifecycle.r_2<>();
        api.getAccountInfo(bearerToken, CurrencyFormatter.getPrimaryHeader(), loginId, CurrencyFormatter.getSecondaryHeader()).K(new AccountInfoCallback(liveData));
        return liveData;
    }

    public androidx.lifecycle.r_2 getTransactionStatus(String transactionId) {

        androidx.lifecycle.r_2 liveData = new androidx.lifecycle.r_2<>();
        api.getTransactionStatus(bearerToken, CurrencyFormatter.getPrimaryHeader(), transactionId, loginId, CurrencyFormatter.getSecondaryHeader()).K(new TransactionStatusCallback(liveData));
        return liveData;
    }

    public androidx.lifecycle.r_2 initiateMmoPayment(String amount, String code) {

        androidx.lifecycle.r_2 liveData = new androidx.lifecycle.r_2<>();
        // Any code other than "mmo" (compare ignores case) goes to getRequests. Both branches pass
        // "5" as the last argument.
        if (!code.equalsIgnoreCase("mmo")) {
            api.getRequests(bearerToken, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader(), amount, loginId, "5").K(new RequestsCallback(liveData));
        } else {
            api.getMmoRequests(bearerToken, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader(), amount, loginId, "5").K(new MmoRequestsCallback(liveData));
        }
        return liveData;
    }

    public androidx.lifecycle.r_2 getStatements() {

        androidx.lifecycle.r_2 liveData = new androidx.lifecycle.r_2<>();
        api.getStatements(bearerToken, loginId, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader()).K(new StatementsCallback(liveData));
        return liveData;
    }

    public androidx.lifecycle.r_2 getCustomerDetails(Activity activity, String header) {

        androidx.lifecycle.r_2 liveData = new androidx.lifecycle.r_2<>();
        String accessToken = DialogUtils.concat("Bearer ", header);

        // An empty header falls back to the stored bearer token, so the result built above is
        // thrown away. A null header throws here.
        if (header.equals(""))
            accessToken = bearerToken;

        api.getCustomerDetails(accessToken, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader()).K(new CustomerDetailsCallback(liveData, activity));
        return liveData;
    }

    public androidx.lifecycle.r_2 getUserDetails(String URL) {

        androidx.lifecycle.r_2 liveData = new androidx.lifecycle.r_2<>();
        api.getUserDetails(URL, bearerToken, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader()).K(new UserDetailsCallback(liveData));
        return liveData;
    }

    public androidx.lifecycle.r_2<InitiateRequestMoneyCashout> requestCashout(JSONObject jsonObject) {

        androidx.lifecycle.r_2<InitiateRequestMoneyCashout> liveData = new androidx.lifecycle.r_2<>();
        com.google.gson.k_2 k_2 = (com.google.gson.k_2) JsonUtils.parse(jsonObject.toString());
        api.requestCashout(bearerToken, loginId, k_2, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader()).K(new CashoutCallback(liveData));
        return liveData;
    }

    /**
     * documentArray[0] holds the registration details. Unless skipStep is "noDocs", entries 1 and
     * 2 must hold the ID and address documents. A fourth entry selects the three-file endpoint;
     * entries after index 3 are ignored.
     */
    public androidx.lifecycle.r_2<RegisterDTO> registerWithDocuments(JSONArray documentArray, Activity activity, String skipStep) {

        androidx.lifecycle.r_2<RegisterDTO> liveData = new androidx.lifecycle.r_2<>();

        String detailsString;
        try {
            // A missing first entry is only logged, and the details part is sent with an empty
            // string.
            detailsString = documentArray.get(0).toString();
        } catch (JSONException j) {
            j.printStackTrace();
            detailsString = "";
        }
        nc.u_2.c registrationDetails = nc.u_2.c.c.b("details", (String) null, nc.b0_2.a_2.a(detailsString, null));

        // "noDocs" (compare ignores case) sends the details part alone, and no file entries are
        // read.
        if (skipStep.equalsIgnoreCase("noDocs"))
            api.registerWithoutDocuments(CurrencyFormatter.getPrimaryHeader(), registrationDetails, CurrencyFormatter.getSecondaryHeader()).K(new RegisterNoDocsCallback(liveData, activity));
        else {

            try {
                JSONObject businessInfo = documentArray.getJSONObject(1);
                File file = new File(businessInfo.getString("idPath"));
                String mimeType = "application/pdf";

                // Only the value "image" asks the content resolver for a type from idUri; any
                // other value sends the file as application/pdf.
                String mime1 = businessInfo.getString("idMimeType");
                if (mime1.equalsIgnoreCase("image"))
                    mimeType = activity.getContentResolver().getType(Uri.parse(businessInfo.getString("idUri")));

                // an unparsable type leaves the part without a media type
                nc.t_2 mediaType = null;
                try {
                    mediaType = nc.t_2.a_2.a(mimeType);
                } catch (IllegalArgumentException e) {
                }
                // The file content is read from idPath; idUri only supplies the type.
                nc.y bodyData = new nc.y(file, mediaType);
                nc.u_2.c body1 = nc.u_2.c.c.b(businessInfo.getString("PhotoType"), file.getName(), bodyData);


                JSONObject directorInfo = documentArray.getJSONObject(2);
                file = new File(directorInfo.getString("addressPath"));
                mime1 = directorInfo.getString("addressMimeType");

                mimeType = "application/pdf";
                if (mime1.equalsIgnoreCase("image"))
                    mimeType = activity.getContentResolver().getType(Uri.parse(directorInfo.getString("addressUri")));

                mediaType = null;
                try {
                    mediaType = nc.t_2.a_2.a(mimeType);
                } catch (IllegalArgumentException e) {
                }
                bodyData = new nc.y(file, mediaType);
                nc.u_2.c body2 = nc.u_2.c.c.b(directorInfo.getString("PhotoType"), file.getName(), bodyData);

                // With three entries or fewer, only the ID and address parts are sent.
                if (documentArray.length() < 4)
                    api.registerWithDocuments(CurrencyFormatter.getPrimaryHeader(), registrationDetails, body1, body2, CurrencyFormatter.getSecondaryHeader()).K(new RegisterWithIdCallback(liveData, activity));

                else {

                    JSONObject attachmentInfo = documentArray.getJSONObject(3);
                    file = new File(attachmentInfo.getString("supportPath"));

                    mime1 = attachmentInfo.getString("supportMimeType");
                    mimeType = "application/pdf";
                    if (mime1.equalsIgnoreCase("image"))
                        mimeType = activity.getContentResolver().getType(Uri.parse(attachmentInfo.getString("supportUri")));

                    mediaType = null;
                    try {
                        mediaType = nc.t_2.a_2.a(mimeType);
                    } catch (IllegalArgumentException e) {
                    }
                    bodyData = new nc.y(file, mediaType);
                    nc.u_2.c body3 = nc.u_2.c.c.b(attachmentInfo.getString("PhotoType"), file.getName(), bodyData);

                    api.registerWithSupportDocument(CurrencyFormatter.getPrimaryHeader(), registrationDetails, body1, body2, body3, CurrencyFormatter.getSecondaryHeader()).K(new RegisterWithSupportCallback(liveData, activity));
                }

            } catch (JSONException j) {
                // A missing key or index in entries 1 to 3 is only logged. No request is made, and
                // the returned object never receives a value.
                j.printStackTrace();
            }
        }

        return liveData;
    }

    public androidx.lifecycle.r_2<RegisterDTO> registerUser(com.google.gson.k_2 jsonObject, Activity activity) {

        androidx.lifecycle.r_2<RegisterDTO> liveData = new androidx.lifecycle.r_2<>();
        api.registerUser(bearerToken, CurrencyFormatter.getPrimaryHeader(), jsonObject, CurrencyFormatter.getSecondaryHeader()).K(new RegisterJsonCallback(liveData, activity));
        return liveData;
    }

    public androidx.lifecycle.r_2 submitPayment(JSONObject jsonObject) {

        androidx.lifecycle.r_2 liveData = new androidx.lifecycle.r_2<>();
        com.google.gson.k_2 k_2 = (com.google.gson.k_2) JsonUtils.parse(jsonObject.toString());
        // Same endpoint as sendMoney, but the login id is read fresh from AppUtils instead of the
        // cached field, and replies go to PaymentCallback.
        api.sendMoney(bearerToken, AppUtils.getLoginId(), k_2, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader()).K(new PaymentCallback(liveData));
        return liveData;
    }

    public androidx.lifecycle.r_2 updateNotificationToken(String url, String token) {

        String accessToken = token;

        // An empty token falls back to the stored bearer token. A non-empty token is sent exactly
        // as given, with no "Bearer " prefix added.
        if (token.equals(""))
            accessToken = bearerToken;

        androidx.lifecycle.r_2 liveData = new androidx.lifecycle.r_2<>();
        com.google.gson.k_2 jsonObject = new com.google.gson.k_2();
        jsonObject.d("notificationAddress", url);
        Log.v("jsonObject", jsonObject.toString());

        // For the three employee categories, the email from prefs replaces loginId on the shared
        // instance, and later calls use it too.
        String pref = PrefsManager.getInstance().getString("pref_category");
        if (pref.equalsIgnoreCase("agent_emp") || pref.equalsIgnoreCase("merchant_emp") || pref.equalsIgnoreCase("distributor_emp"))
            loginId = PrefsManager.getInstance().getString("email");

        api.updateNotificationAddress(accessToken, jsonObject, loginId, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader()).K(new NotificationTokenCallback(liveData));
        return liveData;
    }

    public androidx.lifecycle.r_2<PhotoAttachment> uploadPhoto(com.google.gson.f_2 array, String category) {

        androidx.lifecycle.r_2<PhotoAttachment> liveData = new androidx.lifecycle.r_2<>();
        api.uploadPhotos(bearerToken, array, category, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader()).K(new PhotoAttachmentCallback(liveData));
        return liveData;
    }

    public androidx.lifecycle.r_2 sendTransaction(ServiceRequest serviceRequest) {
        androidx.lifecycle.r_2 liveData = new androidx.lifecycle.r_2<>();
        Gson gson = new Gson();

        Log.e("mainobj", gson.i(serviceRequest));
        api.sendTransaction(bearerToken, serviceRequest, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader()).K(new SendTransactionCallback(liveData));
        return liveData;
    }
}
