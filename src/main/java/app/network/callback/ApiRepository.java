/*
 * Builds Retrofit requests on MmgApiService for the account, transfer and registration screens.
 * Each method returns a new MutableLiveData straight away, and a dedicated callback fills it when
 * the reply arrives. The shared instance from getInstance holds the service proxy, a bearer header
 * built from the stored access token, and the login id. Most requests send that header together
 * with the two CurrencyFormatter headers. Several methods only delegate to another method.
 * validateUser and setFcmToken can overwrite loginId on the shared instance, which changes what
 * every later request sends.
 */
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

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiClient;
import api.MmgApiService;
import app.biller.model.AgentResponse;
import app.biller.model.BillerResponse;
import app.biller.model.FetchConfigResponse;
import app.dialogs.AppUtils;
import app.dialogs.PrefsManager;
import app.format.CurrencyFormatter;
import app.util.DialogUtils;
import app.util.JsonUtils;

public final class ApiRepository {

    /**
     * The shared instance is built on the first getInstance call. It keeps the token and login id
     * read at that moment, until another token is stored.
     */
    public static ApiRepository instance;
    public final MmgApiService api;
    /**
     * Holds "Bearer " followed by the access token read when this instance was built. getInstance
     * compares it with the stored token to decide whether to build a new instance.
     */
    public String bearerToken;
    /**
     * Starts as AppUtils.getLoginId(). validateUser (agent_emp and distributor_emp) and
     * setFcmToken (three employee categories) can replace it, and the new value then goes out with
     * every later request on this instance.
     */
    public String loginId;
    /**
     * Other names callers use for the service and the token: apiService and apiClient are the api
     * service; token, authToken, authorization, authorizationHeader, url, baseUrl and requestId
     * start as bearerToken (some callers write them before use). reference is the user's own
     * reference from the stored self data.
     */
    public final MmgApiService apiService;
    public final MmgApiService apiClient;
    public String token;
    public String authToken;
    public String authorization;
    public String authorizationHeader;
    public String url;
    public String baseUrl;
    public String requestId;
    public String reference;

    public ApiRepository() {
        // Each instance creates its own service proxy from the Retrofit client that ApiClient
        // returns.
        api = ApiClient.getClient().create(MmgApiService.class);
        // The token is read only here. Later requests keep this header until getInstance sees that
        // a different token is stored.
        bearerToken = "Bearer " + PrefsManager.getInstance().getString("accessToken");
        loginId = AppUtils.getLoginId();
        apiService = apiClient = api;
        // These are copies of the string reference. Assigning one of them later changes neither
        // bearerToken nor the other names.
        token = authToken = authorization = authorizationHeader = url = baseUrl = requestId = bearerToken;
        SelfViewResponse selfData = AppUtils.getSelfData();
        // reference stays null when no self data is stored.
        reference = selfData != null ? selfData.getReference() : null;
    }

    /**
     * Synchronized, so two threads that arrive while the token is changing cannot each build their
     * own instance.
     */
    public static synchronized ApiRepository getInstance() {
        // A sign-in stores another token: the next caller gets an instance with it and that user's
        // login id, not the ones of the launch or the previous user.
        if (instance != null && !instance.bearerToken.equals("Bearer " + PrefsManager.getInstance().getString("accessToken"))) {
            instance = null;
        }
        if (instance == null) {
            instance = new ApiRepository();
        }

        return instance;
    }

    public MutableLiveData<MiniStatement> getMiniStatement(String customerNumber) {

        MutableLiveData<MiniStatement> liveData = new MutableLiveData<>();
        // The reply goes to MiniStatementCallback. The returned live data stays empty until that
        // callback runs.
        api.getTransaction(bearerToken, customerNumber, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader()).enqueue(new MiniStatementCallback(liveData));
        return liveData;
    }

    /**
     * The commission quote; the same call as getQuotes.
     */
    public MutableLiveData<QuotesResponse> getCommission(JSONObject request) {
        return getQuotes(request);
    }

    public MutableLiveData<QuotesResponse> getQuotes(JSONObject request) {

        MutableLiveData<QuotesResponse> liveData = new MutableLiveData<>();
        // The org.json request is written out as text and parsed again, because the service takes
        // a Gson JsonObject.
        JsonObject jsonObject = (JsonObject) JsonUtils.parse(request.toString());
        // QuotesCallback turns 401, 400/404 and 5xx replies into status objects rather than null.
        api.requestQuotes(bearerToken, jsonObject, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader()).enqueue(new QuotesCallback(liveData));
        return liveData;
    }

