/*
 * Gson model for support contact details: call-center and direct phone numbers, a charges
 * description and a customer-care email. Both number lists start null and stay null when their key
 * is missing. Each number entry exposes only its number, not its type.
 */
package app.biller.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ContactInfo {
  /**
   * Starts as null; a JSON array in the payload, even an empty one, replaces it with a list.
   */
  @SerializedName("callcenterNumbers")
  private List<CallCenterNumber> callcenterNumbers = null;
  @SerializedName("chargesDescription")
  private String chargesDescription;
  @SerializedName("customerCareEmail")
  private String customerCareEmail;
  @SerializedName("directNumbers")
  private List<DirectNumber> directNumbers = null;

  public final List<ContactInfo.CallCenterNumber> getCallcenterNumbers() {
    return this.callcenterNumbers;
  }

  public final String getChargesDescription() {
    return this.chargesDescription;
  }

  public final String getCustomerCareEmail() {
    return this.customerCareEmail;
  }

  public final List<ContactInfo.DirectNumber> getDirectNumbers() {
    return this.directNumbers;
  }

  public static final class CallCenterNumber {
    @SerializedName("number")
    private String number;
    @SerializedName("type")
    private String type;

    public final String getNumber() {
      return this.number;
    }
  }

  public static final class DirectNumber {
    @SerializedName("number")
    private String number;
    @SerializedName("type")
    private String type;

    public final String getNumber() {
      return this.number;
    }
  }
}
