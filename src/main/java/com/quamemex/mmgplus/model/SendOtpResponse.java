/*
 * Declares private, Gson-mapped fields for the reply to an OTP send request: status, errors,
 * pending reason, message, notification method, correlation id and object reference.
 */
package com.quamemex.mmgplus.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.quamemex.mmgplus.network.response.ModifyProfileDTO;

public class SendOtpResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("errors")
    private ModifyProfileDTO.Errors errors;
    @SerializedName("pendingReason")
    private String pendingReason;
    @SerializedName("message")
    @Keep
    private String message;
    @SerializedName("notificationMethod")
    private String notificationMethod;
    @SerializedName("serverCorrelationId")
    private String serverCorrelationId;
    @SerializedName("objectReference")
    private String objectReference;

}