    public MutableLiveData<CreateMMOResponse> createMmo(JSONObject jsonObject) {

        MutableLiveData<CreateMMOResponse> liveData = new MutableLiveData<>();
        JsonObject requestBody = (JsonObject) JsonUtils.parse(jsonObject.toString());
        // createMoneyOrder also receives loginId. CreateMmoCallback passes the body on only for a
        // 201 reply.
        api.createMoneyOrder(bearerToken, loginId, requestBody, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader()).enqueue(new CreateMmoCallback(liveData));
        return liveData;
    }

    /**
     * The same call as sendMoney.
     */
    public MutableLiveData<TransactionResponse> submitTransaction(JSONObject jsonObject) {
        return sendMoney(jsonObject);
    }

    public MutableLiveData<TransactionResponse> sendMoney(JSONObject jsonObject) {

        MutableLiveData<TransactionResponse> liveData = new MutableLiveData<>();
        JsonObject requestBody = (JsonObject) JsonUtils.parse(jsonObject.toString());
        // TransactionCallback passes the body on only for 201. A 200 reply leaves the live data
        // without a value.
        api.getTransactions(bearerToken, loginId, requestBody, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader()).enqueue(new TransactionCallback(liveData));
        return liveData;
    }


    public MutableLiveData submitTransfer(ServiceRequest request) {

        MutableLiveData liveData = new MutableLiveData<>();
        // The ServiceRequest goes to generateMoneyOrderOtp. sendTransaction sends the same kind of
        // object to validateMoneyOrderOtp and uses the same callback type.
        api.generateMoneyOrderOtp(bearerToken, request, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader()).enqueue(new SendMoneyStatusCallback(liveData));
        return liveData;
    }

    /**
     * The agent list for a role and datamart endpoint; the same call as validateUser.
     */
    public MutableLiveData<AgentResponse> getAgentList(String role, String endpoint) {
        return validateUser(role, endpoint);
    }

    public MutableLiveData<AgentResponse> validateUser(String object, String endpoint) {

        MutableLiveData<AgentResponse> liveData = new MutableLiveData<>();
        Log.e("usertype", AppUtils.getUserType());
        // For the two employee user types, the login id from the self view replaces loginId on
        // this instance, and it stays replaced for later requests. Other user types keep the
        // current value.
        if (AppUtils.getUserType().equalsIgnoreCase("agent_emp") || AppUtils.getUserType().equalsIgnoreCase("distributor_emp")) {
            SelfViewResponse selfViewResponse = AppUtils.getSelfViewResponse();
            // A null login id on the self view leaves the previous loginId in place.
            if (selfViewResponse.getLoginId() != null) {
                loginId = selfViewResponse.getLoginId();
            }
        }
        // The endpoint comes first and the object is sent with the login id. ValidateUserCallback
        // writes null for every reply except a successful 200.
        api.getDatamart(endpoint, loginId, object, bearerToken, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader()).enqueue(new ValidateUserCallback(liveData));
        return liveData;
    }

    /**
     * The registration picklist; the same call as fetchConfig.
     */
    public MutableLiveData<FetchConfigResponse> getPicklist(Activity activity) {
        return fetchConfig(activity);
    }

    public MutableLiveData<FetchConfigResponse> fetchConfig(Activity activity) {

        MutableLiveData<FetchConfigResponse> liveData = new MutableLiveData<>();
        // The key pair is built as a JSON object and passed with the currency headers. This
        // request sends no bearer token.
        JsonObject headers = DialogUtils.jsonOf("API-Key", "YOUR_API_KEY", "Secret-Key", "YOUR_SECRET_KEY");
        // FetchConfigCallback also gets the activity, so it can report through it.
        api.getRegistrationPicklist(CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader(), headers).enqueue(new FetchConfigCallback(liveData, activity));
        return liveData;
    }

    /**
     * The bill-pay biller categories. Like fetchConfig, the body carries the key pair; the
     * bearer token goes along.
     */
    public MutableLiveData<BillerResponse> getBillerCategories(FragmentActivity activity) {

        MutableLiveData<BillerResponse> liveData = new MutableLiveData<>();
        JsonObject headers = DialogUtils.jsonOf("API-Key", "YOUR_API_KEY", "Secret-Key", "YOUR_SECRET_KEY");
        // The reply is handled by RegisterResponseCallback, which gets the activity as well.
        api.getBillerImages(bearerToken, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader(), headers).enqueue(new RegisterResponseCallback(liveData, activity));
        return liveData;
    }

