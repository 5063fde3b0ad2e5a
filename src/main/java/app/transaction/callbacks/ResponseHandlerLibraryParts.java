/*
 * Combines three callback roles in one class. d() completes a report-send task, a() stores an
 * event and then calls the scheduler with its context, and apply() runs one of four event-store
 * database operations chosen by caseIndex. Each role reads its inputs from target, extra and
 * extra2, cast to the types that role needs, so the constructor arguments must match those casts.
 * The apply() cases all work on one SQLite event store: the default case inserts an event with its
 * payload chunks and metadata, case 2 reads events back, case 1 runs a cleanup that also purges
 * events with too many attempts, and case 3 assembles drop counts and storage size into a metrics
 * object.
 */
package app.transaction.callbacks;

// Library code, not the app's: R8 merged Datatransport's SQLiteEventStore functions, its TransportScheduleCallback
// and a Crashlytics report-send callback (d, a, apply and the event-store constructor) into the app's
// ResponseHandler, next to its screen observers. Nothing in the app reaches them; the library runs its own copy.
// Kept here unchanged (only the class name differs) and out of the build, because the obfuscated library
// internals they call cannot be compiled; app/transaction/callbacks/ResponseHandler.java holds the app's part.

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.m0_2;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.r_2;

import app.databinding.BaseBinding2;
import app.databinding.BaseFormBinding;
import app.databinding.BillerDetailsBinding;
import app.databinding.HomeBinding;
import app.databinding.OtpFormBinding;
import app.databinding.PaymentFormBaseBinding;
import app.databinding.RegistrationFormBinding;
import app.databinding.RegistrationSuccessBinding4;
import app.databinding.ShopNGoBinding;

import app.network.callback.ApiRepository;
import app.network.callback.GplPrepaidEstimateCallback;

import app.biller.model.AgentResponse;
import app.biller.model.BillerResponse;
import app.biller.model.QrCodeResponse;
import app.biller.model.Transaction;

import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.dialogs.PrefsManager;

import app.billpay.ui.HomeItemAdapter;

import app.formatting.CurrencyFormatter;
import app.helpers.DialogUtils;

import app.transfer.ActionClickListener;
import app.transfer.CashOutController;
import app.transfer.DashboardClickListener;
import app.transfer.HelpDialogClickListener3;
import app.transfer.HomeRedirectClick;
import app.transfer.HomeServicesHelper;
import app.transfer.MoneyOrderCreatePresenter;
import app.transfer.NavClickListener;
import app.transfer.OtpVerificationController;
import app.transfer.PayBillsPresenter;
import app.transfer.PrintReceiptClickListener;
import app.transfer.RedeemClickListener;
import app.transfer.RefundInitiator;
import app.transfer.ResetFormListener;
import app.transfer.ResetPasswordController;
import app.transfer.SendMoneyPresenter;
import app.transfer.ShopNGoPaymentPresenter;
import app.transfer.TransactionDetailClick;
import app.transfer.TransactionStatementBinder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.GplPrepaidLookUpResponse;
import com.quamemex.mmgplus.network.response.MiniStatement;
import com.quamemex.mmgplus.network.response.RegisterDTO;
import com.quamemex.mmgplus.network.response.SelfViewResponse;
import com.quamemex.mmgplus.network.response.TransactionResponse;
import com.quamemex.mmgplus.views.activities.OtpActivity;
import com.quamemex.mmgplus.views.activities.ReferFriend;
import com.quamemex.mmgplus.views.activities.SecurityQuestionUpdate;
import com.quamemex.mmgplus.views.activities.ViewSubscriberActivity;
import com.quamemex.mmgplus.views.fragments.PayBills_InputsFragment;

import o3.m_2;
import q8.z_2;
import app.transaction.callbacks.c;
import transaction.callbacks.o_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

/**
 * Shared callback; {@code caseIndex} selects which screen response or event-store operation is handled.
 */
final class ResponseHandlerLibraryParts implements w3.b_2.a_2, o_2.a_2, l3.h_2, Observer {

