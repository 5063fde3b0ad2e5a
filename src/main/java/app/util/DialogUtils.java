/*
 * Collects static helpers that the screens call: showing and sizing a dialog window, joining two
 * strings, building a Gson JsonObject with two pairs, creating an empty MutableLiveData, and
 * reaching a fragment's activity to show a status dialog through AppHelper. Each group has one
 * method that does the work, and every other method in that group forwards its arguments to it
 * unchanged. A change to a working method therefore reaches all of its aliases. The class holds no
 * state, and only configureWindow depends on an order of steps.
 */
package app.util;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;

import app.dialogs.AppHelper;

/**
 * Small helpers shared by the screens: dialog window layout, string building, two-pair JSON
 * objects, a fresh LiveData for a repository call, and status dialogs shown from a fragment.
 */
public final class DialogUtils {

    /**
     * Private so that the class, which has only static members, cannot be instantiated.
     */
    private DialogUtils() {
    }

    /* ================= DIALOG WINDOW ================= */

    /**
     * Gives the dialog a window background of the given colour (0 = transparent), shows it and
     * sizes it (-1 = MATCH_PARENT). The callers leave the showing to this helper.
     */
    public static void configureWindow(int color, Window window, Dialog dialog, int width, int height) {
        // The background goes on the window argument, while the size below goes on
        // dialog.getWindow(), so both reach the same dialog only when the caller passes that
        // dialog's own window. A colour of 0 has alpha 0 in ARGB.
        window.setBackgroundDrawable(new ColorDrawable(color));
        // Showing happens here, before sizing, so calling any helper of this group displays the
        // dialog.
        dialog.show();
        // Width and height are layout values: a pixel count, -1, or -2 for WRAP_CONTENT. For
        // example, (-1, -2) spans the width and fits the content's height.
        dialog.getWindow().setLayout(width, height);
    }

    /**
     * Forwards unchanged to configureWindow, as do the twelve methods below it up to
     * showWithLayout; none of them adds behaviour of its own.
     */
    public static void applyWindowLayout(int color, Window window, Dialog dialog, int width, int height) {
        configureWindow(color, window, dialog, width, height);
    }

    public static void applyWindowSize(int color, Window window, Dialog dialog, int width, int height) {
        configureWindow(color, window, dialog, width, height);
    }

    public static void applyDialogLayout(int color, Window window, Dialog dialog, int width, int height) {
        configureWindow(color, window, dialog, width, height);
    }

    public static void applyDialogWindow(int color, Window window, Dialog dialog, int width, int height) {
        configureWindow(color, window, dialog, width, height);
    }

    public static void configure(int color, Window window, Dialog dialog, int width, int height) {
        configureWindow(color, window, dialog, width, height);
    }

    public static void configureDialog(int color, Window window, Dialog dialog, int width, int height) {
        configureWindow(color, window, dialog, width, height);
    }

    public static void setDialogSize(int color, Window window, Dialog dialog, int width, int height) {
        configureWindow(color, window, dialog, width, height);
    }

    public static void setWindowLayout(int color, Window window, Dialog dialog, int width, int height) {
        configureWindow(color, window, dialog, width, height);
    }

    public static void setWindowSize(int color, Window window, Dialog dialog, int width, int height) {
        configureWindow(color, window, dialog, width, height);
    }

    public static void setupDialog(int color, Window window, Dialog dialog, int width, int height) {
        configureWindow(color, window, dialog, width, height);
    }

    public static void setupWindow(int color, Window window, Dialog dialog, int width, int height) {
        configureWindow(color, window, dialog, width, height);
    }

    /**
     * The dialog fills the screen only when called with -1 for both width and height.
     */
    public static void showFullScreen(int color, Window window, Dialog dialog, int width, int height) {
        configureWindow(color, window, dialog, width, height);
    }

    public static void showWithLayout(int color, Window window, Dialog dialog, int width, int height) {
        configureWindow(color, window, dialog, width, height);
    }

    /* ================= STRINGS ================= */

    public static String concat(String first, String second) {
        // Plain + concatenation turns a null part into the text null, e.g. concat("$", null) gives
        // "$null".
        return first + second;
    }