    public MutableLiveData sendOtpFragment(final FragmentActivity fragment) {

        MutableLiveData liveData = new MutableLiveData<>();
        JsonObject headers = DialogUtils.jsonOf("API-Key", "YOUR_API_KEY", "Secret-Key", "YOUR_SECRET_KEY");
        // Uses the same key-pair object as fetchConfig but also sends the bearer token.
        // AutoPayConfigCallback gets the activity.
        api.getAutoPayConfig(bearerToken, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader(), headers).enqueue(new AutoPayConfigCallback(liveData, fragment));
        return liveData;
    }

    public MutableLiveData<GttTopupLookupResponse> lookupTopup(String object) {

        MutableLiveData<GttTopupLookupResponse> liveData = new MutableLiveData<>();
        JsonObject jsonObject = new JsonObject();
        // The number is sent as the msisdn field of a JSON body with one property.
        jsonObject.addProperty("msisdn", object);
        Log.v("msisdn", jsonObject.toString());
        // A local proxy is created from ApiClient here and hides the api field. The token and
        // headers sent are the same.
        MmgApiService api = ApiClient.getClient().create(MmgApiService.class);
        api.lookupTopup(bearerToken, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader(), jsonObject).enqueue(new TopupLookupCallback(liveData));
        return liveData;
    }

    /**
     * The staff list; the same call as getAccountInfo.
     */
    public MutableLiveData getStaffMembers() {
        return getAccountInfo();
    }

    public MutableLiveData getAccountInfo() {

        MutableLiveData liveData = new MutableLiveData<>();
        // Here the primary header comes before loginId in the argument order, unlike most other
        // methods.
        api.getJointAccountHolders(bearerToken, CurrencyFormatter.getPrimaryHeader(), loginId, CurrencyFormatter.getSecondaryHeader()).enqueue(new JointViewHoldersCallback(liveData));
        return liveData;
    }

    public MutableLiveData getTransactionStatus(String transactionId) {

        MutableLiveData liveData = new MutableLiveData<>();
        // transactionId and loginId go to the service's getMiniStatement.
        // TransactionStatusCallback fills the live data.
        api.getMiniStatement(bearerToken, CurrencyFormatter.getPrimaryHeader(), transactionId, loginId, CurrencyFormatter.getSecondaryHeader()).enqueue(new TransactionStatusCallback(liveData));
        return liveData;
    }

    /**
     * The recent counterparties for a transaction type; the same call as initiateMmoPayment.
     */
    public MutableLiveData getTransactionFees(String transactionType, String code) {
        return initiateMmoPayment(transactionType, code);
    }

    public MutableLiveData initiateMmoPayment(String amount, String code) {

        MutableLiveData liveData = new MutableLiveData<>();
        // A code of "mmo" (any case) goes to getRecentMmos with ModuleRecentsCallback. Any other
        // code goes to getRecentTransactionTypes with RecentsListCallback. Both pass the same "5"
        // literal as their last argument.
        if (!code.equalsIgnoreCase("mmo")) {
            api.getRecentTransactionTypes(bearerToken, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader(), amount, loginId, "5").enqueue(new RecentsListCallback(liveData));
        } else {
            api.getRecentMmos(bearerToken, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader(), amount, loginId, "5").enqueue(new ModuleRecentsCallback(liveData));
        }
        return liveData;
    }

    /**
     * The requests awaiting the user's approval; the same call as getStatements.
     */
    public MutableLiveData getReceivedRequests() {
        return getStatements();
    }

    public MutableLiveData getStatements() {

        MutableLiveData liveData = new MutableLiveData<>();
        // loginId goes before the currency headers in this request.
        api.getPendingTransactions(bearerToken, loginId, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader()).enqueue(new ReceivedRequestsCallback(liveData));
        return liveData;
    }

    public MutableLiveData getCustomerDetails(Activity activity, String header) {

        MutableLiveData liveData = new MutableLiveData<>();
        // An empty header makes the request use this instance's bearerToken. Any other value sends
        // the result of DialogUtils.concat("Bearer ", header).
        String accessToken = DialogUtils.concat("Bearer ", header);

        if (header.equals(""))
            accessToken = bearerToken;

        api.getSelfDetails(accessToken, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader()).enqueue(new SelfViewCallback(liveData, activity));
        return liveData;
    }

