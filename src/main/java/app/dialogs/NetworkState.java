/*
 * Holds process-wide session flags and cached merchant and agent lists as mutable static fields
 * that other classes read and write directly. AppHelper.logout resets most of them.
 */
package app.dialogs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.biller.model.AgentResponse;
import app.biller.model.MerchantResponse;

import java.util.ArrayList;

public final class NetworkState {
    public static boolean isLoggedIn = false;
    public static boolean isAppLocked = false;
    public static boolean isPinSet = false;
    public static boolean isProfileComplete = false;
    public static boolean isOtpVerified = false;
    public static boolean isSecurityQuestionSet = false;
    /**
     * retainedFlag is not touched by AppHelper.logout.
     */
    public static boolean retainedFlag = false;

    public static ArrayList<MerchantResponse.Merchant> offerListeners = new ArrayList<>();
    public static ArrayList<AgentResponse.Agent> pendingTransactions = new ArrayList<>();
    public static ArrayList<AgentResponse.Agent> completedTransactions = new ArrayList<>();

    /** Returns whether a network connection is active or connecting */
    public static boolean isNetworkAvailable(Context ctx) {
        try {
            // A null context, a missing service, no active network or any exception all give
            // false; a network that is still connecting counts as available.
            if (ctx == null) return false;

            ConnectivityManager cm =
                    (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (cm == null) return false;

            NetworkInfo ni = cm.getActiveNetworkInfo();
            return ni != null && ni.isConnectedOrConnecting();

        } catch (Exception e) {
            return false;
        }
    }
}
