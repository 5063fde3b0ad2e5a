package jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import api.ApiClient;
import backend.BackendServer;
import com.bumptech.glide.Glide;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.LoginOauthActivity;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import start.HostApplication;

/**
 * Runs the app as the start command does (the manifest's application on Robolectric, the backend stand-in on
 * 127.0.0.1 behind the one setting) and plays the user's part: the browser's part of the sign-in page, typing,
 * tapping.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestCase {
    protected static BackendServer server;

    @Before
    public void startBackend() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("mmg.api.base", server.baseUrl());
        }
    }

    /**
     * The app's requests and picture loads run on threads of their own and hand their results to the main looper.
     * They end here, with their results, so that none reaches the main looper while the host sets the next test up.
     */
    @After
    public void finishBackgroundWork() {
        okhttp3.Dispatcher requests = ApiClient.getOkHttpClient().dispatcher();
        waitFor("the app's requests", () -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
        Glide.tearDown();
        idleFor(500);
    }

    /** Runs the main looper (network replies arrive on it) until the condition holds; fails after 10 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the given one starts, once it has started one. */
    protected static Intent nextActivity(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor("an activity started by " + activity.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The browser's part of the sign-in page: posts the form and hands the redirect to the app's WebView. */
    protected static void signIn(LoginOauthActivity login, String user, String password) throws Exception {
        URI auth = URI.create(login.authUrl);
        String form = auth.getRawQuery() + "&username=" + URLEncoder.encode(user, StandardCharsets.UTF_8)
                + "&password=" + URLEncoder.encode(password, StandardCharsets.UTF_8);
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + auth.getRawPath().substring(1)).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        String location = c.getHeaderField("Location");
        if (location == null) throw new AssertionError("sign-in page refused: " + read(c.getInputStream()));
        WebView webView = login.findViewById(R.id.webview);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, location);
    }

    /**
     * Signs the user in through the app's own sign-in screen (the stand-in's page and token exchange,
     * the app's token and self-view code store accessToken, msisdn, pref_category, email, selfData), then
     * opens the dashboard the way the app does after sign-in. The repository singleton, which reads the
     * token once, is dropped first so it reads this user's token, and the session flag is cleared as a
     * fresh process has it (the JVM lives on from test to test).
     */
    protected static com.quamemex.mmgplus.views.activities.DashboardActivity openDashboard(String user) throws Exception {
        // a second sign-in in one test: what the earlier screens started (their permission requests) is behind
        while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) continue;
        app.network.callback.ApiRepository.instance = null;
        app.dialogs.NetworkState.isLoggedIn = false;
        // the rest of the process-wide session state as a fresh process has it (agent lists cached by earlier tests)
        app.dialogs.NetworkState.isProfileComplete = app.dialogs.NetworkState.isOtpVerified = app.dialogs.NetworkState.isPinSet = false;
        app.dialogs.NetworkState.isAppLocked = false;
        app.dialogs.NetworkState.isSecurityQuestionSet = false;
        app.dialogs.NetworkState.pendingTransactions = new java.util.ArrayList<>();
        app.dialogs.NetworkState.completedTransactions = new java.util.ArrayList<>();
        app.dialogs.NetworkState.offerListeners = new java.util.ArrayList<>();
        LoginOauthActivity login = open(new Intent().setClassName("com.quamemex.mmgplus", LoginOauthActivity.class.getName()));
        signIn(login, user, "Test@1234");
        com.quamemex.mmgplus.views.activities.OtpAfterLoginActivity otp = open(nextActivity(login));
        otp.binding.inputField.setText(lastOtp(user));
        otp.findViewById(R.id.btn_proceed).performClick();
        return open(nextActivity(otp));
    }

    /**
     * Taps OK on the scam alert the agent and distributor home shows on a first sign-in (and on Mondays and Fridays)
     * before it loads its services, as the agent does.
     */
    protected static void okScamAlert() {
        Dialog[] alert = new Dialog[1];
        waitFor("the scam alert", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.rec_scammeralertdata) != null) alert[0] = d;
            }
            return alert[0] != null;
        });
        tap(alert[0].findViewById(R.id.btn_okay));
    }

    /**
     * Types into a suggestion field and taps the first suggestion the field's adapter offers that matches (the app's
     * OnItemClickListener gets the suggestion list as parent, as from the drop-down).
     */
    protected static void pickSuggestion(android.widget.AutoCompleteTextView field, String typed,
            java.util.function.Predicate<Object> which) {
        field.setText(typed);
        idleFor(300);
        android.widget.ListAdapter adapter = field.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (which.test(adapter.getItem(i))) {
                android.widget.ListView list = new android.widget.ListView(field.getContext());
                list.setAdapter(adapter);
                field.getOnItemClickListener().onItemClick(list, null, i, adapter.getItemId(i));
                idleFor(300);
                return;
            }
        }
        throw new AssertionError("no matching suggestion for \"" + typed + "\"");
    }

    /** Taps the view with this id in the dialog the app shows last. */
    protected static void tapInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog == null ? null : dialog.findViewById(id);
        if (view == null) throw new AssertionError("no view " + id + " in the last dialog " + dialogTexts());
        tap(view);
    }

    /** The fragment the dashboard's nav host shows now. */
    protected static androidx.fragment.app.Fragment shownFragment(com.quamemex.mmgplus.views.activities.DashboardActivity dashboard) {
        return dashboard.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Taps the home grid's tile with this service code, as the user does (waits until the home menu has loaded it),
     * and returns the fragment shown afterwards.
     */
    protected static androidx.fragment.app.Fragment tapHomeItem(com.quamemex.mmgplus.views.activities.DashboardActivity dashboard,
            String code) {
        View[] tile = new View[1];
        waitFor("home item " + code, () -> (tile[0] = findHomeItem(dashboard.getWindow().getDecorView(), code)) != null);
        tap(tile[0]);
        return shownFragment(dashboard);
    }

    /** The tile of the home grid that shows the item with this code, laid out as on the screen, or null. */
    private static View findHomeItem(View v, String code) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView
                && ((androidx.recyclerview.widget.RecyclerView) v).getAdapter() instanceof app.billpay.ui.HomeItemAdapter) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) v;
            app.billpay.ui.HomeItemAdapter adapter = (app.billpay.ui.HomeItemAdapter) list.getAdapter();
            for (int i = 0; i < adapter.items.size(); i++) {
                if (!code.equals(adapter.items.get(i).code)) continue;
                list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getLeft() + 720, list.getTop() + 4000);
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                return holder == null ? null : holder.itemView.findViewById(R.id.cl_payBills);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findHomeItem(((ViewGroup) v).getChildAt(i), code);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** apiAs(...) with the reply parsed as JSON (JsonNull for an empty reply). */
    protected static com.google.gson.JsonElement api(String user, String method, String path, String body) throws Exception {
        String reply = apiAs(user, method, path, body);
        return reply.isEmpty() ? com.google.gson.JsonNull.INSTANCE : com.google.gson.JsonParser.parseString(reply);
    }

    /** A user's Normal Wallet balance as the backend stand-in's API reports it (GET userportfolio, see apiAs). */
    protected static java.math.BigDecimal balance(String user) throws Exception {
        com.google.gson.JsonObject portfolio = api(user, "GET", "userportfolio/" + user, null).getAsJsonObject();
        for (com.google.gson.JsonElement w : portfolio.getAsJsonArray("wallets")) {
            if ("Normal Wallet".equals(w.getAsJsonObject().get("walletName").getAsString())) {
                return new java.math.BigDecimal(w.getAsJsonObject().getAsJsonObject("balance").get("amount").getAsString().replace(",", ""));
            }
        }
        throw new AssertionError("no Normal Wallet for " + user);
    }

    /** Lets the main looper run for this much app time (network replies arrive on it). */
    protected static void idleFor(long millis) {
        for (long t = 0; t < millis; t += 50) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** The first visible view under root that matches, or null. */
    protected static View findView(View root, java.util.function.Predicate<View> match) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (match.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findView(((ViewGroup) root).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Taps a shown view as a user does: after a pause longer than the app's 600 ms double-tap guard
     * (DebouncedClickListener), then lets the main looper run.
     */
    protected static void tap(View v) {
        idleFor(700);
        if (!v.isShown()) throw new AssertionError("tapped a view the user can't see: " + v);
        v.performClick();
        idleFor(300);
    }

    /** Taps the visible text under root (exact, ignoring case): the text's view or its nearest clickable parent. */
    protected static void tapText(View root, String text) {
        View v = findView(root, x -> x instanceof TextView && ((TextView) x).getText().toString().equalsIgnoreCase(text));
        if (v == null) throw new AssertionError("no visible \"" + text + "\"");
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    /** The view of the dialog the app shows last. */
    protected static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null) throw new AssertionError("no dialog shown");
        return dialog.getWindow().getDecorView();
    }

    /** The visible text field under root whose hint contains this text. */
    protected static android.widget.EditText fieldWithHint(View root, String hint) {
        View v = findView(root, x -> x instanceof android.widget.EditText
                && String.valueOf(((android.widget.EditText) x).getHint()).contains(hint));
        if (v == null) throw new AssertionError("no visible field with hint " + hint);
        return (android.widget.EditText) v;
    }

    /** Opens the dashboard's side drawer (as its toggle does) and taps the entry with this label. */
    protected static void drawerEntry(com.quamemex.mmgplus.views.activities.DashboardActivity dashboard, String label) {
        ((androidx.drawerlayout.widget.DrawerLayout) dashboard.findViewById(R.id.drawer_layout))
                .openDrawer(androidx.core.view.GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        View list = dashboard.findViewById(R.id.rv_sidemenu_items);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth() > 0 ? list.getWidth() : 600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + list.getMeasuredWidth(), list.getTop() + list.getMeasuredHeight());
        View row = findView(list,
                x -> x instanceof TextView && label.contentEquals(((TextView) x).getText()));
        if (row == null) throw new AssertionError("no drawer entry " + label);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        tap(row);
    }

    /** Taps a tab of the dashboard's bottom bar (R.id.nav_home, navigation_transaction, navigation_wallet, nav_help, navigation_settings). */
    protected static androidx.fragment.app.Fragment bottomTab(com.quamemex.mmgplus.views.activities.DashboardActivity dashboard, int id) {
        ((com.google.android.material.bottomnavigation.BottomNavigationView) dashboard.findViewById(R.id.bottomnav_view)).setSelectedItemId(id);
        ShadowLooper.idleMainLooper();
        return shownFragment(dashboard);
    }

    /** Calls the backend stand-in's API as this user (a token of the test's own); returns the reply body. */
    protected static String apiAs(String user, String method, String path, String json) throws Exception {
        String query = "response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=https://app.example/splashscreen/&state=1"
                + "&code_challenge=iNQmb9TmM40TuEX88olXnSCciXgjuSF9o-Fhk28DFYk&code_challenge_method=S256";
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "oauth2-endpoint/oauth/authorize").openConnection();
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        c.getOutputStream().write((query + "&username=" + URLEncoder.encode(user, StandardCharsets.UTF_8)
                + "&password=Test%401234").getBytes(StandardCharsets.UTF_8));
        String code = c.getHeaderField("Location").replaceAll(".*[?&]code=([^&]*).*", "$1");
        c = (HttpURLConnection) new URL(server.baseUrl() + "oauth2-endpoint/oauth/token").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("grant_type=authorization_code&client_id=YOUR_CLIENT_ID"
                + "&redirect_uri=https://app.example/splashscreen/&code_verifier=abcd&code=" + code).getBytes(StandardCharsets.UTF_8));
        String token = com.google.gson.JsonParser.parseString(read(c.getInputStream())).getAsJsonObject().get("access_token").getAsString();
        c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("x-wss-token", token);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return in == null ? "" : read(in);
    }

    /** Ends the user's sessions on the backend stand-in (its tokens answer 401 from now on). */
    protected static void expireSession(String user) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "debug/expire/" + user).openConnection();
        c.setRequestMethod("POST");
        c.getResponseCode();
    }

    /** What the backend stand-in texted to a user (OTPs are random). */
    protected static String lastOtp(String id) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "debug/otp/" + id).openConnection();
        return read(c.getInputStream()).trim();
    }

    static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    /** The texts of the dialog the app shows last. */
    protected static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = new ArrayList<>();
        if (dialog != null && dialog.getWindow() != null) collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    protected static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
    }
}
