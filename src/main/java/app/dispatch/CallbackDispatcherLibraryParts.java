/*
 * Implements several callback interfaces in one object: the id fixed at construction picks which
 * body runs, and target is the object that body works on. Each interface method switches on id
 * (handle ignores it) and casts target to the type its branch expects, so an id paired with the
 * wrong kind of target fails with a ClassCastException only when the callback fires. apply either
 * posts a gzipped JSON request and builds an HttpResponse from the reply, or groups cursor rows
 * into a map; then turns a Firebase Messaging result bundle into a token or an IOException.
 */
package app.dispatch;

// Library code, not the app's: R8 merged these Datatransport / Crashlytics / Firebase Messaging lambdas
// (execute, apply, handle, onComplete, then) into the app's CallbackDispatcher, next to its observer and
// Dexter branches. Nothing in the app reaches them; the libraries run their own copies. Kept here unchanged
// (only the class name differs) and out of the build, because the obfuscated library internals they
// call cannot be compiled; app/dispatch/CallbackDispatcher.java holds the app's part.

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.m0_2;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.e_2;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billpay.ui.HomeItemAdapter;
import app.billpay.ui.RecentStatementAdapter;
import app.billpay.ui.RecentsAdapter;
import app.billpay.ui.TransactionAdapter;

import app.handlers.ResponseHandler;

import com.google.android.datatransport.cct.CctTransportBackend;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.AppUpdateMandatory;
import com.quamemex.mmgplus.model.PdfFailure;
import com.quamemex.mmgplus.model.PdfModel;
import com.quamemex.mmgplus.model.PrintReceiptResponse;
import com.quamemex.mmgplus.network.response.ModuleRecentsListResponse;
import com.quamemex.mmgplus.network.response.ReceivedRequestsResponse;
import com.quamemex.mmgplus.network.response.RegisterDTO;
import com.quamemex.mmgplus.network.response.SelfViewResponse;
import com.quamemex.mmgplus.network.response.TransactionResponse;
import com.quamemex.mmgplus.views.activities.LoginOauthActivity;
import com.quamemex.mmgplus.views.activities.MoneyReceiveReqActivity;
import com.quamemex.mmgplus.views.activities.OtpActivity;
import com.quamemex.mmgplus.views.activities.PrintDismissClickListener;
import com.quamemex.mmgplus.views.activities.PrintPermissionClickListener;
import com.quamemex.mmgplus.views.activities.PrintReceiptFinisher;
import com.quamemex.mmgplus.views.activities.PrintTransactionRecipt;
import com.quamemex.mmgplus.views.activities.SessionActivity;
import com.quamemex.mmgplus.views.activities.SplashActivity;
import com.quamemex.mmgplus.views.fragments.BillDetailsGTTServiceFragment;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import app.biller.model.FetchConfigResponse;
import app.biller.model.FetchResult;

import app.databinding.BaseBinding2;
import databinding.CashOutBinding;
import databinding.MoneyOrderBinding;
import app.databinding.RegistrationSuccessBinding4;
import databinding.RequestMoneyBinding;
import databinding.SendMoneyBinding;

import formatting.CurrencyFormatter;

import app.screens.BonusWalletFragment;

import app.transfer.ApiPresenter;
import app.transfer.CashOutController;
import transfer.DismissClickListener;
import app.transfer.MoneyOrderCreatePresenter;
import transfer.PicklistHandler;
import transfer.RegistrationClickListener;
import transfer.RegistrationHandler;
import app.transfer.RequestMoneyController;
import app.transfer.SendMoneyPresenter;
import transfer.SendMoneyResultHolder;
import transfer.ShareClickListener;

import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.dialogs.PrefsManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import n3.n;

import o9.i0_2;
import o9.k0_2;

import q8.z_2;

import app.handlers.l_2;
import app.handlers.m_2;

import transaction.callbacks.o_2;

/**
 * Shared callback object; {@link #id} selects which callback body runs for {@link #target}.
 */