    public MutableLiveData getUserDetails(String URL) {

        MutableLiveData liveData = new MutableLiveData<>();
        // The URL is the service's first argument, so the caller chooses the address to call.
        api.getUserDetails(URL, bearerToken, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader()).enqueue(new UserDetailsCallback(liveData));
        return liveData;
    }

    public MutableLiveData<InitiateRequestMoneyCashout> requestCashout(JSONObject jsonObject) {

        MutableLiveData<InitiateRequestMoneyCashout> liveData = new MutableLiveData<>();
        JsonObject requestBody = (JsonObject) JsonUtils.parse(jsonObject.toString());
        // CashoutCallback maps 401, 400 and 404 to status objects, and other failed codes to null.
        api.requestMoneyCashout(bearerToken, loginId, requestBody, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader()).enqueue(new CashoutCallback(liveData));
        return liveData;
    }

    public MutableLiveData<RegisterDTO> registerWithDocuments(JSONArray documentArray, Activity activity, String skipStep) {

        MutableLiveData<RegisterDTO> liveData = new MutableLiveData<>();

        String detailsString;
        try {
            // Element 0 holds the registration details, and its string form becomes the "details"
            // form part. If it cannot be read, an empty string is sent in its place.
            detailsString = documentArray.get(0).toString();
        } catch (JSONException j) {
            j.printStackTrace();
            detailsString = "";
        }
        // This part has no filename and no media type.
        MultipartBody.Part registrationDetails = MultipartBody.Part.createFormData("details", (String) null, RequestBody.create(detailsString, null));

        // When skipStep is "noDocs" (any case), only the details part is sent. Otherwise elements
        // 1 and 2 must describe files, and element 3 is optional.
        if (skipStep.equalsIgnoreCase("noDocs"))
            api.registerSelfWithoutId(CurrencyFormatter.getPrimaryHeader(), registrationDetails, CurrencyFormatter.getSecondaryHeader()).enqueue(new RegisterNoDocsCallback(liveData, activity));
        else {

            try {
                // Element 1 supplies idPath, idMimeType, idUri and PhotoType. The file at idPath
                // becomes the part's content, and PhotoType becomes its form field name.
                JSONObject businessInfo = documentArray.getJSONObject(1);
                File file = new File(businessInfo.getString("idPath"));
                // Any marker other than "image" keeps application/pdf. For "image", the content
                // resolver's type for idUri is used, and that type can be null.
                String mimeType = "application/pdf";

                String mime1 = businessInfo.getString("idMimeType");
                if (mime1.equalsIgnoreCase("image"))
                    mimeType = activity.getContentResolver().getType(Uri.parse(businessInfo.getString("idUri")));

                // an unparsable type leaves the part without a media type
                MediaType mediaType = null;
                try {
                    // If the type is null or MediaType.get rejects it, mediaType stays null and
                    // the file is sent without a media type.
                    if (mimeType != null) mediaType = MediaType.get(mimeType);
                } catch (IllegalArgumentException e) {
                }
                RequestBody bodyData = RequestBody.create(file, mediaType);
                MultipartBody.Part body1 = MultipartBody.Part.createFormData(businessInfo.getString("PhotoType"), file.getName(), bodyData);


                // Element 2 goes through the same steps using the address keys.
                JSONObject directorInfo = documentArray.getJSONObject(2);
                file = new File(directorInfo.getString("addressPath"));
                mime1 = directorInfo.getString("addressMimeType");

                mimeType = "application/pdf";
                if (mime1.equalsIgnoreCase("image"))
                    mimeType = activity.getContentResolver().getType(Uri.parse(directorInfo.getString("addressUri")));

                mediaType = null;
                try {
                    if (mimeType != null) mediaType = MediaType.get(mimeType);
                } catch (IllegalArgumentException e) {
                }
                bodyData = RequestBody.create(file, mediaType);
                MultipartBody.Part body2 = MultipartBody.Part.createFormData(directorInfo.getString("PhotoType"), file.getName(), bodyData);

                // With fewer than four elements, the two file parts go to registerSelfMultipart.
                // With four or more, the support file from element 3 is added and
                // registerSelfMultipartWithId is used. Elements after index 3 are ignored.
                if (documentArray.length() < 4)
                    api.registerSelfMultipart(CurrencyFormatter.getPrimaryHeader(), registrationDetails, body1, body2, CurrencyFormatter.getSecondaryHeader()).enqueue(new RegisterWithIdCallback(liveData, activity));

                else {

                    JSONObject attachmentInfo = documentArray.getJSONObject(3);
                    file = new File(attachmentInfo.getString("supportPath"));

                    mime1 = attachmentInfo.getString("supportMimeType");
                    mimeType = "application/pdf";
                    if (mime1.equalsIgnoreCase("image"))
                        mimeType = activity.getContentResolver().getType(Uri.parse(attachmentInfo.getString("supportUri")));

                    mediaType = null;
                    try {
                        if (mimeType != null) mediaType = MediaType.get(mimeType);
                    } catch (IllegalArgumentException e) {
                    }
                    bodyData = RequestBody.create(file, mediaType);
                    MultipartBody.Part body3 = MultipartBody.Part.createFormData(attachmentInfo.getString("PhotoType"), file.getName(), bodyData);

                    api.registerSelfMultipartWithId(CurrencyFormatter.getPrimaryHeader(), registrationDetails, body1, body2, body3, CurrencyFormatter.getSecondaryHeader()).enqueue(new RegisterWithSupportCallback(liveData, activity));
                }

            } catch (JSONException j) {
                // A missing element or key lands here. No request is sent, and the returned live
                // data never gets a value.
                j.printStackTrace();
            }
        }

        return liveData;
    }

