/*
 * Declares, through Retrofit annotations, the HTTP calls the app makes: content and configuration
 * fetches at absolute URLs, and account, PIN, bill, transaction and money-order operations on
 * relative paths, which are resolved against the base URL of the Retrofit instance that builds
 * this interface. Retrofit generates the implementation at runtime. Each method returns an
 * unstarted Call, which the caller runs once with execute or enqueue, or clones to retry. Most
 * methods send the same header trio x-wss-token, x-wss-cdate and x-wss-correlationid. Parameter
 * names often differ from the slot they fill, so the annotation, not the name, decides where a
 * value goes. Bodies are Gson JsonObject, JsonArray or ServiceRequest values, serialized by the
 * converter registered on that Retrofit instance.
 */
package api;

import com.quamemex.mmgplus.model.AppUpdateMandatory;
import com.quamemex.mmgplus.model.AutoPayConfigRoot;
import com.quamemex.mmgplus.model.AutoPayDataModel;
import com.quamemex.mmgplus.model.BillModel;
import com.quamemex.mmgplus.model.BillerAccountValidationModel;
import com.quamemex.mmgplus.model.JointViewHoldersModel;
import com.quamemex.mmgplus.model.MaintenanceWindowModel;
import com.quamemex.mmgplus.model.NearByAgentListModel;
import com.quamemex.mmgplus.model.NewFeaturesModel;
import com.quamemex.mmgplus.model.OfferInfo;
import com.quamemex.mmgplus.model.OutStandingBalanceModel;
import com.quamemex.mmgplus.model.PdfModel;
import com.quamemex.mmgplus.model.PrintReceiptResponse;
import com.quamemex.mmgplus.model.QuickPayFavList;
import com.quamemex.mmgplus.model.QuickpayOutputModel;
import com.quamemex.mmgplus.model.ServiceRequest;
import com.quamemex.mmgplus.model.SignInReponse;
import com.quamemex.mmgplus.model.SuoremeCrtAMountResponse;
import com.quamemex.mmgplus.network.response.CommissionResponse;
import com.quamemex.mmgplus.network.response.CreateMMOResponse;
import com.quamemex.mmgplus.network.response.GplPrepaidLookUpResponse;
import com.quamemex.mmgplus.network.response.GttBillLookupResponse;
import com.quamemex.mmgplus.network.response.GttTopupLookupResponse;
import com.quamemex.mmgplus.network.response.InitiateRefundResponse;
import com.quamemex.mmgplus.network.response.InitiateRequestMoneyCashout;
import com.quamemex.mmgplus.network.response.MiniStatement;
import com.quamemex.mmgplus.network.response.ModifyProfileDTO;
import com.quamemex.mmgplus.network.response.ModuleRecentsListResponse;
import com.quamemex.mmgplus.network.response.OfflineBillerResponse;
import com.quamemex.mmgplus.network.response.PhotoAttachment;
import com.quamemex.mmgplus.network.response.QuotationResponse;
import com.quamemex.mmgplus.network.response.QuotesResponse;
import com.quamemex.mmgplus.network.response.ReceivedRequestsResponse;
import com.quamemex.mmgplus.network.response.RegisterDTO;
import com.quamemex.mmgplus.network.response.SecurityQuestionsResponse;
import com.quamemex.mmgplus.network.response.SelfViewResponse;
import com.quamemex.mmgplus.network.response.TransactionResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import app.biller.model.AgentResponse;
import app.biller.model.ApiResult;
import app.biller.model.BannerResponse;
import app.biller.model.BillerResponse;
import app.biller.model.ContactInfo;
import app.biller.model.FetchConfigResponse;
import app.biller.model.FetchResult;
import app.biller.model.MerchantResponse;
import app.biller.model.PortfolioResponse;
import app.biller.model.Promotion;
import app.biller.model.Transaction;
import app.biller.model.TransactionHistory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Holds no state; each call carries everything it needs in its own arguments.
 */
