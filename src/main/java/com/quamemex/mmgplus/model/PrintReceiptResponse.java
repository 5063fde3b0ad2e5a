/*
 * Parses a receipt-printing reply: top-level status and message, an errors block, and two lists of
 * per-file PDF results split into successes and failures.
 */
package com.quamemex.mmgplus.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.quamemex.mmgplus.network.response.ModifyProfileDTO;

import java.util.List;

@Keep
public class PrintReceiptResponse {

    /**
     * These two keys are capitalised while the rest start lower-case; Gson matches key case
     * exactly.
     */
    @SerializedName("Status")
    private String Status;
    @SerializedName("Message")
    private String Message;
    @SerializedName("errors")
    private ModifyProfileDTO.Errors errors;
    @SerializedName("pdfSuccess")
    private List<PdfSuccess> pdfSuccess = null;
    /**
     * The JSON key pdfFailed feeds the field pdfFail; both lists stay null when their key is
     * absent.
     */
    @SerializedName("pdfFailed")
    private List<PdfFailure> pdfFail = null;

    public String getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public ModifyProfileDTO.Errors getErrors() {
        return errors;
    }

    public List<PdfSuccess> getPdfSuccess() {
        return pdfSuccess;
    }

    public List<PdfFailure> getPdfFail() {
        return pdfFail;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setErrors(ModifyProfileDTO.Errors errors) {
        this.errors = errors;
    }

    public void setPdfSuccess(List<PdfSuccess> pdfSuccess) {
        this.pdfSuccess = pdfSuccess;
    }

    /**
     * Each success wraps a file-info object under its message key, so a file name is reached as
     * getPdfSuccess().get(0).getMessage().getFileName().
     */
    public final class PdfSuccess {
        @SerializedName("message")
        private PdfFileInfo message;

        public final PdfFileInfo getMessage() {
            return message;
        }
    }

    public final class PdfFileInfo {
        @SerializedName("filename")
        private String fileName;

        public final String getFileName() {
            return fileName;
        }
    }
}
