/*
 * Turns amount, phone-number and date text into display or request form. Amount text is first
 * stripped of "$", "," and surrounding spaces, then either parsed as a double and printed with US
 * separators, or cut at the decimal point to a whole-number string. Many public methods are plain
 * aliases: each forwards to formatAmount, toWholeAmount, formatMobileNumber,
 * DateUtils.getRequestDate, or one of the two RequestHeaders getters. The only shared state is the
 * constant pattern array, since every call builds its own DecimalFormat or SimpleDateFormat.
 */
package app.format;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.headers.RequestHeaders;
import app.time.DateUtils;

/**
 * Display and request text helpers: amounts ("$1,500.00"), whole amounts for arithmetic ("1500"),
 * party numbers ("(592) 600-1234"), dates, and the values of the two custom request headers
 * (x-wss-cdate: the current date and time; x-wss-correlationid: a new id per call).
 */
public final class CurrencyFormatter {

    /**
     * Order matters: parse with a ParsePosition does not have to consume the whole string, so
     * "yyyy-MM-dd" would also accept a full timestamp and drop its time. The longer patterns must
     * therefore be tried first. Text after the seconds is ignored.
     */
    private static final String[] DATE_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd"
    };

    private CurrencyFormatter() {
    }

    /* ================= AMOUNTS ================= */

    /**
     * "1500", "1500.5" or "$1,500" become "$1,500.00". Text that is not a number is returned
     * unchanged; null gives "".
     */
    public static String formatAmount(String amount) {
        if (amount == null) {
            return "";
        }
        try {
            // Anything Double.parseDouble accepts is formatted: "1e3" becomes "$1,000.00", and
            // "-5" becomes "$-5.00" because the sign is placed after the prepended "$".
            return formatAmount(Double.parseDouble(toPlainText(amount)));
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    public static String formatAmount(double amount) {
        // Locale.US fixes "," for grouping and "." for decimals on any device, which is what
        // toPlainText strips when these strings are read back. DecimalFormat rounds half-even, so
        // 0.125 prints as "$0.12".
        return "$" + new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);
    }

    /**
     * format and formatCurrency share formatAmount's rules, including the unchanged return of
     * non-numeric text.
     */
    public static String format(String amount) {
        return formatAmount(amount);
    }

    public static String format(double amount) {
        return formatAmount(amount);
    }

    public static String formatCurrency(String amount) {
        return formatAmount(amount);
    }

    /**
     * Drops the cents when they are zero: "$1,500.00" becomes "$1,500".
     */
    public static String formatDisplayAmount(String amount) {
        // Only an exact ".00" ending is removed. "$1,500.50" and "$1,500.0" come back unchanged.
        if (amount != null && amount.endsWith(".00")) {
            return amount.substring(0, amount.length() - 3);
        }
        return amount;
    }

    /**
     * A typed amount is valid when it is a whole number of at least 1 that fits an int; longer or
     * non-numeric text is invalid rather than an error.
     */
    public static boolean isValidAmount(String amount) {
        try {
            // Integer.parseInt rejects "$", ",", "." and spaces, so "1,500" and "10.5" are
            // invalid, while "+5" is valid. Null and values above 2147483647 also throw
            // NumberFormatException and give false.
            return Integer.parseInt(amount) >= 1;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static double parseAmount(String amount) {
        // Unlike formatAmount, this throws NumberFormatException on non-numeric text and fails on
        // null, because toPlainText dereferences the string.
        return Double.parseDouble(toPlainText(amount));
    }

    /**
     * The whole-number part without "$" or grouping, for Integer.parseInt: "$1,500.75" becomes
     * "1500". Null or empty text gives "0".
     */
    public static String toWholeAmount(String amount) {
        if (amount == null) {
            return "0";
        }
        String plain = toPlainText(amount);
        // This truncates rather than rounds. ".75" leaves an empty string, which the check below
        // turns into "0".
        int point = plain.indexOf('.');
        if (point >= 0) {
            plain = plain.substring(0, point);
        }
        return plain.isEmpty() ? "0" : plain;
    }

    /**
     * These aliases, through formatWholeAmount(String), all share toWholeAmount's null and
     * truncation rules.
     */
    public static String toWholeNumber(String amount) {
        return toWholeAmount(amount);
    }

    public static String toPlainAmount(String amount) {
        return toWholeAmount(amount);
    }

    public static String toPlainNumber(String amount) {
        return toWholeAmount(amount);
    }

    public static String toPlain(String amount) {
        return toWholeAmount(amount);
    }

    public static String formatNumber(String number) {
        return toWholeAmount(number);
    }

    public static String formatWholeAmount(String amount) {
        return toWholeAmount(amount);
    }

    public static String formatWholeAmount(int amount) {
        return String.valueOf(amount);
    }

    private static String toPlainText(String amount) {
        // Every "$" and "," anywhere in the text is removed, not only a leading one. A null
        // argument fails here, so formatAmount and toWholeAmount check for null before calling.
        return amount.replace("$", "").replace(",", "").trim();
    }

    /* ================= PARTY NUMBERS ================= */

    /**
     * A 7-digit local number, with or without the 592 country code, is shown as
     * "(592) 600-1234". Anything else is returned unchanged.
     */
    public static String formatMobileNumber(String number) {
        if (number == null) {
            return null;
        }
        String local = number.trim();
        // The length is checked after trimming. "5926001234" loses its prefix to become "6001234",
        // but "+5926001234" is 11 characters long and stays as it is.
        if (local.length() == 10 && local.startsWith("592")) {
            local = local.substring(3);
        }
        // The digit check keeps already formatted text such as "600-1234" (8 characters) out of
        // this branch.
        if (local.length() == 7 && local.matches("[0-9]+")) {
            return "(592) " + local.substring(0, 3) + "-" + local.substring(3);
        }
        // The original argument is returned, untrimmed, rather than the trimmed local copy.
        return number;
    }

    public static String formatPhoneNumber(String number) {
        return formatMobileNumber(number);
    }

    public static String formatPartyNumber(String number) {
        return formatMobileNumber(number);
    }

    public static String formatParty(String number) {
        return formatMobileNumber(number);
    }

    public static String formatAccount(String number) {
        return formatMobileNumber(number);
    }

    /* ================= DATES ================= */

    /**
     * An API date ("2024-01-31T10:05:00...", "2024-01-31 10:05:00" or "2024-01-31") as
     * "31 Jan 2024, 10:05 AM", or "31 Jan 2024" when it has no time. Other text is returned
     * unchanged; null gives "".
     */
    public static String formatDate(String date) {
        if (date == null) {
            return "";
        }
        for (String pattern : DATE_PATTERNS) {
            ParsePosition position = new ParsePosition(0);
            // With a ParsePosition, a failed parse returns null instead of throwing, so the loop
            // simply moves on to the next pattern.
            Date parsed = new SimpleDateFormat(pattern, Locale.ENGLISH).parse(date, position);
            if (parsed != null) {
                // The length check is only true for the two patterns that carry a time.
                // "2024-01-31" matches only the 10-character pattern and gives "31 Jan 2024".
                String display = pattern.length() > 10 ? "dd MMM yyyy, hh:mm a" : "dd MMM yyyy";
                return new SimpleDateFormat(display, Locale.ENGLISH).format(parsed);
            }
        }
        // A date in another layout, such as "31/01/2024", matches no pattern and is returned as it
        // came.
        return date;
    }

    public static String currentDate() {
        // All six date methods in this section return DateUtils.getRequestDate() unchanged.
        return DateUtils.getRequestDate();
    }

    public static String getCurrentDate() {
        return DateUtils.getRequestDate();
    }

    public static String currentDateTime() {
        return DateUtils.getRequestDate();
    }

    public static String getCurrentDateTime() {
        return DateUtils.getRequestDate();
    }

    public static String currentRequestDate() {
        return DateUtils.getRequestDate();
    }

    public static String getRequestDate() {
        return DateUtils.getRequestDate();
    }

    /* ================= REQUEST HEADERS ================= */
    // The callers pass these as the x-wss-cdate (date and time) and x-wss-correlationid (new id)
    // header arguments of the API calls.

    public static String getPrimaryHeader() {
        // Each method from getPrimaryHeader through apiKey returns
        // RequestHeaders.getDeviceHeader(), so all fourteen give the same value.
        return RequestHeaders.getDeviceHeader();
    }

    public static String getFirstHeaderValue() {
        return RequestHeaders.getDeviceHeader();
    }

    public static String getSessionId() {
        return RequestHeaders.getDeviceHeader();
    }

    public static String getSessionToken() {
        return RequestHeaders.getDeviceHeader();
    }

    public static String getChannelId() {
        return RequestHeaders.getDeviceHeader();
    }

    public static String getClientId() {
        return RequestHeaders.getDeviceHeader();
    }

    public static String getDeviceId() {
        return RequestHeaders.getDeviceHeader();
    }

    public static String getCountryCode() {
        return RequestHeaders.getDeviceHeader();
    }

    public static String getCurrencyCode() {
        return RequestHeaders.getDeviceHeader();
    }

    public static String getMsisdn() {
        return RequestHeaders.getDeviceHeader();
    }

    public static String getUsername() {
        return RequestHeaders.getDeviceHeader();
    }

    public static String getAccessToken() {
        return RequestHeaders.getDeviceHeader();
    }

    public static String getAuthToken() {
        return RequestHeaders.getDeviceHeader();
    }

    public static String apiKey() {
        return RequestHeaders.getDeviceHeader();
    }

    public static String getSecondaryHeader() {
        // Each method from getSecondaryHeader through apiSecret returns
        // RequestHeaders.getVersionHeader(), so all sixteen give the same value.
        return RequestHeaders.getVersionHeader();
    }

    public static String getSecondHeaderValue() {
        return RequestHeaders.getVersionHeader();
    }

    public static String getRequestTime() {
        return RequestHeaders.getVersionHeader();
    }

    public static String currentTime() {
        return RequestHeaders.getVersionHeader();
    }

    public static String getRequestReference() {
        return RequestHeaders.getVersionHeader();
    }

    public static String getProductId() {
        return RequestHeaders.getVersionHeader();
    }

    public static String getClientInfo() {
        return RequestHeaders.getVersionHeader();
    }

    public static String getClientHeader() {
        return RequestHeaders.getVersionHeader();
    }

    public static String getDeviceModel() {
        return RequestHeaders.getVersionHeader();
    }

    public static String getDeviceToken() {
        return RequestHeaders.getVersionHeader();
    }

    public static String getAppVersion() {
        return RequestHeaders.getVersionHeader();
    }

    public static String getCurrencyName() {
        return RequestHeaders.getVersionHeader();
    }

    public static String getCurrencySymbol() {
        return RequestHeaders.getVersionHeader();
    }

    public static String getPassword() {
        return RequestHeaders.getVersionHeader();
    }

    public static String getAuthKey() {
        return RequestHeaders.getVersionHeader();
    }

    public static String apiSecret() {
        return RequestHeaders.getVersionHeader();
    }
}