    /**
     * Appends both parts to the builder and returns its text, e.g. an amount and ".00".
     */
    public static String concat(StringBuilder builder, String first, String second) {
        // Appends to whatever the builder already holds, so a builder holding "Total " with parts
        // "500" and ".00" returns "Total 500.00". Reusing one builder across calls keeps growing
        // the text.
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * This and the four builder methods below forward to the three-argument concat and share its
     * accumulation rule.
     */
    public static String append(StringBuilder builder, String first, String second) {
        return concat(builder, first, second);
    }

    public static String appendAll(StringBuilder builder, String first, String second) {
        return concat(builder, first, second);
    }

    public static String appendTo(StringBuilder builder, String first, String second) {
        return concat(builder, first, second);
    }

    public static String appendToString(StringBuilder builder, String first, String second) {
        return concat(builder, first, second);
    }

    public static String buildString(StringBuilder builder, String first, String second) {
        return concat(builder, first, second);
    }

    /**
     * String.valueOf turns any object into text, so "Fee: " with the number 20 gives "Fee: 20",
     * and a null value gives "Fee: null".
     */
    public static String formatMessage(String message, Object value) {
        return concat(message, String.valueOf(value));
    }

    public static String buildMessage(String message, String value) {
        return concat(message, value);
    }

    /**
     * No currency formatting is done: ("$", "1000") gives "$1000", with no separators or decimals
     * added; formatCurrency behaves the same.
     */
    public static String formatAmount(String symbol, String amount) {
        return concat(symbol, amount);
    }

    public static String formatCurrency(String symbol, String amount) {
        return concat(symbol, amount);
    }

    /* ================= JSON ================= */

    /**
     * {key1: value1, key2: value2}, such as the API-Key/Secret-Key pair of the CMS calls.
     */
    public static JsonObject jsonOf(String key1, String value1, String key2, String value2) {
        JsonObject jsonObject = new JsonObject();
        // If key2 equals key1, the second addProperty replaces this value and leaves one entry; a
        // null value is stored as JSON null.
        jsonObject.addProperty(key1, value1);
        jsonObject.addProperty(key2, value2);
        return jsonObject;
    }

    /**
     * This and the six methods below forward unchanged to jsonOf.
     */
    public static JsonObject jsonObjectOf(String key1, String value1, String key2, String value2) {
        return jsonOf(key1, value1, key2, value2);
    }

    public static JsonObject buildJson(String key1, String value1, String key2, String value2) {
        return jsonOf(key1, value1, key2, value2);
    }

    public static JsonObject buildHeaders(String key1, String value1, String key2, String value2) {
        return jsonOf(key1, value1, key2, value2);
    }

    public static JsonObject buildHeaders2(String key1, String value1, String key2, String value2) {
        return jsonOf(key1, value1, key2, value2);
    }

    public static JsonObject createHeaders(String key1, String value1, String key2, String value2) {
        return jsonOf(key1, value1, key2, value2);
    }

    public static JsonObject createPatchOperation(String key1, String value1, String key2, String value2) {
        return jsonOf(key1, value1, key2, value2);
    }

    public static JsonObject buildCredentials(String key1, String value1, String key2, String value2) {
        return jsonOf(key1, value1, key2, value2);
    }

    /* ================= LIVE DATA ================= */

    /**
     * A new, empty LiveData for one call made through the given repository.
     */
    public static <T> MutableLiveData<T> createLiveData(Object repository) {
        // Every call returns a new instance whose getValue() is null until a value is set or
        // posted, so each call gets its own target to observe.
        return new MutableLiveData<>();
    }

    /**
     * Both aliases here forward to createLiveData.
     */
    public static <T> MutableLiveData<T> newLiveData(Object repository) {
        return createLiveData(repository);
    }

    public static <T> MutableLiveData<T> liveDataOf(Object repository) {
        return createLiveData(repository);
    }

    /* ================= STATUS DIALOGS ================= */

    /**
     * The activity of the presenter's fragment, used as the context of its dialogs.
     */
    public static FragmentActivity dialogContext(Object presenter, Fragment fragment) {
        // getActivity() is null while the fragment is not attached, so the result can be null.
        return fragment.getActivity();
    }

    /**
     * Forwards unchanged to dialogContext.
     */
    public static FragmentActivity resolveActivity(Object presenter, Fragment fragment) {
        return dialogContext(presenter, fragment);
    }

    public static void showDialog(Fragment fragment, AppHelper helper, String title, String message, String type) {
        // The fragment's activity is the context handed to AppHelper; for a detached fragment that
        // argument is null.
        helper.showStatusDialog(fragment.getActivity(), title, message, type);
    }

    /**
     * This and the next two methods forward unchanged to showDialog.
     */
    public static void showFragmentStatusDialog(Fragment fragment, AppHelper helper, String title, String message, String type) {
        showDialog(fragment, helper, title, message, type);
    }

    public static void showFragmentAlert(Fragment fragment, AppHelper helper, String title, String message, String type) {
        showDialog(fragment, helper, title, message, type);
    }

    public static void showFragmentStatus(Fragment fragment, AppHelper helper, String title, String message, String type) {
        showDialog(fragment, helper, title, message, type);
    }
}