public interface MmgApiService {

    /**
     * The absolute URL replaces the base URL for this call. The static Content-Type overrides the
     * media type the converter gives the body. The parameter named checkSum fills x-wss-cdate and
     * toDate fills x-wss-correlationid, a pairing repeated throughout the interface.
     */
    @Headers("Content-Type: application/json")
    @POST("https://cms.wallet.example/wp-json/wallet/Maintenance")
    Call<MaintenanceWindowModel> getMaintenanceWindow(
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate,
            @Body JsonObject jsonObject
    );

    /**
     * Sends only the JSON body, with none of the x-wss headers.
     */
    @POST("https://www.wallet.example/wp-json/wallet/bannersnew")
    Call<BannerResponse> getBanners(
            @Body JsonObject bodyObject
    );

    /**
     * The two ints are appended to the POST URL as query parameters and, being primitives, are
     * always sent; offset 20 and range 10 give ?offset=20&range=10.
     */
    @POST("https://www.wallet.example/wp-json/wallet/agentlocations")
    Call<NearByAgentListModel> getNearbyAgents(
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate,
            @Body JsonObject bodyObject,
            @Query("offset") int offset,
            @Query("range") int range
    );

    /**
     * Like getBanners, this sends only the body, with no x-wss headers.
     */
    @POST("https://cms.wallet.example/wp-json/wallet/promotionoffer")
    Call<Promotion> getPromotionOffer(
            @Body JsonObject bodyObject
    );

    /**
     * Uses the same cdate and correlation-id header pair as getMaintenanceWindow.
     */
    @POST("https://cms.wallet.example/wp-json/wallet/appversion")
    Call<AppUpdateMandatory> getAppVersion(
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate,
            @Body JsonObject bodyObject
    );

    /**
     * The picklist name is fixed inside the URL, so this reaches the same endpoint as getPicklist
     * called with picklist "registration", but decodes into FetchConfigResponse rather than a raw
     * JsonArray.
     */
    @Headers("Content-Type: application/json")
    @POST("https://cms.wallet.example/wp-json/wallet/picklist?picklist=registration")
    Call<FetchConfigResponse> getRegistrationPicklist(
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate,
            @Body JsonObject bodyObject
    );

    /**
     * Same endpoint as getPicklist with the picklist fixed to "customercare", decoded into
     * ContactInfo.
     */
    @Headers("Content-Type: application/json")
    @POST("https://cms.wallet.example/wp-json/wallet/picklist?picklist=customercare")
    Call<ContactInfo> getCustomerCarePicklist(
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate,
            @Body JsonObject bodyObject
    );

