package app.biller.model;

import java.util.List;

/**
 * The lists default to null and stay null when their keys are absent, so callers must check before
 * iterating.
 */
public final class ContactInfo {
  @json.SerializedName("callcenterNumbers")
  private List<CallCenterNumber> callcenterNumbers = null;
  @json.SerializedName("chargesDescription")
  private String chargesDescription;
  @json.SerializedName("customerCareEmail")
  private String customerCareEmail;
  @json.SerializedName("directNumbers")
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

  /**
   * Same shape as DirectNumber but a separate type. The type field is parsed but not exposed.
   */
  public static final class CallCenterNumber {
    @json.SerializedName("number")
    private String number;
    @json.SerializedName("type")
    private String type;

    public final String getNumber() {
      return this.number;
    }
  }

  public static final class DirectNumber {
    @json.SerializedName("number")
    private String number;
    @json.SerializedName("type")
    private String type;

    public final String getNumber() {
      return this.number;
    }
  }
}