final class CallbackDispatcherLibraryParts implements SynchronizationGuard.CriticalSection, o_2.a_2, Deferred.DeferredHandler,
        Continuation, OnCompleteListener, Observer, PermissionRequestErrorListener {
    /**
     * Ids not named in a method's switch fall to its default branch, so in execute any id other
     * than 1, 2 or 3 runs the default loop.
     */
    public final int id;
    /**
     * Never null-checked; each branch casts it to its own type.
     */
    public final Object target;

    /**
     * Nothing here checks that id and target belong together.
     */
    public CallbackDispatcherLibraryParts(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object execute() {
        switch (id) {
            case 1:
                return ((v3.d_2) target).g();
            case 2:
                ((l_2) target).i.k();
                return null;
            case 3:
                return ((v3.c) target).c();
            default: {
                m_2 initializer = (m_2) target;
                for (o3.s_2 context : initializer.b.B()) {
                    initializer.c.a(context, 1);
                }
                return null;
            }
        }
    }

    /**
     * The whole switch sits in one try so checked exceptions from the network and parsing code
     * leave through rethrow unchanged instead of being wrapped.
     */
    @Override
    public final Object apply(Object input) {
        try {
            switch (id) {
                case 0: {
                    CctTransportBackend backend = (CctTransportBackend) target;
                    CctTransportBackend.HttpRequest request = (CctTransportBackend.HttpRequest) input;
                    URL url = request.a;
                    // The Logging.c tag is used for both the URL and status messages, which are
                    // built only when that tag is loggable at INFO level.
                    String tag = Logging.c("CctTransportBackend");
                    if (Log.isLoggable(tag, 4)) {
                        Log.i(tag, String.format("Making request to: %s", url));
                    }

                    // A new connection is opened for every request.
                    HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
                    connection.setConnectTimeout(30000);
                    // The connect timeout is a fixed 30 seconds, while the read timeout comes from
                    // the backend's own field.
                    connection.setReadTimeout(backend.g_3);
                    connection.setDoOutput(true);
                    // Redirects are not followed automatically, so a 3xx reply reaches the
                    // Location branch below and is handed back to the caller.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
                    // The declared gzip encoding matches the GZIPOutputStream used for the body;
                    // Accept-Encoding invites a gzipped reply, which is unpacked only when the
                    // reply says so.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.c;
                    // The API key header is sent only when the request carries one.
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }

                    // Writing the gzipped body: connection failures map to 500, encoding failures to 400.
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream stream = new GZIPOutputStream(outputStream)) {
                        // The resources close in reverse order, so the gzip stream writes its
                        // trailer before the socket stream closes and before getResponseCode reads
                        // the reply.
                        backend.a.a(request.b, new BufferedWriter(new OutputStreamWriter(stream)));
                    } catch (ConnectException | UnknownHostException e) {
                        Logging.b("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new CctTransportBackend.HttpResponse(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        Logging.b("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new CctTransportBackend.HttpResponse(400, null, 0L);
                    }

                    int responseCode = connection.getResponseCode();
                    String statusTag = Logging.c("CctTransportBackend");
                    if (Log.isLoggable(statusTag, 4)) {
                        Log.i(statusTag, String.format("Status Code: %d", responseCode));
                    }

                    Logging.a(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
                    Logging.a(connection.getHeaderField("Content-Encoding"), "CctTransportBackend",
                            "Content-Encoding: %s");
                    // The three redirect codes skip to the Location branch; any other non-200 code
                    // returns with no URL and a delay of 0, e.g. a 404 gives HttpResponse(404,
                    // null, 0).
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            return new CctTransportBackend.HttpResponse(responseCode, null, 0L);
                        }
                        // The body is unpacked only when the Content-Encoding header equals "gzip"
                        // exactly; otherwise it is read as sent.
                        try (InputStream inputStream = connection.getInputStream();
                             InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                     ? new GZIPInputStream(inputStream) : inputStream) {
                            // Only a 200 reply has its body read; its parsed value becomes the
                            // third HttpResponse argument, which every other path sets to 0.
                            long nextRequestMillis = n.a(new BufferedReader(new InputStreamReader(stream))).a;
                            return new CctTransportBackend.HttpResponse(responseCode, null, nextRequestMillis);
                        }
                    }

                    String location = connection.getHeaderField("Location");
                    // The redirect target comes from the Location header and is returned with the
                    // status code for the caller to retry against.
                    return new CctTransportBackend.HttpResponse(responseCode, new URL(location), 0L);
                }
                // Groups cursor rows by the long in column 0, building each key's set on first
                // sight: rows (5,a,b), (5,c,d), (7,e,f) leave key 5 with two entries and key 7
                // with one.
                default: {
                    Map map = (Map) target;
                    Cursor cursor = (Cursor) input;

                    while (cursor.moveToNext()) {
                        long key = cursor.getLong(0);
                        // The long is autoboxed to Long, so the map must be keyed by Long; an
                        // Integer key of the same value would not match.
                        Set entries = (Set) map.get(key);
                        if (entries == null) {
                            entries = new HashSet<>();
                            map.put(key, entries);
                        }

                        entries.add(new o_2.b_2(cursor.getString(1), cursor.getString(2)));
                    }

                    // The result lives in the target map; the cursor is left open for the caller.
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword only satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void handle(Provider provider) {
        n8.b_2 proxy = (n8.b_2) target;
        // The availability message is logged only when the tag is loggable at DEBUG level.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }

        n8.a_2 component = (n8.a_2) provider.get();
        proxy.b.set(component);
    }

    @Override
    public final void onComplete(Task task) {
        switch (id) {
            case 12:
                i0_2.b((Intent) target);
                return;
            case 13: {
                k0_2.a_2 request = (k0_2.a_2) target;
                request.b.d(null);
                return;
            }
            default:
                ((ScheduledFuture) target).cancel(false);
                return;
        }
    }

    @Override
    public final Object then(Task task) throws IOException {
        switch (id) {
            // Returns a Boolean: true on the logged-success path, false after the warning.
            case 9: {
                boolean enqueued;
                if (task.l()) {
                    z_2 report = (z_2) task.h();
                    x7.o0_2 logger = x7.o0_2.H;
                    logger.C("Crashlytics report successfully enqueued to DataTransport: " + report.c());
                    File file = report.b();
                    // A failed delete is only logged; the result stays true because the report
                    // itself was handed over.
                    if (file.delete()) {
                        logger.C("Deleted report file: " + file.getPath());
                    } else {
                        logger.b0("Crashlytics could not delete report file: " + file.getPath(), null);
                    }

                    enqueued = true;
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                            task.g());
                    enqueued = false;
                }

                return enqueued;
            }
            case 10: {
                // Counting down releases whatever thread is waiting on this latch; the task's
                // result is ignored.
                CountDownLatch latch = (CountDownLatch) target;
                latch.countDown();
                return null;
            }
            default: {
                // The bundle is checked in a fixed order: registration_id, then unregistered, then
                // error.
                Bundle bundle = (Bundle) task.i();
                if (bundle == null) {
                    // A missing bundle is reported as SERVICE_NOT_AVAILABLE, the same as an
                    // unrecognised one.
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }

                String token = bundle.getString("registration_id");
                if (token == null) {
                    // With no registration_id, the "unregistered" value is returned in its place.
                    token = bundle.getString("unregistered");
                    if (token == null) {
                        String error = bundle.getString("error");
                        // "RST" is turned into INSTANCE_ID_RESET; any other error string becomes
                        // the message as is, e.g. an error of "TIMEOUT" throws
                        // IOException("TIMEOUT").
                        if ("RST".equals(error)) {
                            throw new IOException("INSTANCE_ID_RESET");
                        }

                        if (error != null) {
                            throw new IOException(error);
                        }

                        // Neither a token nor an error: the whole bundle is logged with a fresh
                        // Throwable for its stack trace before failing.
                        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                }

                return token;
            }
        }
    }


    // Rethrows checked exceptions from apply, whose interface declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure turns the cast into a no-op, so a checked exception is thrown without
        // the compiler demanding a throws clause; the RuntimeException return type lets callers
        // write throw rethrow(t).
        throw (T) thrown;
    }
}