    /**
     * Is the first of three selfregistration variants that post to the same path and differ only
     * in how many multipart parts they carry. The part list is fixed by the method signature, so
     * the caller picks the variant that matches the data it has. A null part is skipped rather
     * than sent empty.
     */
    @Multipart
    @POST("selfregistration")
    Call<RegisterDTO> registerSelfWithoutId(
            @Header("x-wss-cdate") String checkSum,
            @Part MultipartBody.Part pinPart,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * Adds mobile and selfie parts to the single pin part of registerSelfWithoutId.
     */
    @Multipart
    @POST("selfregistration")
    Call<RegisterDTO> registerSelfMultipart(
            @Header("x-wss-cdate") String checkSum,
            @Part MultipartBody.Part pinPart,
            @Part MultipartBody.Part mobilePart,
            @Part MultipartBody.Part selfiePart,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * Adds an ID-document part as a fourth part, after the three parts of registerSelfMultipart.
     */
    @Multipart
    @POST("selfregistration")
    Call<RegisterDTO> registerSelfMultipartWithId(
            @Header("x-wss-cdate") String checkSum,
            @Part MultipartBody.Part pinPart,
            @Part MultipartBody.Part mobilePart,
            @Part MultipartBody.Part selfiePart,
            @Part MultipartBody.Part idPart,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * Posts to a different path from the multipart variants and sends a JSON body. The parameter
     * named msisdn fills the x-wss-token header.
     */
    @POST("registration")
    Call<RegisterDTO> register(
            @Header("x-wss-token") String msisdn,
            @Header("x-wss-cdate") String checkSum,
            @Body JsonObject body,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * Both key headers come from the annotation, so every call carries the same fixed values, and
     * callers cannot pass any x-wss headers.
     */
    @Headers({"x-wss-api-key:YOUR_API_KEY", "Secret-Key:YOUR_SECRET_KEY"})
    @POST("https://www.wallet.example/wp-json/wallet/leads")
    Call<RegisterDTO> registerLead(
            @Body JsonObject bodyObject
    );

    /**
     * The picklist argument becomes the query string; a null value drops the parameter. The raw
     * JsonArray response is left for the caller to read.
     */
    @Headers("Content-Type: application/json")
    @POST("https://cms.wallet.example/wp-json/wallet/picklist")
    Call<JsonArray> getPicklist(
            @Header("x-wss-token") String merchantCode,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate,
            @Query("picklist") String picklist,
            @Body JsonObject msisdn
    );


    /**
     * The parameter named string fills the type query parameter.
     */
    @POST("https://cms.wallet.example/wp-json/wallet/NewFeatures")
    Call<NewFeaturesModel> getNewFeatures(
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate,
            @Body JsonObject body,
            @Query("type") String string
    );

    /**
     * Posts to the same otp/ path as requestOtp, but sends no x-wss-token header and decodes into
     * RegisterDTO instead of SignInReponse.
     */
    @Headers("Content-Type: application/json")
    @POST("otp/")
    Call<RegisterDTO> submitOtp(
            @Body JsonObject pin,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * Shares its signature and response type with getAutoPayBillerList; only the URL differs.
     */
    @Headers("Content-Type: application/json")
    @POST("https://cms.wallet.example/wp-json/wallet/testbillerImageJson")
    Call<BillerResponse> getBillerImages(
            @Header("x-wss-token") String merchantCode,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate,
            @Body JsonObject msisdn
    );

    /**
     * Same headers and body shape as getBillerImages, at the auto-pay biller list URL.
     */
    @Headers("Content-Type: application/json")
    @POST("https://cms.wallet.example/wp-json/wallet/autopaybillerlist")
    Call<BillerResponse> getAutoPayBillerList(
            @Header("x-wss-token") String merchantCode,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate,
            @Body JsonObject msisdn
    );

    /**
     * Same inputs as the biller-list calls, decoded into AutoPayConfigRoot.
     */
    @POST("https://cms.wallet.example/wp-json/wallet/autopaycount")
    Call<AutoPayConfigRoot> getAutoPayConfig(
            @Header("x-wss-token") String merchantCode,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate,
            @Body JsonObject msisdn
    );

    /**
     * Expects a top-level JSON array, decoded straight into ArrayList<OfferInfo>. Here the body
     * comes before the cdate and correlation-id headers in the argument order.
     */
    @POST("https://cms.wallet.example/wp-json/wallet/dataplans")
    Call<ArrayList<OfferInfo>> getDataPlans(
            @Header("x-wss-token") String merchantCode,
            @Body JsonObject msisdn,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * This relative path is resolved against the base URL; the signature matches lookupTopup.
     */
    @Headers("Content-Type: application/json")
    @POST("sapi/v1/billpayment/lookup")
    Call<GttBillLookupResponse> lookupBillPayment(
            @Header("x-wss-token") String merchantCode,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate,
            @Body JsonObject msisdn
    );

    /**
     * Same signature as lookupBillPayment, at the topup lookup path.
     */
    @Headers("Content-Type: application/json")
    @POST("sapi/v1/topup/lookup")
    Call<GttTopupLookupResponse> lookupTopup(
            @Header("x-wss-token") String merchantCode,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate,
            @Body JsonObject msisdn
    );

    /**
     * The parameter named mobile fills the x-wss-token header, and amount fills the transactionId
     * query. The parameter named token fills the token query, so the URL looks like
     * ReceiptSuccess?transactionId=a&token=t.
     */
    @Headers("Content-Type: application/json")
    @POST("https://www.wallet.example/wp-json/wallet/ReceiptSuccess")
    Call<PrintReceiptResponse> sendReceiptSuccess(
            @Body JsonObject bodyObject,
            @Header("x-wss-token") String mobile,
            @Query("transactionId") String amount,
            @Query("token") String token,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * Shares its signature and response type with estimateGplPrepaid; the two differ only by path.
     */
    @Headers("Content-Type: application/json")
    @POST("gpl-prepaid/lookup")
    Call<GplPrepaidLookUpResponse> lookupGplPrepaid(
            @Header("x-wss-token") String merchantCode,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate,
            @Body JsonObject msisdn
    );

    /**
     * Same inputs and response type as lookupGplPrepaid, at the estimate path.
     */
    @Headers("Content-Type: application/json")
    @POST("gpl-prepaid/estimate")
    Call<GplPrepaidLookUpResponse> estimateGplPrepaid(
            @Header("x-wss-token") String merchantCode,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate,
            @Body JsonObject msisdn
    );

    /**
     * fromMsisdn replaces {msisdn} after percent-encoding, so a slash in it stays inside that one
     * segment instead of adding a path level.
     */
    @POST("gpl-prepaid/token/{msisdn}")
    Call<TransactionResponse> requestGplPrepaidToken(
            @Header("x-wss-token") String merchantCode,
            @Path("msisdn") String fromMsisdn,
            @Body JsonObject bodyObject,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * A GET with no body. The slots run differently from other methods: merchantCode fills the
     * cardNo query, checkSum fills x-wss-token, toDate fills x-wss-cdate and msisdn fills
     * x-wss-correlationid.
     */
    @GET("supremecourt/gettransactions")
    Call<SuoremeCrtAMountResponse> getSupremeCourtTransactions(
            @Query("cardNo") String merchantCode,
            @Header("x-wss-token") String checkSum,
            @Header("x-wss-cdate") String toDate,
            @Header("x-wss-correlationid") String msisdn
    );


    /**
     * The number goes in the path, and the reset data goes in the JSON body.
     */
    @Headers("Content-Type: application/json")
    @POST("resetpassword/{msisdn}")
    Call<RegisterDTO> resetPassword(
            @Header("x-wss-token") String merchantCode,
            @Body JsonObject bodyObject,
            @Path("msisdn") String fromMsisdn,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * Sends no x-wss-token header; the number goes in the path, and the old and new PINs travel as
     * the x-wss-pin and x-wss-newpin headers, not in the body.
     */
    @POST("changeexpiredpin/{msisdn}")
    Call<SignInReponse> changeExpiredPin(
            @Path("msisdn") String mobile,
            @Body JsonObject bodyObject,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate,
            @Header("x-wss-pin") String oldPin,
            @Header("x-wss-newpin") String newPin
    );

    /**
     * Identifies the user through the token header instead of a path segment, and sends only the
     * new PIN as a header.
     */
    @POST("changepin")
    Call<SignInReponse> changePin(
            @Header("x-wss-token") String mobile,
            @Body JsonObject bodyObject,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate,
            @Header("x-wss-newpin") String newPin
    );

    /**
     * Is the only PUT in the interface; the number fills the path and the new address data goes in
     * the body.
     */
    @PUT("notificationaddress/{msisdn}")
    Call<ApiResult> updateNotificationAddress(
            @Header("x-wss-token") String merchantCode,
            @Body JsonObject bodyObject,
            @Path("msisdn") String mobile,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );


    /**
     * Posts the security-question answers to secret/{msisdn}, decoded into
     * SecurityQuestionsResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("secret/{msisdn}")
    Call<SecurityQuestionsResponse> updateSecurityQuestions(
            @Header("x-wss-token") String merchantCode,
            @Body JsonObject bodyObject,
            @Path("msisdn") String fromMsisdn,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * Sends only the cdate header. The response stays a raw JsonObject for the caller to read.
     */
    @GET("securityquestions")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getSecurityQuestions(
            @Header("x-wss-cdate") String checkSum
    );

    /**
     * Follows the same token, body, path, cdate and correlation-id shape as resetPassword.
     */
    @Headers("Content-Type: application/json")
    @POST("modify/{msisdn}")
    Call<ModifyProfileDTO> modifyProfile(
            @Header("x-wss-token") String merchantCode,
            @Body JsonObject bodyObject,
            @Path("msisdn") String fromMsisdn,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * Is the one call whose body is a JsonArray rather than an object; reqCorId fills the path
     * segment.
     */
    @POST("requeststatus/{reqCorID}")
    @Headers("Content-Type: application/json")
    Call<PhotoAttachment> getRequestStatus(
            @Header("x-wss-token") String merchantCode,
            @Body JsonArray bodyObject,
            @Path("reqCorID") String reqCorId,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * Both path segments come from the caller; for example attachmentType "a" and msisdn "n" post
     * to a/n. The raw ResponseBody is returned unparsed and must be closed by whoever reads it.
     */
    @Multipart
    @POST("{attachmentType}/{number}")
    Call<ResponseBody> uploadAttachment(
            @Part MultipartBody.Part attachment,
            @Path("number") String msisdn,
            @Path("attachmentType") String attachmentType,
            @Header("x-wss-token") String merchantCode,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );

    @GET("{attachmentType}/{number}")
    Call<ResponseBody> downloadAttachment(
            @Path("number") String msisdn,
            @Path("attachmentType") String attachmentType,
            @Header("x-wss-token") String merchantCode,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * invoiceURL is passed as a query value, so Retrofit percent-encodes its reserved characters
     * rather than treating it as part of the request path.
     */
    @GET("sapi/pdf")
    Call<PdfModel> getPdf(
            @Header("x-wss-token") String merchantCode,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate,
            @Query("invoiceURL") String invoiceURL
    );


    /**
     * Has the same method, path, headers and body shape as getTransactions, and differs only in
     * decoding the reply as InitiateRequestMoneyCashout. The parameter named url fills {msisdn}.
     */
    @POST("transactions/{msisdn}")
    Call<InitiateRequestMoneyCashout> requestMoneyCashout(
            @Header("x-wss-token") String merchantCode,
            @Path("msisdn") String url,
            @Body JsonObject jsonObject,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * The parameter named transactionId fills the x-wss-token header, while url supplies the
     * transaction id in the path.
     */
    @GET("transactions/{transId}/childtransactions")
    Call<List<Transaction>> getChildTransactions(
            @Header("x-wss-token") String transactionId,
            @Path("transId") String url,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * Sends only the three x-wss headers, with no path or query input.
     */
    @GET("agents")
    @Headers("Content-Type: application/json")
    Call<AgentResponse> getAgents(
            @Header("x-wss-token") String merchantCode,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * Same three headers as getAgents, decoded into SelfViewResponse.
     */
    @GET("selfdetails")
    @Headers("Content-Type: application/json")
    Call<SelfViewResponse> getSelfDetails(
            @Header("x-wss-token") String merchantCode,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * Same response type as getSelfDetails, but for the number given in the path.
     */
    @GET("userdetails/{mobile}")
    @Headers("Content-Type: application/json")
    Call<SelfViewResponse> getUserDetails(
            @Path("mobile") String mobile,
            @Header("x-wss-token") String merchantCode,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * Puts the path argument between the cdate and correlation-id headers in the parameter order;
     * Retrofit matches by annotation, not position.
     */
    @GET("userportfolio/{msisdn}")
    @Headers("Content-Type: application/json")
    Call<PortfolioResponse> getUserPortfolio(
            @Header("x-wss-token") String merchantCode,
            @Header("x-wss-cdate") String checkSum,
            @Path("msisdn") String fromMsisdn,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * statementType picks the first path segment, so statementType "s" and number "n" give GET
     * s/n. The reply must be a JSON array of MiniStatement objects.
     */
    @GET("{statementType}/{msisdn}")
    @Headers("Content-Type: application/json")
    Call<List<MiniStatement>> getMiniStatement(
            @Header("x-wss-token") String merchantCode,
            @Header("x-wss-cdate") String checkSum,
            @Path("statementType") String statementType,
            @Path("msisdn") String fromMsisdn,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * A null agentRef or billerRef leaves that query parameter out of the URL.
     */
    @GET("transactions/viewquickpay")
    Call<List<QuickPayFavList>> viewQuickPayFavourites(
            @Header("x-wss-token") String credentials,
            @Query("agentRef") String agentRef,
            @Query("billerRef") String billerRef,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * Because limit is a primitive, it is always sent; passing 0 sends limit=0.
     */
    @GET("transactions/viewautopay")
    Call<List<AutoPayDataModel>> viewAutoPay(
            @Header("x-wss-token") String credentials,
            @Query("limit") int limit,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );


    /**
     * Sends a ServiceRequest as the body instead of a JsonObject; the other quick-pay and auto-pay
     * mutations share this shape and response type.
     */
    @POST("transactions/addquickpay")
    Call<QuickpayOutputModel> addQuickPay(
            @Header("x-wss-token") String token,
            @Body ServiceRequest jsonObject,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * Same shape as addQuickPay, at the addautopay path.
     */
    @POST("transactions/addautopay")
    Call<QuickpayOutputModel> addAutoPay(
            @Header("x-wss-token") String token,
            @Body ServiceRequest jsonObject,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * Same shape as addQuickPay, at the deletequickpay path.
     */
    @POST("transactions/deletequickpay")
    Call<QuickpayOutputModel> deleteQuickPay(
            @Header("x-wss-token") String token,
            @Body ServiceRequest jsonObject,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * Same shape as addQuickPay, at the deleteautopay path.
     */
    @POST("transactions/deleteautopay")
    Call<QuickpayOutputModel> deleteAutoPay(
            @Header("x-wss-token") String token,
            @Body ServiceRequest jsonObject,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * Shares its request line with requestMoneyCashout, so the body content decides what the
     * server does, and this variant decodes the reply as TransactionResponse.
     */
    @POST("transactions/{msisdn}")
    Call<TransactionResponse> getTransactions(
            @Header("x-wss-token") String merchantCode,
            @Path("msisdn") String fromMsisdn,
            @Body JsonObject bodyObject,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * Takes the ServiceRequest body last, after the three headers.
     */
    @POST("transactions/resendsms")
    Call<QuickpayOutputModel> resendSms(
            @Header("x-wss-token") String token,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate,
            @Body ServiceRequest jsonObject
    );

    /**
     * Takes twelve arguments with headers and queries interleaved. Null Boolean flags and null
     * strings are left out of the URL, while non-null Booleans become "true" or "false". For
     * example, summary true with detail and pdf null adds only summary=true.
     */
    @GET("sapi/viewbill")
    Call<BillModel> viewBill(
            @Header("x-wss-token") String token,
            @Header("x-wss-cdate") String checkSum,
            @Query("type") String type,
            @Query("mobileNumber") String mobileNumber,
            @Query("accountid") String accountid,
            @Query("summary") Boolean summary,
            @Query("dateFrom") String dateFrom,
            @Query("dateTo") String dateTo,
            @Header("x-wss-correlationid") String toDate,
            @Query("detail") Boolean Detail,
            @Query("pdf") Boolean Pdf,
            @Query("billerName") String billerName
    );

    /**
     * Takes the same account, type, number and biller filters as viewBill, without the date range
     * or the summary, detail and pdf flags.
     */
    @GET("sapi/checkbalance")
    @Headers("Content-Type: application/json")
    Call<OutStandingBalanceModel> checkBalance(
            @Header("x-wss-token") String token,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate,
            @Query("accountid") String accountid,
            @Query("type") String type,
            @Query("mobileNumber") String mobileNumber,
            @Query("billerName") String billerName
    );

    /**
     * The parameter named fromMsisdn fills {accountNumber}.
     */
    @GET("billers/{accountNumber}")
    Call<OfflineBillerResponse> getOfflineBiller(
            @Header("x-wss-token") String token,
            @Path("accountNumber") String fromMsisdn,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * The transCount=100 query is fixed in the relative URL, so callers cannot change the count
     * through this method.
     */
    @GET("pendingtransactions/{msisdn}?transCount=100")
    Call<ReceivedRequestsResponse> getPendingTransactions(
            @Header("x-wss-token") String credentials,
            @Path("msisdn") String msisdn,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * rownum is a String, so it is sent exactly as given.
     */
    @GET("recentmmos/")
    @Headers("Content-Type: application/json")
    Call<ModuleRecentsListResponse> getRecentMmos(
            @Header("x-wss-token") String token,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate,
            @Query("transtype") String transtype,
            @Query("initiator") String initiator,
            @Query("rownum") String rownum
    );


    /**
     * The parameter named transtype fills the plural transtypes query.
     */
    @GET("recenttranstypes/")
    @Headers("Content-Type: application/json")
    Call<ModuleRecentsListResponse> getRecentTransactionTypes(
            @Header("x-wss-token") String token,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate,
            @Query("transtypes") String transtype,
            @Query("initiator") String initiator,
            @Query("rownum") String rownum
    );


    /**
     * endPoint picks the datamart resource, and the number fills the second segment; role is sent
     * only when it is not null.
     */
    @GET("datamart/{endPoint}/{msisdn}")
    @Headers("Content-Type: application/json")
    Call<AgentResponse> getDatamart(
            @Path("endPoint") String endPoint,
            @Path("msisdn") String mobile,
            @Query("role") String role,
            @Header("x-wss-token") String merchantCode,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * fromdate and todate are the report date range, while the parameter named toDate fills the
     * correlation-id header.
     */
    @GET("datamart/commissionreport")
    @Headers("Content-Type: application/json")
    Call<List<CommissionResponse>> getCommissionReport(
            @Header("x-wss-token") String merchantCode,
            @Header("x-wss-cdate") String checkSum,
            @Query("fromdate") String fromdate,
            @Query("todate") String todate,
            @Query("reference") String reference,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * The static form-urlencoded Content-Type overrides the media type of the given RequestBody,
     * so the caller must already encode the body as key=value pairs. No x-wss headers are sent.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("https://oauth.wallet.example/oauth2-endpoint/oauth/token")
    Call<FetchResult> requestOAuthToken(
            @Body RequestBody body
    );

    /**
     * The parameter named initiator fills the path segment.
     */
    @GET("jointaccountholders/{msisdn}")
    @Headers("Content-Type: application/json")
    Call<List<JointViewHoldersModel>> getJointAccountHolders(
            @Header("x-wss-token") String merchantCode,
            @Header("x-wss-cdate") String checkSum,
            @Path("msisdn") String initiator,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * Decodes into the same JointViewHoldersModel list as getJointAccountHolders; null filter
     * values are left out of the query.
     */
    @GET("subagents/")
    Call<List<JointViewHoldersModel>> getSubAgents(
            @Header("x-wss-token") String credentials,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate,
            @Query("filterKeys") String filterKeys,
            @Query("filterValues") String filterValues
    );

    /**
     * Both the booking number and the amount travel as strings in the query.
     */
    @GET("bookings/verifybookingnumber")
    Call<BillerAccountValidationModel> verifyBookingNumber(
            @Header("x-wss-token") String credentials,
            @Query("booking_no") String bookingNumber,
            @Query("amount") String amount,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );


    /**
     * Calls an absolute URL outside the app's own hosts. The reply is declared as a String, not a
     * JSON model. With no body on a GET, the Content-Type line is sent as a plain header.
     */
    @Headers("Content-Type: application/json")
    @GET("https://tinyurl.com/api-create.php/")
    Call<String> shortenUrl(
            @Query("url") String longUrl
    );

    /**
     * Sends only the three x-wss headers.
     */
    @GET("merchants")
    Call<MerchantResponse> getMerchants(
            @Header("x-wss-token") String merchantCode,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * The parameter named msisdn fills x-wss-token; creditor and transdate narrow the query.
     */
    @GET("collections/")
    @Headers("Content-Type: application/json")
    Call<TransactionHistory> getCollections(
            @Header("x-wss-token") String msisdn,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate,
            @Query("creditor") String creditor,
            @Query("transdate") String transdate
    );

    /**
     * The number fills the path, and the order details go in the JSON body.
     */
    @POST("moneyorders/{msisdn}")
    Call<CreateMMOResponse> createMoneyOrder(
            @Header("x-wss-token") String credentials,
            @Path("msisdn") String msisdn,
            @Body JsonObject body,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * Shares its signature and TransactionResponse type with validateMoneyOrderOtp; only the path
     * differs.
     */
    @POST("moneyorders/otpgeneration")
    Call<TransactionResponse> generateMoneyOrderOtp(
            @Header("x-wss-token") String credentials,
            @Body ServiceRequest body,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * Same inputs as generateMoneyOrderOtp, at the otpvalidation path.
     */
    @POST("moneyorders/otpvalidation")
    Call<TransactionResponse> validateMoneyOrderOtp(
            @Header("x-wss-token") String credentials,
            @Body ServiceRequest body,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * Posts to quotes/ and decodes a QuotesResponse, unlike createQuotation's quotations/ path and
     * type.
     */
    @POST("quotes/")
    Call<QuotesResponse> requestQuotes(
            @Header("x-wss-token") String token,
            @Body JsonObject bodyObject,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * Same shape as requestQuotes, but with its own path and response type.
     */
    @POST("quotations/")
    Call<QuotationResponse> createQuotation(
            @Header("x-wss-token") String credentials,
            @Body JsonObject body,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * Same otp/ path as submitOtp, but this version sends the token header and decodes into
     * SignInReponse.
     */
    @POST("otp/")
    Call<SignInReponse> requestOtp(
            @Header("x-wss-token") String credentials,
            @Body JsonObject body,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );

    /**
     * Fills two path slots: fromMsisdn goes to {msisdn} and origMsgId to {transId}, giving
     * transactions/n/reversals/t.
     */
    @POST("transactions/{msisdn}/reversals/{transId}")
    Call<InitiateRefundResponse> initiateRequestMoneyReversal(
            @Header("x-wss-token") String merchantCode,
            @Path("msisdn") String fromMsisdn,
            @Path("transId") String origMsgId,
            @Body JsonObject bodyObject,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );


    /**
     * A GET to transactions/{transId} returns one MiniStatement; the POST calls under
     * transactions/ take a number in that slot instead.
     */
    @GET("transactions/{transId}")
    Call<MiniStatement> getTransaction(
            @Header("x-wss-token") String merchantCode,
            @Path("transId") String transId,
            @Header("x-wss-cdate") String checkSum,
            @Header("x-wss-correlationid") String toDate
    );
}