    public MutableLiveData<RegisterDTO> registerUser(JsonObject jsonObject, Activity activity) {

        MutableLiveData<RegisterDTO> liveData = new MutableLiveData<>();
        // Unlike registerWithDocuments, this sends a JSON body with the bearer token.
        // RegisterJsonCallback handles the reply.
        api.register(bearerToken, CurrencyFormatter.getPrimaryHeader(), jsonObject, CurrencyFormatter.getSecondaryHeader()).enqueue(new RegisterJsonCallback(liveData, activity));
        return liveData;
    }

    public MutableLiveData submitPayment(JSONObject jsonObject) {

        MutableLiveData liveData = new MutableLiveData<>();
        JsonObject requestBody = (JsonObject) JsonUtils.parse(jsonObject.toString());
        // Uses the same endpoint as sendMoney, but reads the login id fresh from AppUtils rather
        // than from the field, and hands the reply to SendMoneyRetryCallback.
        api.getTransactions(bearerToken, AppUtils.getLoginId(), requestBody, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader()).enqueue(new SendMoneyRetryCallback(liveData));
        return liveData;
    }

    public MutableLiveData setFcmToken(String url, String token) {

        String accessToken = token;

        // An empty token falls back to bearerToken. Any other token is sent exactly as given,
        // without adding "Bearer ".
        if (token.equals(""))
            accessToken = bearerToken;

        MutableLiveData liveData = new MutableLiveData<>();
        JsonObject jsonObject = new JsonObject();
        // The url argument becomes the notificationAddress field.
        jsonObject.addProperty("notificationAddress", url);
        Log.v("jsonObject", jsonObject.toString());

        String pref = PrefsManager.getInstance().getString("pref_category");
        // For the three employee categories, the stored email replaces loginId on this instance,
        // so later requests send it as well.
        if (pref.equalsIgnoreCase("agent_emp") || pref.equalsIgnoreCase("merchant_emp") || pref.equalsIgnoreCase("distributor_emp"))
            loginId = PrefsManager.getInstance().getString("email");

        api.updateNotificationAddress(accessToken, jsonObject, loginId, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader()).enqueue(new ResultFlagCallback(liveData));
        return liveData;
    }

    /**
     * Approves or rejects a pending request; the same call as uploadPhoto.
     */
    public MutableLiveData<PhotoAttachment> updateRequest(JsonArray array, String requestId) {
        return uploadPhoto(array, requestId);
    }

    public MutableLiveData<PhotoAttachment> uploadPhoto(JsonArray array, String category) {

        MutableLiveData<PhotoAttachment> liveData = new MutableLiveData<>();
        // The JsonArray is the body, and the second argument is sent next to it.
        // RequestStatusCallback fills the live data.
        api.getRequestStatus(bearerToken, array, category, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader()).enqueue(new RequestStatusCallback(liveData));
        return liveData;
    }

    public MutableLiveData sendTransaction(ServiceRequest serviceRequest) {
        MutableLiveData liveData = new MutableLiveData<>();
        Gson gson = new Gson();

        // The request is converted to JSON with Gson only for the log. The service receives the
        // ServiceRequest object itself.
        Log.e("mainobj", gson.toJson(serviceRequest));
        api.validateMoneyOrderOtp(bearerToken, serviceRequest, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader()).enqueue(new SendMoneyStatusCallback(liveData));
        return liveData;
    }
}