    /**
     * Only apply() reads this index; d() and a() ignore it. The values 1, 2 and 3 select their own
     * cases, and 0 or any other value selects the insert case.
     */
    public final int caseIndex;
    public final Object target;
    public final Object extra;
    public final Object extra2;

    public ResponseHandlerLibraryParts(int caseIndex, Object target, Object extra, Object extra2) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.extra = extra;
        this.extra2 = extra2;
    }

    /**
     * The argument order differs from the first constructor: the transport context goes into extra
     * while extra2 keeps its own slot. This matches what case 2 and the insert case read back.
     */
    public ResponseHandlerLibraryParts(o_2 eventStore, Object extra2, o3.s_2 transportContext, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = eventStore;
        this.extra2 = extra2;
        this.extra = transportContext;
    }

    @Override
    public final void d(Exception exception) {
        w8.b_2 reportSender = (w8.b_2) target;
        q6.j_2 taskSource = (q6.j_2) extra;
        z_2 report = (z_2) extra2;
        // A null exception means the send succeeded. A new thread is started with the sender and
        // the latch, and this thread waits on the latch for at most two seconds before completing
        // the task with the report. A non-null exception instead fails the task through
        // taskSource.c.
        if (exception == null) {
            CountDownLatch latch = new CountDownLatch(1);
            new Thread(new d1.l_2(10, reportSender, latch)).start();
            TimeUnit timeUnit = TimeUnit.SECONDS;

            long nanos = timeUnit.toNanos(2L);
            long awaitUntil = System.nanoTime() + nanos;
            boolean interrupted = false;
            // Waits up to two seconds without giving up on interrupts; the interrupt flag is restored afterwards.
            try {
                for (;;) {
                    try {
                        latch.await(nanos, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException ignored) {
                        // After an interrupt the wait resumes with only the time left. For
                        // example, an interrupt at 0.5 s leaves about 1.5 s, and a remainder of
                        // zero or less makes await return at once, so the loop still ends near the
                        // two-second mark.
                        nanos = awaitUntil - System.nanoTime();
                        interrupted = true;
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
            // The report is delivered whether the latch reached zero or the wait timed out,
            // because the boolean result of await is not checked.
            taskSource.d(report);
            return;
        }
        taskSource.c(exception);
    }

    @Override
    public final Object a() {
        c scheduler = (c) target;
        o3.s_2 transportContext = (o3.s_2) extra;
        o3.n event = (o3.n) extra2;
        // The event is handed to scheduler.d with its context before scheduler.a is called with
        // that same context and the value 1.
        scheduler.d.C(transportContext, event);
        scheduler.a.a(transportContext, 1);
        return null;
    }

    @Override
    public final Object apply(Object obj) {
        switch (caseIndex) {

            case 1 -> {
                o_2 eventStore = (o_2) target;
                String queryString0 = (String) extra;
                String queryString1 = (String) extra2;
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                // queryString0 runs first as a statement, then the rows of queryString1 go to a
                // callback built on the event store, and finally every event with 16 or more
                // attempts is deleted. An event at 15 attempts is kept and one at 16 is removed.
                sQLiteDatabase.compileStatement(queryString0).execute();
                o_2.d0(sQLiteDatabase.rawQuery(queryString1, null), new v3.l_2(eventStore, 2));
                sQLiteDatabase.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            }
            case 2 -> {
                o_2 eventStore = (o_2) target;
                List list = (List) extra2;
                o3.s_2 transportContext = (o3.s_2) extra;
                Cursor cursor = (Cursor) obj;
                while (cursor.moveToNext()) {
                    // The cursor must supply its columns in this order: 0 the event id, 1 the
                    // transport name, 2 and 3 the two long fields, 4 the encoding name, 5 the
                    // inline payload, 6 an optional int, and 7 the inline flag.
                    long eventId = cursor.getLong(0);
                    boolean inline = cursor.getInt(7) != 0;
                    o3.h_2.a_2 builder = new o3.h_2.a_2();
                    builder.f = new HashMap<>();
                    builder.d(cursor.getString(1));
                    builder.d = cursor.getLong(2);
                    builder.e = cursor.getLong(3);
                    String encodingName = cursor.getString(4);
                    // A null encoding name falls back to the store's o_2.w encoding instead of
                    // building a new one.
                    l3.b_2 encoding = encodingName == null ? o_2.w : new l3.b_2(encodingName);
                    if (inline) {
                        builder.c(new m_2(encoding, cursor.getBlob(5)));
                    } else {
                        // Payloads that were too big are stored in chunks in event_payloads.
                        builder.c(new m_2(encoding, (byte[]) o_2.d0(eventStore.X().query("event_payloads",
                                new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null,
                                null, "sequence_num"), new y1.s_2(10))));
                    }
                    // Column 6 is optional, and when it is SQL NULL builder.b keeps whatever value
                    // the new builder started with.
                    if (!cursor.isNull(6)) {
                        builder.b = cursor.getInt(6);
                    }
                    o3.h_2 event = builder.b();
                    // Each event is added to the caller's list together with its row id and the
                    // transport context passed into this callback.
                    list.add(new v3.b_2(eventId, transportContext, event));
                }
                return null;
            }
            case 3 -> {
                o_2 eventStore = (o_2) target;
                Map map = (Map) extra;
                r3.a_2.a_3 metricsBuilder = (r3.a_2.a_3) extra2;
                Cursor cursor = (Cursor) obj;
                while (cursor.moveToNext()) {
                    String logSource = cursor.getString(0);
                    int reasonCode = cursor.getInt(1);
                    r3.c.a_2 reason = r3.c.a_2.REASON_UNKNOWN;
                    // Reason codes 1 to 6 map to named reasons and 0 stays REASON_UNKNOWN. Any
                    // other value, such as 9, is logged and also stays REASON_UNKNOWN.
                    if (reasonCode != 0) {
                        if (reasonCode == 1) {
                            reason = r3.c.a_2.MESSAGE_TOO_OLD;
                        } else if (reasonCode == 2) {
                            reason = r3.c.a_2.CACHE_FULL;
                        } else if (reasonCode == 3) {
                            reason = r3.c.a_2.PAYLOAD_TOO_BIG;
                        } else if (reasonCode == 4) {
                            reason = r3.c.a_2.MAX_RETRIES_REACHED;
                        } else if (reasonCode == 5) {
                            reason = r3.c.a_2.INVALID_PAYLOD;
                        } else if (reasonCode == 6) {
                            reason = r3.c.a_2.SERVER_ERROR;
                        } else {
                            s3.a_2.a(reasonCode, "SQLiteEventStore",
                                    "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN");
                        }
                    }
                    long count = cursor.getLong(2);
                    // Rows are grouped by log source, and each source gets one list of
                    // count-and-reason entries in cursor order.
                    if (!map.containsKey(logSource)) {
                        map.put(logSource, new ArrayList<>());
                    }
                    ((List) map.get(logSource)).add(new r3.c(count, reason));
                }
                // One metrics entry is built per log source, in the iteration order of the map the
                // caller passed in.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    String key = (String) entry.getKey();
                    List value = (List) entry.getValue();
                    r3.d_2 sourceMetrics = new r3.d_2(key, Collections.unmodifiableList(value));
                    metricsBuilder.b.add(sourceMetrics);
                }
                // The store's clock reading and 0 build the value passed to Z(), and the result
                // becomes the first part of the metrics.
                long now = eventStore.s.a();
                metricsBuilder.a = (r3.f_2) eventStore.Z(new v3.n(now, 0));
                long pageCount = eventStore.X().compileStatement("PRAGMA page_count").simpleQueryForLong();
                // The database size in bytes is page_size times page_count; for example, 250 pages
                // of 4096 bytes give 1,024,000 bytes.
                long dbSize = eventStore.X().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                long maxSize = v3.e_2.a.b;
                r3.e_2 storageMetrics = new r3.e_2(dbSize, maxSize);
                metricsBuilder.c = new r3.b_2(storageMetrics);
                metricsBuilder.d = eventStore.v.get();
                // Only this case returns a result; cases 1 and 2 return null.
                return new r3.a_2(metricsBuilder.a, Collections.unmodifiableList(metricsBuilder.b), metricsBuilder.c,
                        metricsBuilder.d);
            }
            default -> {
                o_2 eventStore = (o_2) target;
                o3.n event = (o3.n) extra2;
                o3.s_2 transportContext = (o3.s_2) extra;
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                long pageCount = eventStore.X().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long dbSize = eventStore.X().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                v3.e_2 config = eventStore.u;
                Long rowId;
                // Once the database has reached the configured limit the event is not stored. One
                // drop with CACHE_FULL is recorded for its transport name, and -1 stands in for
                // the row id.
                if (dbSize >= config.e()) {
                    eventStore.d(1L, r3.c.a_2.CACHE_FULL, event.g());
                    rowId = -1L;
                } else {
                    // An existing transport_contexts row for this context is reused. Otherwise a
                    // new row is inserted with next_request_ms 0 and, when present, the extras
                    // Base64-encoded with the default flags (0).
                    Long existingId = o_2.Y(sQLiteDatabase, transportContext);
                    long contextId;
                    if (existingId != null) {
                        contextId = existingId;
                    } else {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("backend_name", transportContext.b());
                        contentValues.put("priority", Integer.valueOf(y3.a_2.a(transportContext.d())));
                        contentValues.put("next_request_ms", Integer.valueOf(0));
                        if (transportContext.c() != null) {
                            contentValues.put("extras", Base64.encodeToString(transportContext.c(), 0));
                        }
                        contextId = sQLiteDatabase.insert("transport_contexts", null, contentValues);
                    }
                    int maxBlobSize = config.d();
                    byte[] bArr = event.d().b;
                    // A payload of up to maxBlobSize bytes is stored inline in events.payload. A
                    // larger one leaves an empty array there and is written to event_payloads
                    // instead, which is where case 2 reads it back from.
                    boolean inline = bArr.length <= maxBlobSize;
                    ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("context_id", Long.valueOf(contextId));
                    contentValues2.put("transport_name", event.g());
                    contentValues2.put("timestamp_ms", Long.valueOf(event.e()));
                    contentValues2.put("uptime_ms", Long.valueOf(event.h()));
                    contentValues2.put("payload_encoding", event.d().a.a);
                    contentValues2.put("code", event.c());
                    contentValues2.put("num_attempts", Integer.valueOf(0));
                    contentValues2.put("inline", Boolean.valueOf(inline));
                    contentValues2.put("payload", inline ? bArr : new byte[0]);
                    long insert = sQLiteDatabase.insert("events", null, contentValues2);
                    if (!inline) {
                        // Splits the payload into chunks of at most maxBlobSize bytes.
                        int chunkCount = (int) Math.ceil((double) bArr.length / maxBlobSize);
                        // For a 2500-byte payload with maxBlobSize 1000, chunkCount is 3. The
                        // chunks cover bytes 0 to 999, 1000 to 1999 and 2000 to 2499, with
                        // sequence_num 1, 2 and 3, and case 2 reassembles them ordered by
                        // sequence_num.
                        for (int sequence = 1; sequence <= chunkCount; sequence++) {
                            byte[] copyOfRange = Arrays.copyOfRange(bArr, (sequence - 1) * maxBlobSize,
                                    Math.min(sequence * maxBlobSize, bArr.length));
                            ContentValues contentValues3 = new ContentValues();
                            contentValues3.put("event_id", Long.valueOf(insert));
                            contentValues3.put("sequence_num", Integer.valueOf(sequence));
                            contentValues3.put("bytes", copyOfRange);
                            sQLiteDatabase.insert("event_payloads", null, contentValues3);
                        }
                    }
                    // Each metadata entry of the event becomes one event_metadata row tied to the
                    // new event's row id.
                    for (Map.Entry entry : Collections.unmodifiableMap(event.b()).entrySet()) {
                        ContentValues contentValues4 = new ContentValues();
                        contentValues4.put("event_id", Long.valueOf(insert));
                        contentValues4.put("name", (String) entry.getKey());
                        contentValues4.put("value", (String) entry.getValue());
                        sQLiteDatabase.insert("event_metadata", null, contentValues4);
                    }
                    rowId = insert;
                }
                // The new events row id is returned, or -1 when the store was full and nothing was
                // written.
                return rowId;
            }
        }
    }

}
