/*
 * Static helpers for analytics, the signed-in user's identity, wallet balances and date text, most
 * of them reading strings through PrefsManager. The identity helpers use pref_category to decide
 * whether the user id is the stored email or the stored msisdn. Several public methods are plain
 * aliases of others. Wallet and profile lookups re-parse JSON cached in preferences with one
 * lazily created Gson object. Missing preferences read as empty strings, so string results fall
 * back to "" rather than null.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.quamemex.mmgplus.network.response.SelfViewResponse;

import app.biller.model.PortfolioResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppUtils {

    /**
     * Anchored at both ends, so a match covers the whole string. The local part has 1 to 64
     * characters in dot-separated runs of letters, digits, _ and -. The domain starts with one
     * non-hyphen character followed by at least one letter, digit or hyphen, then optional dotted
     * labels. It ends in a dot and two or more letters.
     */
    public static final Pattern EMAIL_PATTERN = Pattern.compile(
            "^(?=.{1,64}@)[A-Za-z0-9_-]+(\\.[A-Za-z0-9_-]+)*@[^-][A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$"
    );

    /**
     * Public and shared; getGson fills it on first use.
     */
    public static Gson gson;

    /* ================= Firebase ================= */

    public static void logEvent(Activity act,
                                String eventAction,
                                String eventLabel,
                                String eventValue) {

        // The Firebase event name is the stored user category, or eventAction when none is stored.
        // Example: with pref_category "agent" and action "Logout", an event named agent is logged
        // with the three values as parameters.
        String category =
                PrefsManager.getInstance()
                        .getString("pref_category");

        if (category.equalsIgnoreCase("")) {
            category = eventAction;
        }

        Bundle params = new Bundle();
        params.putString("eventAction", eventAction);
        params.putString("eventLabel", eventLabel);
        params.putString("eventValue", eventValue);

        FirebaseAnalytics.getInstance(act).logEvent(category, params);
    }

    public static void setScreenName(Activity act,
                                     String screenName,
                                     String screenClass) {

        FirebaseAnalytics analytics =
                FirebaseAnalytics.getInstance(act);

        analytics.setCurrentScreen(act, screenName, screenClass);
    }

    /* ================= GPLUS ================= */

    public static String getNormalizedCategory() {

        String category =
                PrefsManager.getInstance()
                        .getString("pref_category");

        // Known categories are matched ignoring case and returned in lower case, and anything else
        // comes back exactly as stored. Example: "Distributor_EMP" becomes "distributor_emp",
        // "merchant_emp" is returned unchanged, and an unset category gives "".
        if (category.equalsIgnoreCase("agent_emp")) {
            return "agent_emp";

        } else if (category.equalsIgnoreCase(
                "distributor_emp")) {
            return "distributor_emp";

        } else if (category.equalsIgnoreCase(
                "distributor")) {
            return "distributor";

        } else if (category.equalsIgnoreCase(
                "agent")) {
            return "agent";

        } else if (category.equalsIgnoreCase(
                "subscriber")) {
            return "subscriber";
        }

        return category;
    }

    /**
     * True only for the strings "6" and "7"; a null type throws.
     */
    public static boolean isRestrictedType(String type) {
        return type.equalsIgnoreCase("6")
                || type.equalsIgnoreCase("7");
    }

    public static String getCurrentUserId() {

        String subscriber =
                PrefsManager.getInstance()
                        .getString("msisdn");

        String category =
                PrefsManager.getInstance()
                        .getString("pref_category");

        // The three employee categories, matched ignoring case, are identified by the stored
        // email; every other category, including an unset one, uses the stored msisdn.
        if (category.equalsIgnoreCase("agent_emp")
                || category.equalsIgnoreCase("merchant_emp")
                || category.equalsIgnoreCase("distributor_emp")) {

            return PrefsManager.getInstance()
                    .getString("email");
        }

        return subscriber;
    }

    /**
     * The login id sent as the {msisdn} path of the API calls; the same value as
     * getCurrentUserId().
     */
    public static String getLoginId() {
        return getCurrentUserId();
    }

    /**
     * The user's own account id in transaction parties; the same value as getCurrentUserId().
     */
    public static String getAccountId() {
        return getCurrentUserId();
    }

    /**
     * Same value as getNormalizedCategory.
     */
    public static String getUserType() {
        return getNormalizedCategory();
    }

    /**
     * Local mobile numbers start with 6 or 7; digit is the first digit of the number.
     */
    public static boolean isValidMobilePrefix(String digit) {
        return digit.equals("6") || digit.equals("7");
    }

    public static boolean isValidEmail(String email) {
        // find on this anchored pattern succeeds only when the whole string matches; email must be
        // non-null.
        Matcher matcher = EMAIL_PATTERN.matcher(email);
        return matcher.find();
    }

    public static String getEmail() {
        return PrefsManager.getInstance()
                .getString("email");
    }

    public static Gson getGson() {
        // Created on the first call and reused afterwards.
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /* ================= WALLET ================= */

    public static String getBonusWalletBalance() {

        // Re-parses the cached portfolioData JSON on each call and returns the amount of the first
        // wallet named "Bonus Wallet" (any case) that has a balance amount. Entries with a null
        // anywhere along that path are skipped, and "" is returned when nothing parses or nothing
        // matches.
        PortfolioResponse portfolioResponse =
                getGson().fromJson(
                        PrefsManager.getInstance()
                                .getString("portfolioData"),
                        PortfolioResponse.class
                );

        if (portfolioResponse != null) {

            List<PortfolioResponse.PortfolioEntry> entries =
                    portfolioResponse.getWallets();

            if (entries != null && entries.size() > 0) {

                for (PortfolioResponse.PortfolioEntry entry : entries) {

                    if (entry != null
                            && entry.getName() != null
                            && entry.getName().equalsIgnoreCase("Bonus Wallet")
                            && entry.getBalance() != null
                            && entry.getBalance().getAmount() != null) {

                        return entry.getBalance().getAmount();
                    }
                }
            }
        }

        return "";
    }

    public static String getNormalWalletBalance() {

        // Same search as getBonusWalletBalance but for "Normal Wallet"; getBalance returns this
        // value.
        PortfolioResponse portfolioResponse =
                getGson().fromJson(
                        PrefsManager.getInstance()
                                .getString("portfolioData"),
                        PortfolioResponse.class
                );

        if (portfolioResponse != null) {

            List<PortfolioResponse.PortfolioEntry> entries =
                    portfolioResponse.getWallets();

            if (entries != null && entries.size() > 0) {

                for (PortfolioResponse.PortfolioEntry entry : entries) {

                    if (entry != null
                            && entry.getName() != null
                            && entry.getName().equalsIgnoreCase("Normal Wallet")
                            && entry.getBalance() != null
                            && entry.getBalance().getAmount() != null) {

                        return entry.getBalance().getAmount();
                    }
                }
            }
        }

        return "";
    }

    public static SelfViewResponse getSelfData() {

        // Parses the cached selfData JSON on every call; getSelfView and getSelfViewResponse
        // return this same result.
        return getGson().fromJson(
                PrefsManager.getInstance()
                        .getString("selfData"),
                SelfViewResponse.class
        );
    }

    public static String getBalance() {
        return getNormalWalletBalance();
    }

    public static SelfViewResponse getSelfView() {
        return getSelfData();
    }

    public static SelfViewResponse getSelfViewResponse() {
        return getSelfData();
    }

    /* ================= DATE ================= */

    public static String formatDate(String dateString) {

        new Date();

        // Input is read as yyyy-MM-dd and output uses the "MMM dd, yyyy" pattern in the default
        // locale, so month names follow the device language. Returns null when parsing fails.
        SimpleDateFormat sdf =
                new SimpleDateFormat("yyyy-MM-dd");

        String pattern = "MMM dd, yyyy";

        try {

            Date date = sdf.parse(dateString);

            SimpleDateFormat simpleDateFormat =
                    new SimpleDateFormat(pattern);

            Date calendar = new Date(date.getTime());

            return simpleDateFormat.format(calendar);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String formatMonthName(String dateString) {

        new Date();

        // Same parsing as formatDate, but returns only the full month name, or null on a parse
        // failure.
        SimpleDateFormat sdf =
                new SimpleDateFormat("yyyy-MM-dd");

        String pattern = "MMMM";

        try {

            Date date = sdf.parse(dateString);

            SimpleDateFormat simpleDateFormat =
                    new SimpleDateFormat(pattern);

            Date calendar = new Date(date.getTime());

            return simpleDateFormat.format(calendar);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String withOrdinalSuffix(int day) {

        String suffix = "";

        // Returns the day together with its suffix, not the suffix alone. Example: 21 gives
        // "21st", 22 gives "22nd", 12 gives "12th", since only 2 and 22 take nd.
        if (day == 1 || day == 21 || day == 31) {
            suffix = "" + day + "st";

        } else if (day == 2 || day == 22) {
            suffix = "" + day + "nd";

        } else if (day == 3 || day == 23) {
            suffix = "" + day + "rd";

        } else {
            suffix = "" + day + "th";
        }

        return suffix;
    }

    /* ================= UI ================= */

    public static void hideKeyboard(Context ctx, View view) {

        // Does nothing for a null context; view must be non-null because its window token names
        // the window whose keyboard is hidden.
        if (ctx != null) {

            InputMethodManager inputMethodManager =
                    (InputMethodManager)
                            ctx.getSystemService(Activity.INPUT_METHOD_SERVICE);

            inputMethodManager.hideSoftInputFromWindow(
                    view.getWindowToken(), 0
            );
        }
    }
}
