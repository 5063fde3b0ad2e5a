package app.transaction.callbacks;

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
public final class ResponseHandler implements w3.b_2.a_2, o_2.a_2, l3.h_2, Observer {

    /**
     * Selects the branch in apply and onChanged. What target, extra and extra2 hold depends
     * entirely on this value, and every branch casts them without checks, so a mismatch throws
     * ClassCastException.
     */
    public final int caseIndex;
    public final Object target;
    public final Object extra;
    public final Object extra2;

    /**
     * Used by the onChanged cases. Arguments must be passed in the order the matching branch casts
     * them: target, extra, extra2.
     */
    public ResponseHandler(int caseIndex, Object target, Object extra, Object extra2) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.extra = extra;
        this.extra2 = extra2;
    }

    /**
     * The argument order differs from the other constructor: extra2 comes second and the transport
     * context third, and the context is stored in extra. The default branch of apply reads it back
     * from extra.
     */
    public ResponseHandler(o_2 eventStore, Object extra2, o3.s_2 transportContext, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = eventStore;
        this.extra2 = extra2;
        this.extra = transportContext;
    }

    /**
     * Runs with a null exception on the success path. A thread is started with reportSender and
     * the latch, and this thread then waits at most two seconds. After that, report goes to
     * taskSource.d whether or not the latch reached zero, because the boolean that await returns
     * is ignored. A non-null exception skips the wait and goes to taskSource.c instead.
     */
    @Override
    public final void d(Exception exception) {
        w8.b_2 reportSender = (w8.b_2) target;
        q6.j_2 taskSource = (q6.j_2) extra;
        z_2 report = (z_2) extra2;
        if (exception == null) {
            CountDownLatch latch = new CountDownLatch(1);
            new Thread(new d1.l_2(10, reportSender, latch)).start();
            TimeUnit timeUnit = TimeUnit.SECONDS;

            // TimeUnit.SECONDS.toNanos(2) is 2,000,000,000. The deadline is fixed once here, so
            // repeated waits after interrupts share the same two-second budget instead of
            // restarting it.
            long nanos = timeUnit.toNanos(2L);
            long awaitUntil = System.nanoTime() + nanos;
            boolean interrupted = false;
            // Waits up to two seconds without giving up on interrupts; the interrupt flag is restored afterwards.
            try {
                // The loop ends only when await returns normally, either because the count reached
                // zero or because the time ran out. An interrupt sends it round again.
                for (;;) {
                    try {
                        latch.await(nanos, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException ignored) {
                        // After an interrupt, only the time left before awaitUntil is waited. If
                        // that is zero or negative, await returns at once and the loop breaks. For
                        // example, an interrupt 1.5 s in leaves 500,000,000 ns.
                        nanos = awaitUntil - System.nanoTime();
                        interrupted = true;
                    }
                }
            } finally {
                if (interrupted) {
                    // The interrupt is swallowed inside the loop and re-asserted here, so code
                    // further up the stack still sees the thread as interrupted.
                    Thread.currentThread().interrupt();
                }
            }
            // Reached both when the latch counted down and when the two seconds ran out.
            taskSource.d(report);
            return;
        }
        taskSource.c(exception);
    }

    /**
     * Makes two calls on scheduler members in this fixed order, both with the same transport
     * context, and always returns null.
     */
    @Override
    public final Object a() {
        c scheduler = (c) target;
        o3.s_2 transportContext = (o3.s_2) extra;
        o3.n event = (o3.n) extra2;
        scheduler.d.C(transportContext, event);
        scheduler.a.a(transportContext, 1);
        return null;
    }

    /**
     * Cases 1 to 3 and the default handle the event tables. Depending on the case, obj is a
     * SQLiteDatabase or a Cursor. Any caseIndex other than 1, 2 or 3 lands in the default insert
     * branch, including the indexes used by onChanged.
     */
    @Override
    public final Object apply(Object obj) {
        switch (caseIndex) {

            case 1 -> {
                o_2 eventStore = (o_2) target;
                String queryString0 = (String) extra;
                String queryString1 = (String) extra2;
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                // The first statement runs before the query so that the rawQuery on the same
                // database sees its effect.
                sQLiteDatabase.compileStatement(queryString0).execute();
                o_2.d0(sQLiteDatabase.rawQuery(queryString1, null), new v3.l_2(eventStore, 2));
                // This runs after the query results have been handed on. Any event with 16 or more
                // attempts is removed outright, whatever else happened above.
                sQLiteDatabase.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            }
            // Cursor columns are read by position: 0 event id, 1 to 3 builder fields, 4 encoding
            // name, 5 inline payload, 6 an optional int, 7 the inline flag. The query that
            // produced the cursor must keep this column order.
            case 2 -> {
                o_2 eventStore = (o_2) target;
                List list = (List) extra2;
                o3.s_2 transportContext = (o3.s_2) extra;
                Cursor cursor = (Cursor) obj;
                while (cursor.moveToNext()) {
                    long eventId = cursor.getLong(0);
                    // The inline flag was written from a Boolean, which is stored as 1 or 0, so
                    // any non-zero value means inline.
                    boolean inline = cursor.getInt(7) != 0;
                    o3.h_2.a_2 builder = new o3.h_2.a_2();
                    // Each event gets its own map, so events built in this loop never share
                    // metadata storage.
                    builder.f = new HashMap<>();
                    builder.d(cursor.getString(1));
                    builder.d = cursor.getLong(2);
                    builder.e = cursor.getLong(3);
                    String encodingName = cursor.getString(4);
                    // A null encoding column falls back to the store's o_2.w instead of creating
                    // an encoding from null.
                    l3.b_2 encoding = encodingName == null ? o_2.w : new l3.b_2(encodingName);
                    if (inline) {
                        builder.c(new m_2(encoding, cursor.getBlob(5)));
                    } else {
                        // Payloads that were too big are stored in chunks in event_payloads.
                        builder.c(new m_2(encoding, (byte[]) o_2.d0(eventStore.X().query("event_payloads",
                                new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null,
                                null, "sequence_num"), new y1.s_2(10))));
                    }
                    // A NULL in column 6 leaves builder.b unset rather than setting it to 0.
                    if (!cursor.isNull(6)) {
                        builder.b = cursor.getInt(6);
                    }
                    o3.h_2 event = builder.b();
                    // Results are appended to the caller's list, and nothing is returned. An empty
                    // cursor leaves the list unchanged.
                    list.add(new v3.b_2(eventId, transportContext, event));
                }
                return null;
            }
            // Each cursor row is (log source, reason code, count). Rows are grouped per log source
            // into the caller-supplied map before the metrics are assembled.
            case 3 -> {
                o_2 eventStore = (o_2) target;
                Map map = (Map) extra;
                r3.a_2.a_3 metricsBuilder = (r3.a_2.a_3) extra2;
                Cursor cursor = (Cursor) obj;
                while (cursor.moveToNext()) {
                    String logSource = cursor.getString(0);
                    int reasonCode = cursor.getInt(1);
                    // Code 0, and any code outside 1 to 6, keeps REASON_UNKNOWN. Unmatched codes
                    // are also passed to s3.a_2.a together with the text below.
                    r3.c.a_2 reason = r3.c.a_2.REASON_UNKNOWN;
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
                    // The first row for a source creates its list. Later rows for the same source
                    // append, so a source keeps every row in cursor order.
                    if (!map.containsKey(logSource)) {
                        map.put(logSource, new ArrayList<>());
                    }
                    ((List) map.get(logSource)).add(new r3.c(count, reason));
                }
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    String key = (String) entry.getKey();
                    List value = (List) entry.getValue();
                    // Each per-source list is wrapped as unmodifiable before it is added.
                    r3.d_2 sourceMetrics = new r3.d_2(key, Collections.unmodifiableList(value));
                    metricsBuilder.b.add(sourceMetrics);
                }
                long now = eventStore.s.a();
                metricsBuilder.a = (r3.f_2) eventStore.Z(new v3.n(now, 0));
                // The database size is page_size × page_count. For example, 4096-byte pages × 250
                // pages = 1,024,000 bytes.
                long pageCount = eventStore.X().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long dbSize = eventStore.X().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                long maxSize = v3.e_2.a.b;
                // Pairs the current size with the maximum taken from v3.e_2.a.b.
                r3.e_2 storageMetrics = new r3.e_2(dbSize, maxSize);
                metricsBuilder.c = new r3.b_2(storageMetrics);
                metricsBuilder.d = eventStore.v.get();
                // The builder's list is wrapped as unmodifiable in the returned value.
                return new r3.a_2(metricsBuilder.a, Collections.unmodifiableList(metricsBuilder.b), metricsBuilder.c,
                        metricsBuilder.d);
            }
            // Stores one event. Returns the new events row id, or -1 when the size limit stops the
            // write.
            default -> {
                o_2 eventStore = (o_2) target;
                o3.n event = (o3.n) extra2;
                o3.s_2 transportContext = (o3.s_2) extra;
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                long pageCount = eventStore.X().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long dbSize = eventStore.X().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                v3.e_2 config = eventStore.u;
                Long rowId;
                // At or above the limit from config.e(), nothing is written. A single drop is
                // recorded with reason CACHE_FULL under the same name that would have gone into
                // transport_name, and -1 is returned.
                if (dbSize >= config.e()) {
                    eventStore.d(1L, r3.c.a_2.CACHE_FULL, event.g());
                    rowId = -1L;
                } else {
                    // The existing transport context row is reused when there is one. Otherwise a
                    // row is created with next_request_ms set to 0.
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
                            // Flag 0 is Base64.DEFAULT, which adds line breaks to longer output.
                            // When extras is null the column is left out of the row.
                            contentValues.put("extras", Base64.encodeToString(transportContext.c(), 0));
                        }
                        contextId = sQLiteDatabase.insert("transport_contexts", null, contentValues);
                    }
                    int maxBlobSize = config.d();
                    byte[] bArr = event.d().b;
                    // The comparison is inclusive: a payload exactly maxBlobSize bytes long is
                    // still stored inline.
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
                    // When the event is not inline, the payload column holds an empty array and
                    // the bytes go into event_payloads below.
                    contentValues2.put("payload", inline ? bArr : new byte[0]);
                    // This row id links every chunk and metadata row to the event.
                    long insert = sQLiteDatabase.insert("events", null, contentValues2);
                    if (!inline) {
                        // Splits the payload into chunks of at most maxBlobSize bytes.
                        int chunkCount = (int) Math.ceil((double) bArr.length / maxBlobSize);
                        // sequence_num starts at 1 and rises by one per chunk. The reader in case
                        // 2 orders by sequence_num, so this numbering is what puts the chunks back
                        // in order.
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
                    // One event_metadata row is written per entry. An empty metadata map writes
                    // none.
                    for (Map.Entry entry : Collections.unmodifiableMap(event.b()).entrySet()) {
                        ContentValues contentValues4 = new ContentValues();
                        contentValues4.put("event_id", Long.valueOf(insert));
                        contentValues4.put("name", (String) entry.getKey());
                        contentValues4.put("value", (String) entry.getValue());
                        sQLiteDatabase.insert("event_metadata", null, contentValues4);
                    }
                    rowId = insert;
                }
                return rowId;
            }
        }
    }

    /**
     * Cases 6 to 18 receive LiveData results for the screens. Any other index, including 0 to 5,
     * goes to onSubscriberLookup. A null result is always handled as a failed call.
     */
    @Override
    public final void onChanged(Object result) {
        // Throughout this method, AppHelper.clearState is called just before each showStatusDialog
        // call. Keep that pairing when adding branches.
        AppHelper appHelper = AppHelper.INSTANCE;
        switch (caseIndex) {
            case 6 -> {
                CashOutController cashOutController = (CashOutController) target;
                String msisdn = (String) extra;
                Dialog progressDialog = (ProgressDialog) extra2;
                AgentResponse agentResponse = (AgentResponse) result;
                Fragment fragment = cashOutController.fragment;
                if (agentResponse != null) {
                    // The agent data is copied before iteration, so the loop walks a snapshot of
                    // the response list.
                    Iterator it = new ArrayList<>(agentResponse.getAgentData()).iterator();
                    while (it.hasNext()) {
                        for (AgentResponse.AgentSublocation sublocation : ((AgentResponse.AgentLocation) it.next()).getSublocations()) {
                            // With an empty msisdn, no agent is matched, but every sublocation's
                            // agents are still collected.
                            if (!msisdn.equalsIgnoreCase("")) {
                                for (AgentResponse.Agent agent : sublocation.getAgents()) {
                                    // An agent matches on code or phone, compared
                                    // case-insensitively. selectAgent is called for every match,
                                    // not only the first.
                                    if (!msisdn.equalsIgnoreCase(agent.getCode()) && !msisdn.equalsIgnoreCase(agent.getPhone())) {
                                        continue;
                                    }
                                    cashOutController.selectAgent(agent.getName(), agent.getCode(), agent.getMsisdn());
                                }
                            }
                            // Agents are appended to the shared NetworkState.agents list. This
                            // handler only ever appends to it.
                            NetworkState.agents.addAll(sublocation.getAgents());
                        }
                    }
                    NetworkState.agentsLoaded = true;
                    // The suggestions receive a copy, so they do not hold the shared list itself.
                    cashOutController.showAgentSuggestions(new ArrayList<>(NetworkState.agents));
                    progressDialog.dismiss();
                    AppUtils.logEvent(fragment.getActivity(), "Cash Out", "Cash Out_agentslist", "1");
                } else {
                    progressDialog.dismiss();
                    AppHelper.clearState();
                    appHelper.showStatusDialog(fragment.getActivity(), "SOMETHING WENT WRONG", "Unable to fetch agents list, Please try again", "fail");
                    AppUtils.logEvent(fragment.getActivity(), "Cash Out", "Cash Out_agentslist", "0");
                }
            }

            case 7 -> {
                HomeServicesHelper homeServicesHelper = (HomeServicesHelper) target;
                BaseFormBinding baseFormBinding = (BaseFormBinding) extra;
                Dialog dialog = (Dialog) extra2;
                TransactionResponse transactionDeposit = (TransactionResponse) result;
                if (transactionDeposit != null) {
                    FragmentActivity activity = homeServicesHelper.activity;
                    // The status checks run in order, and the first match wins. The errors-based
                    // checks only run when none of the plain status strings matched.
                    if (transactionDeposit.getStatus() != null && transactionDeposit.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                        // Only this branch dismisses the progress dialog directly. The other
                        // branches call hideProgress.
                        homeServicesHelper.progressDialog.dismiss();
                        AppUtils.logEvent(activity, "Dashboard", "DashboardAddBalanceOTPVal", "0");
                        AppHelper.clearState();
                        appHelper.showStatusDialog(activity, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                    } else if (transactionDeposit.getStatus() != null && transactionDeposit.getStatus().equalsIgnoreCase("servererror")) {
                        homeServicesHelper.hideProgress();
                        AppUtils.logEvent(activity, "Dashboard", "DashboardAddBalanceOTPVal", "0");
                        AppHelper.clearState();
                        appHelper.showStatusDialog(activity, "servererror", "Please try after sometime", "fail");
                    } else if (transactionDeposit.getStatus() != null && transactionDeposit.getStatus().equalsIgnoreCase("Bad Request")) {
                        homeServicesHelper.hideProgress();
                        AppUtils.logEvent(activity, "Dashboard", "DashboardAddBalanceOTPVal", "0");
                        AppHelper.clearState();
                        appHelper.showStatusDialog(activity, "Bad Request", "Please try after sometime", "fail");
                    } else if (transactionDeposit.getStatus() != null && transactionDeposit.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                        // Session expiry is not logged as a failed OTP validation, unlike the
                        // other error branches.
                        homeServicesHelper.hideProgress();
                        AppHelper.clearState();
                        appHelper.showStatusDialog(activity, "Session Expired", "Please Login again to continue further.", "fail");
                    } else if (transactionDeposit.getErrors() != null && transactionDeposit.getErrors().getStatus() != null && transactionDeposit.getErrors().getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                        homeServicesHelper.hideProgress();
                        AppHelper.clearState();
                        appHelper.showStatusDialog(activity, "Session Expired", "Please Login again to continue further.", "fail");
                    } else if (transactionDeposit.getErrors() != null && transactionDeposit.getErrors().getStatus() != null && transactionDeposit.getStatus().equalsIgnoreCase("ERROR")) {
                        homeServicesHelper.hideProgress();
                        AppUtils.logEvent(activity, "Dashboard", "DashboardAddBalanceOTPVal", "0");
                        // Without error messages, no dialog is shown; the progress is still
                        // hidden.
                        if (transactionDeposit.getErrors().getMessage() != null) {
                            AppHelper.clearState();
                            appHelper.showStatusDialog(activity, "SOMETHING WENT WRONG", (String) transactionDeposit.getErrors().getMessage().get(0), "fail");
                        }
                    } else if (transactionDeposit.getTransactionstatus() != null && transactionDeposit.getTransactionstatus().equalsIgnoreCase("completed")) {
                        AppUtils.logEvent(activity, "Dashboard", "DashboardAddBalanceOTPVal", "1");
                        homeServicesHelper.receiptId = transactionDeposit.getTransactionreceipt();
                        homeServicesHelper.hideProgress();
                        baseFormBinding.otpLayout.setVisibility(View.GONE);
                        baseFormBinding.otpButton.setVisibility(View.GONE);
                        baseFormBinding.detailsLayout.setVisibility(View.VISIBLE);
                        EditText firstNameInput = baseFormBinding.firstNameInput;
                        firstNameInput.setEnabled(false);
                        EditText lastNameInput = baseFormBinding.lastNameInput;
                        lastNameInput.setEnabled(false);
                        EditText amountInput = baseFormBinding.amountInput;
                        amountInput.setEnabled(false);
                        // Metadata keys are matched case-insensitively. A failing entry is skipped
                        // silently, so the remaining entries are still read.
                        for (int i = 0; i < transactionDeposit.getMetadata().size(); i++) {
                            try {
                                if (((TransactionResponse.Metadata) transactionDeposit.getMetadata().get(i)).getKey().equalsIgnoreCase("fname")) {
                                    homeServicesHelper.firstName = ((TransactionResponse.Metadata) transactionDeposit.getMetadata().get(i)).getValue();
                                    firstNameInput.setText(homeServicesHelper.firstName);
                                }
                                if (((TransactionResponse.Metadata) transactionDeposit.getMetadata().get(i)).getKey().equalsIgnoreCase("lname")) {
                                    homeServicesHelper.lastName = ((TransactionResponse.Metadata) transactionDeposit.getMetadata().get(i)).getValue();
                                    lastNameInput.setText(homeServicesHelper.lastName);
                                }
                                if (((TransactionResponse.Metadata) transactionDeposit.getMetadata().get(i)).getKey().equalsIgnoreCase("mmoamount")) {
                                    amountInput.setText(((TransactionResponse.Metadata) transactionDeposit.getMetadata().get(i)).getValue());
                                }
                                if (((TransactionResponse.Metadata) transactionDeposit.getMetadata().get(i)).getKey().equalsIgnoreCase("mmo_recipient")) {
                                    homeServicesHelper.recipient = ((TransactionResponse.Metadata) transactionDeposit.getMetadata().get(i)).getValue();
                                }
                            } catch (Exception ignored) {
                            }
                        }

                        // The buttons are re-bound, so Proceed now redeems, using the same dialog.
                        baseFormBinding.resetButton.setOnClickListener(new ResetFormListener(homeServicesHelper, dialog));
                        TextView proceedButton = baseFormBinding.proceedButton;
                        proceedButton.setText("Proceed");
                        proceedButton.setOnClickListener(new RedeemClickListener(homeServicesHelper, baseFormBinding, dialog));
                    } else {
                        homeServicesHelper.hideProgress();
                    }
                }
            }

            case 8 -> {
                RefundInitiator refundInitiator = (RefundInitiator) target;
                Dialog dialog = (ProgressDialog) extra;
                String recipientResponse = (String) extra2;
                SelfViewResponse selfViewResponse = (SelfViewResponse) result;
                Fragment fragment = refundInitiator.fragment;
                if (selfViewResponse != null) {
                    // A status that is neither UN_AUTHORIZED nor ERROR falls through to the name
                    // and category check below.
                    if (selfViewResponse.getStatus() != null) {
                        if (selfViewResponse.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            dialog.dismiss();
                            AppHelper.clearState();
                            appHelper.showStatusDialog(fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                        } else if (selfViewResponse.getStatus().equalsIgnoreCase("ERROR")) {
                            String errorTitle = selfViewResponse.getErrors().getTitle();
                            if (selfViewResponse.getErrors().getMessage() != null) {
                                errorTitle = (String) selfViewResponse.getErrors().getMessage().get(0);
                            }
                            // matches requires the whole string to be digits, so an empty
                            // recipient is not treated as a number. A non-numeric recipient goes
                            // to the confirm dialog using its raw text and an empty category.
                            if (recipientResponse.matches("[0-9]+")) {
                                AppHelper.clearState();
                                appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Transaction failed, Entered mobile number is not registered as customer with PayWallet+", "fail");
                            } else {
                                refundInitiator.showConfirmDialog(refundInitiator.currency, recipientResponse, "");
                            }
                        } else if (selfViewResponse.getName() != null && (selfViewResponse.getCategory().equalsIgnoreCase("subscriber") || selfViewResponse.getCategory().equalsIgnoreCase("agent") || selfViewResponse.getCategory().equalsIgnoreCase("agent_emp") || selfViewResponse.getCategory().equalsIgnoreCase("distributor") || selfViewResponse.getCategory().equalsIgnoreCase("distributor_emp"))) {
                            String name = selfViewResponse.getName();
                            // The family name is appended after a space only when present. For
                            // example, "Ann" and "Lee" become "Ann Lee".
                            if (selfViewResponse.getFamilyName() != null) {
                                name = selfViewResponse.getName() + " " + selfViewResponse.getFamilyName();
                            }
                            refundInitiator.showConfirmDialog(refundInitiator.currency, name, selfViewResponse.getCategory());
                        } else if (recipientResponse.matches("[0-9]+")) {
                            AppHelper.clearState();
                            appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Transaction failed, Entered mobile number is not registered as customer with PayWallet+", "fail");
                        } else {
                            refundInitiator.showConfirmDialog(refundInitiator.currency, recipientResponse, "");
                        }
                        // Runs after every status branch, including UN_AUTHORIZED, which has
                        // already dismissed the dialog.
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        AppHelper.clearState();
                        appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Transaction failed, Entered mobile number is not registered as customer with PayWallet+", "fail");
                    }
                } else {
                    dialog.dismiss();
                    AppHelper.clearState();
                    appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Something went wrong, please try again", "fail");
                }
            }
            case 9 -> {
                MoneyOrderCreatePresenter moneyOrderCreatePresenter = (MoneyOrderCreatePresenter) target;
                ProgressDialog progressDialog2 = (ProgressDialog) extra;
                String recipientResponse2 = (String) extra2;
                SelfViewResponse selfViewResponse2 = (SelfViewResponse) result;
                RegistrationFormBinding registrationFormBinding = moneyOrderCreatePresenter.binding;
                Fragment fragment = moneyOrderCreatePresenter.fragment;
                if (selfViewResponse2 != null) {
                    if (selfViewResponse2.getStatus() != null) {
                        if (selfViewResponse2.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            if (progressDialog2 != null) {
                                progressDialog2.dismiss();
                            }
                            AppHelper.clearState();
                            appHelper.showStatusDialog(fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                        } else if (selfViewResponse2.getStatus().equalsIgnoreCase("ERROR")) {
                            String string = selfViewResponse2.getErrors().getTitle();
                            String errorCode = selfViewResponse2.getErrors().getStatus();
                            if (selfViewResponse2.getErrors().getMessage() != null) {
                                string = (String) selfViewResponse2.getErrors().getMessage().get(0);
                            }
                            // Error status "400" still proceeds to sendMoney, using the phone,
                            // password and email inputs from the form.
                            if (errorCode.equalsIgnoreCase("400")) {
                                moneyOrderCreatePresenter.sendMoney(progressDialog2, registrationFormBinding.phoneInput.getText().toString(), registrationFormBinding.passwordInput.getText().toString(), registrationFormBinding.emailInput.getText().toString());
                            } else {
                                progressDialog2.dismiss();
                                // When the first error message is "Token is invalid", the
                                // recipientResponse2 text is shown instead of the message.
                                if (selfViewResponse2.getErrors().getMessage() == null || !string.equalsIgnoreCase("Token is invalid")) {
                                    if (selfViewResponse2.getErrors().getMessage() == null || (!string.equalsIgnoreCase("Agent not available") && !string.equalsIgnoreCase("Access Denied"))) {
                                        AppHelper.clearState();
                                        appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", string, "fail");
                                    } else {
                                        AppHelper.clearState();
                                        appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Access denied, you can't perform transaction to this number", "fail");
                                    }
                                } else {
                                    AppHelper.clearState();
                                    appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", recipientResponse2, "fail");
                                }
                            }
                        } else if (selfViewResponse2.getName() == null) {
                            moneyOrderCreatePresenter.sendMoney(progressDialog2, "", "", "");
                        } else {
                            progressDialog2.dismiss();
                            // These three categories are refused. Any other named category shows
                            // recipientResponse2 as the failure text.
                            if (selfViewResponse2.getCategory().equalsIgnoreCase("agent") || selfViewResponse2.getCategory().equalsIgnoreCase("distributor") || selfViewResponse2.getCategory().equalsIgnoreCase("merchant")) {
                                AppHelper.clearState();
                                appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Access denied, you can't perform transaction to this number", "fail");
                            } else {
                                AppHelper.clearState();
                                appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", recipientResponse2, "fail");
                            }
                        }
                        // primaryLabel is made clickable again on every path with a status, so the
                        // form can be submitted again.
                        registrationFormBinding.primaryLabel.setClickable(true);
                    } else {
                        registrationFormBinding.primaryLabel.setClickable(true);
                        progressDialog2.dismiss();
                        AppHelper.clearState();
                        appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Access denied, you can't perform transaction to this number", "fail");
                    }
                } else {
                    registrationFormBinding.primaryLabel.setClickable(true);
                    progressDialog2.dismiss();
                    AppHelper.clearState();
                    appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Something went wrong, please try again", "fail");
                }
            }
            case 10 -> {
                OtpVerificationController otpVerificationController = (OtpVerificationController) target;
                String action = (String) extra;
                Dialog dialog = (ProgressDialog) extra2;
                RegisterDTO registerDTO = (RegisterDTO) result;
                OtpFormBinding otpFormBinding = otpVerificationController.binding;
                // The progress bar is hidden before any check, including when the result is null.
                otpFormBinding.progressBar.setVisibility(View.GONE);
                Activity activity = otpVerificationController.activity;
                if (registerDTO != null) {
                    String status = registerDTO.getStatus();
                    View timerView = otpFormBinding.timerView;
                    TextView resendText = otpFormBinding.resendText;
                    ViewDataBinding rootBinding = otpFormBinding;
                    // A null status is handled like "success" and goes on to the action check
                    // below.
                    if (status != null && !registerDTO.getStatus().equalsIgnoreCase("success")) {
                        // A pending status is treated as a successful resend, and the resend
                        // countdown restarts.
                        if (registerDTO.getStatus().equalsIgnoreCase("pending")) {
                            timerView.setVisibility(View.VISIBLE);
                            resendText.setEnabled(false);
                            resendText.setTextColor(activity.getResources().getColor(R.color.blue_light2_opacity));
                            dialog.dismiss();
                            otpVerificationController.startResendTimer();
                            AppHelper.clearState();
                            appHelper.showStatusDialog(activity, "Success", "OTP resent Successfully", "success");
                        } else if (registerDTO.getStatus().equalsIgnoreCase("ERROR")) {
                            String errorTitle = registerDTO.getErrors().getTitle();
                            if (registerDTO.getErrors().getMessage() != null) {
                                errorTitle = (String) registerDTO.getErrors().getMessage().get(0);
                            }
                            dialog.dismiss();
                            if (otpVerificationController.resetPassword) {
                                // The second error parameter carries the number of attempts left.
                                if (registerDTO.getErrors().getErrorparameters().size() > 1) {
                                    String attemptsLeft = ((RegisterDTO.Errorparameters) registerDTO.getErrors().getErrorparameters().get(1)).getValue();
                                    // Only the values "2", "1" and "0" show a dialog. Any other
                                    // value dismisses the progress and shows nothing.
                                    if (attemptsLeft.equalsIgnoreCase("2")) {
                                        AppHelper.clearState();
                                        appHelper.showStatusDialog(activity, "OOPS! Incorrect OTP", "The OTP you entered does not match the one we sent via SMS and email. Please try again. You have 2 more attempts left.", "fail");
                                    } else if (attemptsLeft.equalsIgnoreCase("1")) {
                                        AppHelper.clearState();
                                        appHelper.showStatusDialog(activity, "OOPS! Incorrect OTP", "The OTP you entered does not match the one we sent via SMS and email. Please try again. Your account will be locked on the next unsuccessful attempt.", "fail");
                                    } else if (attemptsLeft.equalsIgnoreCase("0")) {
                                        AppHelper.clearState();
                                        appHelper.showStatusDialog(activity, "OOPS! ACCOUNT LOCKED", "Your account is now locked. Please contact Customer Support at https://support.example or call 555-0100 for further assistance.", "fail");
                                    }
                                } else {
                                    AppHelper.clearState();
                                    appHelper.showStatusDialog(activity, "OOPS! ACCOUNT LOCKED", "Your account is now locked. Please contact Customer Support at https://support.example or call 555-0100 for further assistance.", "fail");
                                }
                            } else {
                                AppHelper.clearState();
                                appHelper.showStatusDialog(activity, "Error", errorTitle, "fail");
                            }
                        } else if (registerDTO.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            AppHelper.clearState();
                            appHelper.showStatusDialog(activity, "Session Expired", "Please Login again to continue further.", "fail");
                        } else if (registerDTO.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                            AppHelper.clearState();
                            appHelper.showStatusDialog(activity, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                        }
                    } else if (action.equalsIgnoreCase("otp")) {
                        dialog.dismiss();
                        if (otpVerificationController.resetPassword) {
                            // The literal "No Secret Question" blocks the reset. Otherwise the
                            // security question screen opens with the question id and msisdn.
                            if (registerDTO.getSecretquestionID().equalsIgnoreCase("No Secret Question")) {
                                AppHelper.clearState();
                                appHelper.showStatusDialog(activity, "Error", "Oops! You did not set a security question. Please contact Customer Support at 555-0100 or Live chat at https://support.example for further assistance.", "fail");
                            } else {
                                Intent intent = new Intent(activity, SecurityQuestionUpdate.class);
                                intent.putExtra("secretquestionID", registerDTO.getSecretquestionID());
                                intent.putExtra("msisdn", otpVerificationController.msisdn);
                                activity.startActivity(intent);
                                // This activity is finished, so going back does not return to the
                                // OTP screen.
                                activity.finish();
                            }
                        } else {
                            // The success dialog fills the screen: feature 1 is
                            // Window.FEATURE_NO_TITLE, -1 is MATCH_PARENT, and ColorDrawable(0) is
                            // transparent. It cannot be cancelled, so it only closes through its
                            // buttons.
                            RegistrationSuccessBinding4 successBinding = (RegistrationSuccessBinding4) androidx.databinding.e_2.b(LayoutInflater.from(activity), R.layout.activity_registration_successful, null);
                            successBinding.setHandler(otpVerificationController);
                            otpVerificationController.successDialog = new Dialog(activity);
                            otpVerificationController.successDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                            otpVerificationController.successDialog.requestWindowFeature(1);
                            otpVerificationController.successDialog.setCancelable(false);
                            otpVerificationController.successDialog.setContentView(successBinding.e);
                            otpVerificationController.successDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            otpVerificationController.successDialog.getWindow().setLayout(-1, -1);
                            otpVerificationController.successDialog.show();
                            // The screen underneath is dimmed to 60% opacity while the dialog
                            // shows.
                            rootBinding.e.setAlpha(0.6F);
                            successBinding.closeButton.setOnClickListener(new NavClickListener(otpVerificationController, 0));
                            // The shared resend timer is cancelled, so it does not keep running
                            // behind the success dialog.
                            OtpVerificationController.resendTimer.cancel();
                            TextView continueButton = successBinding.continueButton;
                            TextView messageText = successBinding.messageText;
                            // Agent-led registration takes precedence over the reset-password and
                            // registration texts.
                            if (otpVerificationController.registeredByAgent) {
                                messageText.setText(R.string.sub_registrationbyAgent_success);
                                continueButton.setText(R.string.take_me_to_dashBoard);
                                successBinding.agentNoteLayout.setVisibility(View.VISIBLE);
                                AppUtils.logEvent(activity, "Register Subscriber", "Register Subscriber_Register Subscriber", "1");
                            } else {
                                TextView titleText = successBinding.titleText;
                                TextView descriptionText = successBinding.descriptionText;
                                if (otpVerificationController.resetPassword) {
                                    titleText.setText(R.string.password_reset_success);
                                    messageText.setText(R.string.password_reset);
                                    descriptionText.setText(R.string.password_reset_created);
                                    AppUtils.logEvent(activity, "Reset Password", "Reset Password_Reset Password", "1");
                                } else {
                                    titleText.setText(R.string.registration_submitted);
                                    messageText.setVisibility(View.GONE);
                                    descriptionText.setGravity(Gravity.START);
                                    descriptionText.setText(R.string.registration_created);
                                    AppUtils.logEvent(activity, "Registration", "Registration_Registration", "1");
                                }
                            }
                            continueButton.setOnClickListener(new NavClickListener(otpVerificationController, 1));
                        }
                    } else {
                        timerView.setVisibility(View.VISIBLE);
                        resendText.setEnabled(false);
                        resendText.setTextColor(activity.getResources().getColor(R.color.blue_light2_opacity));
                        dialog.dismiss();
                        otpVerificationController.startResendTimer();
                        AppHelper.clearState();
                        appHelper.showStatusDialog(activity, "Success", "OTP resend Successfully", "success");
                    }
                } else {
                    // A null result is logged as a failed registration even when the screen is in
                    // reset-password mode.
                    dialog.dismiss();
                    AppUtils.logEvent(activity, "Registration", "Registration_Registration", "0");
                }
            }
            // A prepaid lookup result. On success, the account number is kept and an estimate
            // request is chained, and its result is handled by case 13.
            case 11 -> {
                PayBillsPresenter payBillsPresenter = (PayBillsPresenter) target;
                String amount = (String) extra;
                JSONArray jsonArray = (JSONArray) extra2;
                GplPrepaidLookUpResponse gplPrepaidLookUpResponse = (GplPrepaidLookUpResponse) result;
                HomeBinding viewBinding = payBillsPresenter.viewBinding;
                if (gplPrepaidLookUpResponse != null) {
                    PayBills_InputsFragment payBills_InputsFragment = payBillsPresenter.fragment;
                    if (gplPrepaidLookUpResponse.getStatus() != null) {
                        if (gplPrepaidLookUpResponse.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            Context context = DialogUtils.dialogContext(payBillsPresenter, payBills_InputsFragment);
                            appHelper.showStatusDialog(context, "Session Expired", "Please Login again to continue further.", "fail");
                        } else if (gplPrepaidLookUpResponse.getStatus().equalsIgnoreCase("servererror")) {
                            Context context = DialogUtils.dialogContext(payBillsPresenter, payBills_InputsFragment);
                            appHelper.showStatusDialog(context, "Internal server error", "Please try after some time", "fail");
                        } else if (gplPrepaidLookUpResponse.getStatus().equalsIgnoreCase("ERROR")) {
                            String errorTitle = gplPrepaidLookUpResponse.getErrors().getTitle();
                            if (gplPrepaidLookUpResponse.getErrors().getMessage() != null) {
                                errorTitle = (String) gplPrepaidLookUpResponse.getErrors().getMessage().get(0);
                            }
                            Context context = DialogUtils.dialogContext(payBillsPresenter, payBills_InputsFragment);
                            appHelper.showStatusDialog(context, "Oops…Transaction Failed!", errorTitle, "fail");
                        } else if (gplPrepaidLookUpResponse.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                            Context context = DialogUtils.dialogContext(payBillsPresenter, payBills_InputsFragment);
                            appHelper.showStatusDialog(context, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                        } else {
                            payBillsPresenter.hideProgress();
                        }
                    } else {
                        // The account number is stored on the presenter before the estimate
                        // request uses it.
                        String accountNumber = payBillsPresenter.accountNumber = gplPrepaidLookUpResponse.getAccountNumber();
                        // The estimate is only requested while the fragment is attached to an
                        // activity and the network is up. Otherwise a no-connection dialog is
                        // shown.
                        if (payBills_InputsFragment != null && payBills_InputsFragment.getActivity() != null && NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
                            ApiRepository apiRepository = payBillsPresenter.billRepository;
                            r_2 liveData = DialogUtils.newLiveData(apiRepository);
                            JsonObject jsonObject = DialogUtils.jsonOf("accountNumber", accountNumber, "amount", amount);
                            Log.v("estimateReqObj", jsonObject.toString());
                            String bearerToken = apiRepository.bearerToken;
                            String apiKey = CurrencyFormatter.apiKey();
                            String apiSecret = CurrencyFormatter.apiSecret();
                            apiRepository.api.estimateGplPrepaid(bearerToken, apiKey, apiSecret, jsonObject).K(new GplPrepaidEstimateCallback(liveData));
                            // The case 13 observer gets jsonArray in extra2 and null in extra, and
                            // is bound to the fragment's activity.
                            liveData.d(payBills_InputsFragment.getActivity(), new ResponseHandler(13, payBillsPresenter, null, jsonArray));
                        } else {
                            Context context = DialogUtils.dialogContext(payBillsPresenter, payBills_InputsFragment);
                            appHelper.showStatusDialog(context, "No Internet Connection", "Please check your connection and try again.", "fail");
                        }
                    }
                    // The fourth layout is re-enabled on every non-null outcome.
                    viewBinding.fourthLayout.setEnabled(true);
                } else {
                    payBillsPresenter.hideProgress();
                    viewBinding.fourthLayout.setEnabled(true);
                }
            }
            case 12 -> onPayBillResult(result);

            // The prepaid estimate result. A missing status means the estimate succeeded.
            case 13 -> {
                PayBillsPresenter payBillsPresenter6 = (PayBillsPresenter) target;
                JSONArray jsonArray = (JSONArray) extra2;
                GplPrepaidLookUpResponse gplPrepaidLookUpResponse6 = (GplPrepaidLookUpResponse) result;
                if (gplPrepaidLookUpResponse6 != null) {
                    if (gplPrepaidLookUpResponse6.getStatus() != null) {
                        PayBills_InputsFragment payBills_InputsFragment = payBillsPresenter6.fragment;
                        if (gplPrepaidLookUpResponse6.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            Context context6 = DialogUtils.dialogContext(payBillsPresenter6, payBills_InputsFragment);
                            appHelper.showStatusDialog(context6, "Session Expired", "Please Login again to continue further.", "fail");
                        } else if (gplPrepaidLookUpResponse6.getStatus().equalsIgnoreCase("servererror")) {
                            Context context6 = DialogUtils.dialogContext(payBillsPresenter6, payBills_InputsFragment);
                            appHelper.showStatusDialog(context6, "Internal server error", "Please try after some time", "fail");
                        } else if (gplPrepaidLookUpResponse6.getStatus().equalsIgnoreCase("ERROR")) {
                            payBillsPresenter6.hideProgress();
                            String errorTitle = gplPrepaidLookUpResponse6.getErrors().getTitle();
                            if (gplPrepaidLookUpResponse6.getErrors().getMessage() != null) {
                                errorTitle = (String) gplPrepaidLookUpResponse6.getErrors().getMessage().get(0);
                            }
                            DialogUtils.showDialog(payBills_InputsFragment, appHelper, "Oops…Transaction Failed!", "Input not valid. Please recheck and re-enter valid input", "fail");
                        } else if (gplPrepaidLookUpResponse6.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                            Context context6 = DialogUtils.dialogContext(payBillsPresenter6, payBills_InputsFragment);
                            appHelper.showStatusDialog(context6, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                        } else {
                            payBillsPresenter6.hideProgress();
                        }
                    } else {
                        payBillsPresenter6.hideProgress();
                        // statusMessage becomes "name (account)", for example "Ann Lee (12345)".
                        // paymentDescription adds the kWh line after a blank line.
                        payBillsPresenter6.uuid = gplPrepaidLookUpResponse6.getUuid();
                        payBillsPresenter6.statusMessage = gplPrepaidLookUpResponse6.getName() + " (" + gplPrepaidLookUpResponse6.getAccountNumber() + ")";
                        payBillsPresenter6.paymentDescription = payBillsPresenter6.statusMessage + "\n \nYou will get " + gplPrepaidLookUpResponse6.getPurchasedkwh() + " kwh for the below transaction";
                        payBillsPresenter6.serviceType = "gpl";
                        // With neither flag set, the transaction is submitted straight away. A
                        // pending autopay takes precedence over a pending save.
                        if (!payBillsPresenter6.pendingSave && !payBillsPresenter6.autoPayPending) {
                            payBillsPresenter6.submitTransaction(jsonArray);
                        } else if (payBillsPresenter6.autoPayPending) {
                            payBillsPresenter6.hideProgress();
                            payBillsPresenter6.showSaveAutoPayDialog(null, null);
                        } else {
                            payBillsPresenter6.hideProgress();
                            payBillsPresenter6.showSaveAsDialog(null, payBillsPresenter6.categoryIndex, payBillsPresenter6.billerIndex, null);
                        }
                    }
                } else {
                    payBillsPresenter6.hideProgress();
                }
            }

            case 14 -> {
                ResetPasswordController resetPasswordController2 = (ResetPasswordController) target;
                JsonElement jsonObject2 = (JsonObject) extra;
                Dialog progressDialog2 = (ProgressDialog) extra2;
                RegisterDTO registerDTO2 = (RegisterDTO) result;
                if (registerDTO2 != null) {
                    if (registerDTO2.getStatus() != null) {
                        // Only "success" opens the OTP screen. An unrecognised status dismisses
                        // the progress without any dialog.
                        boolean success = registerDTO2.getStatus().equalsIgnoreCase("success");
                        Context activity = resetPasswordController2.activity;
                        if (success) {
                            PaymentFormBaseBinding paymentFormBaseBinding = resetPasswordController2.binding;
                            String rawText = paymentFormBaseBinding.mobileInput.getRawText();
                            // When emailEmpty is set, the secondary input is passed as MSISDN
                            // instead of the mobile input's raw text.
                            String string = resetPasswordController2.emailEmpty ? paymentFormBaseBinding.secondaryEditText.getText().toString() : rawText;
                            Intent intent = new Intent(activity, OtpActivity.class);
                            intent.putExtra("JSONOBJECT", jsonObject2.toString());
                            intent.putExtra("MSISDN", string);
                            intent.putExtra("ComeFrom", "resetPassword");
                            activity.startActivity(intent);
                        } else if (registerDTO2.getStatus().equalsIgnoreCase("ERROR")) {
                            String errorTitle = registerDTO2.getErrors().getTitle();
                            String message = registerDTO2.getErrors().getMessage() != null ? (String) registerDTO2.getErrors().getMessage().get(0) : errorTitle;
                            AppHelper.clearState();
                            appHelper.showStatusDialog(activity, "Error", message, "fail");
                        } else if (registerDTO2.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            AppHelper.clearState();
                            appHelper.showStatusDialog(activity, "Session Expired", "Please Login again to continue further.", "fail");
                        } else if (registerDTO2.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                            AppHelper.clearState();
                            appHelper.showStatusDialog(activity, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                        }
                    }
                    // The progress is dismissed on every path, including when the status is null.
                    progressDialog2.dismiss();
                } else {
                    progressDialog2.dismiss();
                }
            }

            case 15 -> {
                SendMoneyPresenter sendMoneyPresenter3 = (SendMoneyPresenter) target;
                ProgressDialog progressDialog3 = (ProgressDialog) extra;
                BillerDetailsBinding formBinding = (BillerDetailsBinding) extra2;
                SelfViewResponse selfViewResponse3 = (SelfViewResponse) result;
                BillerDetailsBinding billerDetailsBinding = sendMoneyPresenter3.binding;
                Fragment fragment = sendMoneyPresenter3.fragment;
                if (selfViewResponse3 != null) {
                    if (selfViewResponse3.getStatus() != null) {
                        if (selfViewResponse3.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            progressDialog3.dismiss();
                            AppHelper.clearState();
                            appHelper.showStatusDialog(fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                        } else if (selfViewResponse3.getStatus().equalsIgnoreCase("ERROR")) {
                            String errorTitle = selfViewResponse3.getErrors().getTitle();
                            String statusCode = selfViewResponse3.getErrors().getStatus();
                            if (selfViewResponse3.getErrors().getMessage() != null) {
                                errorTitle = (String) selfViewResponse3.getErrors().getMessage().get(0);
                            }
                            // Error statuses "400" and "404" switch the flow to a money order. The
                            // recipient field is locked and the name inputs are cleared for manual
                            // entry.
                            if (statusCode.equalsIgnoreCase("400") || statusCode.equalsIgnoreCase("404")) {
                                // Unknown recipient: switch to a money order and ask for the recipient's name.
                                progressDialog3.dismiss();
                                sendMoneyPresenter3.title = "SEND MONEY ORDER";
                                sendMoneyPresenter3.recipientId = "";
                                formBinding.recipientInput.setEnabled(false);
                                formBinding.contactPicker.setClickable(false);
                                AppCompatEditText firstNameInput = formBinding.firstNameInput;
                                firstNameInput.setVisibility(View.VISIBLE);
                                AppCompatEditText lastNameInput = formBinding.lastNameInput;
                                lastNameInput.setVisibility(View.VISIBLE);
                                firstNameInput.setHint("Enter First Name of Recipient");
                                lastNameInput.setHint("Enter Last Name of Recipient");
                                firstNameInput.setText("");
                                lastNameInput.setText("");
                                // The money order must be confirmed again after this switch.
                                sendMoneyPresenter3.isConfirmed = Boolean.FALSE;
                                AppCompatEditText remarksInput = formBinding.remarksInput;
                                if (sendMoneyPresenter3.title.equalsIgnoreCase("SEND MONEY")) {
                                    remarksInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                                } else {
                                    remarksInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                                }
                                remarksInput.setVisibility(View.VISIBLE);
                                firstNameInput.requestFocus();
                            } else {
                                progressDialog3.dismiss();
                                if (selfViewResponse3.getErrors().getMessage() != null && errorTitle.equalsIgnoreCase("Token is invalid")) {
                                    AppHelper.clearState();
                                    appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Insufficient funds! Please replenish wallet balance", "fail");
                                } else if (selfViewResponse3.getErrors().getMessage() == null || (!errorTitle.equalsIgnoreCase("Agent not available") && !errorTitle.equalsIgnoreCase("Access Denied"))) {
                                    AppHelper.clearState();
                                    appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", errorTitle, "fail");
                                } else {
                                    AppHelper.clearState();
                                    appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Access denied, you can't perform transaction to this number", "fail");
                                }
                                AppUtils.logEvent(fragment.getActivity(), "Send Money", "Send Money_userdetails", "0");
                            }
                        } else if (selfViewResponse3.getName() == null || selfViewResponse3.getCategory() == null) {
                            sendMoneyPresenter3.title = "SEND MONEY ORDER";
                            sendMoneyPresenter3.recipientId = "";
                            sendMoneyPresenter3.submitMmoRequest(progressDialog3, "");
                        } else if (selfViewResponse3.getCategory().equalsIgnoreCase("subscriber")) {
                            // Only the subscriber category sends as plain money. recipientId
                            // becomes "name familyName" and is also passed as the recipient name.
                            sendMoneyPresenter3.title = "SEND MONEY";
                            String recipientName = sendMoneyPresenter3.recipientId = selfViewResponse3.getName() + " " + selfViewResponse3.getFamilyName();
                            selfViewResponse3.getCategory();
                            sendMoneyPresenter3.submitMmoRequest(progressDialog3, recipientName);
                        } else {
                            progressDialog3.dismiss();
                            AppHelper.clearState();
                            appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Access denied, you can't perform transaction to this number", "fail");
                        }
                        // textTwo is made clickable again on every path with a status.
                        billerDetailsBinding.textTwo.setClickable(true);
                    } else {
                        billerDetailsBinding.textTwo.setClickable(true);
                        progressDialog3.dismiss();
                        AppHelper.clearState();
                        appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Access denied, you can't perform transaction to this number", "fail");
                    }
                } else {
                    billerDetailsBinding.textTwo.setClickable(true);
                    progressDialog3.dismiss();
                    AppHelper.clearState();
                    appHelper.showStatusDialog(fragment.getActivity(), "ERROR", "Something went wrong, please try again", "fail");
                }
            }
            case 16 -> onShopNGoLookup(result);

            case 17 -> {
                TransactionStatementBinder transactionStatementBinder2 = (TransactionStatementBinder) target;
                MiniStatement miniStatement = (MiniStatement) extra;
                String all = (String) extra2;
                // The list holds Transaction items. A null or empty list binds the statement with
                // both fees set to "0".
                List transactionsList = (List) result;

                if (transactionsList != null) {
                    if (transactionsList.size() > 0) {
                        SelfViewResponse selfData = AppUtils.getSelfData();
                        String userId = AppUtils.getCurrentUserId();
                        String debitFee = "0";
                        String creditFee = "0";

                        // Fees are only picked up when the self data has a reference. Each later
                        // match overwrites an earlier one, so the last fee entry in the list wins.
                        for (Transaction transaction : (List<Transaction>) transactionsList) {
                            if (transaction.getDebtorReference() != null && transaction.getCreditorReference() != null && selfData != null && selfData.getReference() != null) {
                                // The user is matched by current user id or by self reference. A
                                // fee paid by the user becomes the debit fee, and a fee paid to
                                // the user becomes the credit fee.
                                if (transaction.getCreditorReference().equalsIgnoreCase("fee") && (transaction.getDebtorReference().equalsIgnoreCase(userId) || transaction.getDebtorReference().equalsIgnoreCase(selfData.getReference()))) {
                                    debitFee = transaction.getTransactionAmount();
                                } else if (transaction.getDebtorReference().equalsIgnoreCase("fee") && (transaction.getCreditorReference().equalsIgnoreCase(userId) || transaction.getCreditorReference().equalsIgnoreCase(selfData.getReference()))) {
                                    creditFee = transaction.getTransactionAmount();
                                }
                            }
                        }
                        transactionStatementBinder2.bindStatement(miniStatement, all, debitFee, creditFee);
                    } else {
                        transactionStatementBinder2.bindStatement(miniStatement, all, "0", "0");
                    }
                } else {
                    transactionStatementBinder2.bindStatement(miniStatement, all, "0", "0");
                }
            }
            case 18 -> onReferralData(result);

            default -> onSubscriberLookup(result);
        }
    }

    /**
     * Handles the bill payment result for case 12. type and serviceType come from extra and extra2
     * and decide the receipt details text.
     */
    private void onPayBillResult(Object result) {
        PayBillsPresenter payBillsPresenter = (PayBillsPresenter) target;
        String type = (String) extra;
        String serviceType = (String) extra2;
        TransactionResponse transactionResponse = (TransactionResponse) result;
        HomeBinding viewBinding = payBillsPresenter.viewBinding;
        AppHelper appHelper = AppHelper.INSTANCE;
        PayBills_InputsFragment payBills_InputsFragment = payBillsPresenter.fragment;
        if (transactionResponse != null) {
            // For each failure status, gpl_pre_pay gets the "gpltranserror" dialog and other
            // subtypes get a generic one. The close button is re-enabled afterwards.
            if (transactionResponse.getStatus() != null && transactionResponse.getStatus().equalsIgnoreCase("Connection Timeout")) {
                if (!payBillsPresenter.subType.equalsIgnoreCase("gpl_pre_pay")) {
                    DialogUtils.showDialog(payBills_InputsFragment, appHelper, "Internal server error", "Please try after some time", "fail");
                } else {
                    DialogUtils.showDialog(payBills_InputsFragment, appHelper, "gpltranserror", "2Oops! Sorry your transaction failed. Please try again.", "fail");
                }
                viewBinding.closeButton.setEnabled(true);
            } else if (transactionResponse.getStatus() != null && transactionResponse.getStatus().equalsIgnoreCase("Bad Request")) {
                if (!payBillsPresenter.subType.equalsIgnoreCase("gpl_pre_pay")) {
                    DialogUtils.showDialog(payBills_InputsFragment, appHelper, "Internal server error", "Please try after some time", "fail");
                } else {
                    DialogUtils.showDialog(payBills_InputsFragment, appHelper, "gpltranserror", "3Oops! Sorry your transaction failed. Please try again.", "fail");
                }
                viewBinding.closeButton.setEnabled(true);
            } else if (transactionResponse.getStatus() != null && transactionResponse.getStatus().equalsIgnoreCase("servererror")) {
                if (!payBillsPresenter.subType.equalsIgnoreCase("gpl_pre_pay")) {
                    DialogUtils.showDialog(payBills_InputsFragment, appHelper, "Internal server error", "Please try after some time", "fail");
                } else {
                    DialogUtils.showDialog(payBills_InputsFragment, appHelper, "gpltranserror", "1Oops! Sorry your transaction failed. Please try again.", "fail");
                }
                viewBinding.closeButton.setEnabled(true);
            } else if (transactionResponse.getStatus() != null && transactionResponse.getStatus().equalsIgnoreCase("onfailcalled")) {
                if (!payBillsPresenter.subType.equalsIgnoreCase("gpl_pre_pay")) {
                    if (transactionResponse.getMessage() != null) {
                        AppHelper.clearState();
                        appHelper.showStatusDialog(payBills_InputsFragment.getActivity(), "SOMETHING WENT WRONG", transactionResponse.getMessage(), "fail");
                    } else {
                        DialogUtils.showDialog(payBills_InputsFragment, appHelper, "SOMETHING WENT WRONG", "Timeout Exception Please retry again.", "fail");
                    }
                } else if (transactionResponse.getMessage() != null) {
                    DialogUtils.showDialog(payBills_InputsFragment, appHelper, "gpltranserror", "2Oops! Sorry your transaction failed. Please try again.", "fail");
                }
                viewBinding.closeButton.setEnabled(true);
            } else if (transactionResponse.getStatus() != null && transactionResponse.getStatus().equalsIgnoreCase("ERROR")) {
                String errorTitle = transactionResponse.getErrors().getTitle();
                if (transactionResponse.getErrors().getMessage() != null) {
                    errorTitle = (String) transactionResponse.getErrors().getMessage().get(0);
                }
                if (!payBillsPresenter.subType.equalsIgnoreCase("gpl_pre_pay")) {
                    DialogUtils.showDialog(payBills_InputsFragment, appHelper, "ERROR", errorTitle, "fail");
                }
                AppUtils.logEvent(payBills_InputsFragment.getActivity(), "Pay Bills", viewBinding.labelText5.getText().toString() + "_" + viewBinding.labelText7.getText().toString().toUpperCase() + "_" + PrefsManager.getInstance().getString("msisdn"), "0");
                if (payBillsPresenter.subType.equalsIgnoreCase("gpl_pre_pay")) {
                    DialogUtils.showDialog(payBills_InputsFragment, appHelper, "gpltranserror", "3Oops! Sorry your transaction failed. Please try again.", "fail");
                }
                viewBinding.closeButton.setEnabled(true);
            } else if (transactionResponse.getStatus() != null && transactionResponse.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                DialogUtils.showDialog(payBills_InputsFragment, appHelper, "Session Expired", "Please Login again to continue further.", "fail");
            } else if (transactionResponse.getStatus() != null && transactionResponse.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                viewBinding.closeButton.setEnabled(true);
                if (payBillsPresenter.subType.isEmpty()) {
                    DialogUtils.showDialog(payBills_InputsFragment, appHelper, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                } else if (!payBillsPresenter.subType.equalsIgnoreCase("gpl_pre_pay")) {
                    DialogUtils.showDialog(payBills_InputsFragment, appHelper, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                }
                if (payBillsPresenter.subType.equalsIgnoreCase("gpl_pre_pay")) {
                    DialogUtils.showDialog(payBills_InputsFragment, appHelper, "gpltranserror", "2Oops! Sorry your transaction failed. Please try again.", "fail");
                } else {
                    DialogUtils.showDialog(payBills_InputsFragment, appHelper, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                }
            } else if (transactionResponse.getStatus() == null) {
                // A missing status means the payment went through: show the receipt dialog.
                viewBinding.closeButton.setEnabled(true);
                TextView textView = viewBinding.labelText7;
                TextView textView2 = viewBinding.labelText5;
                // The receipt dialog is built only while the fragment is attached. The success
                // event below is logged either way.
                if (payBills_InputsFragment != null && payBills_InputsFragment.getActivity() != null) {
                    BaseBinding2 binding = (BaseBinding2) androidx.databinding.e_2.b(LayoutInflater.from(payBills_InputsFragment.getActivity()), R.layout.dialogue_cashout_initiated, null);
                    binding.t();
                    Dialog dialog = new Dialog(payBills_InputsFragment.getActivity());
                    dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(binding.e);
                    dialog.setCancelable(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.getWindow().setLayout(-1, -1);
                    String normalizedCategory = AppUtils.getNormalizedCategory();
                    // Printing the receipt is offered only to agent and distributor categories and
                    // their employees.
                    if (normalizedCategory.equalsIgnoreCase("agent_emp") || normalizedCategory.equalsIgnoreCase("agent") || normalizedCategory.equalsIgnoreCase("distributor") || normalizedCategory.equalsIgnoreCase("distributor_emp")) {
                        View printReceiptButton = binding.printReceiptButton;
                        printReceiptButton.setVisibility(View.VISIBLE);
                        printReceiptButton.setOnClickListener(new PrintReceiptClickListener(payBillsPresenter, transactionResponse));
                    }
                    binding.transactionIdText.setText(m0_2.g(binding.titleText, "TRANSACTION SUCCESSFUL", "Transaction ID: ").append(transactionResponse.getTransactionreceipt()).toString());
                    binding.serviceNameText.setText(textView.getText().toString().toUpperCase());
                    String tokenMessage = "";
                    TextView detailsText = binding.detailsText;
                    // An empty type shows labelText5. The gpl service shows statusMessage followed
                    // by the token and the kWh, for example "Ann Lee (12345)\n\nToken: T (12.5
                    // kwh)". Any other type is shown as it is.
                    if (type.equalsIgnoreCase("")) {
                        detailsText.setText(textView2.getText().toString());
                    } else if (serviceType.equalsIgnoreCase("gpl")) {
                        StringBuilder builder = new StringBuilder(payBillsPresenter.statusMessage);
                        String purchasedKwh = "";
                        // If a metadata key appears more than once, the last value wins for both
                        // purchasedkwh and gplPrepaidToken.
                        for (TransactionResponse.Metadata metadata : transactionResponse.getMetadata()) {
                            if (metadata.getKey().equalsIgnoreCase("purchasedkwh")) {
                                purchasedKwh = " (" + metadata.getValue() + " kwh)";
                            }
                            if (metadata.getKey().equalsIgnoreCase("gplPrepaidToken")) {
                                tokenMessage = "\n\nToken: " + metadata.getValue();
                            }
                        }
                        detailsText.setText(builder.append(tokenMessage).append(purchasedKwh).toString());
                    } else {
                        detailsText.setText(type);
                    }
                    // The service is looked up through categoryIndex, billerIndex and itemIndex,
                    // so those indexes must still point into billData when the result arrives.
                    String subType1 = ((BillerResponse.BillerService) ((BillerResponse.SubBiller) ((BillerResponse.Biller) payBillsPresenter.billData.getBillers().get(payBillsPresenter.categoryIndex)).getSubBillers().get(payBillsPresenter.billerIndex)).getServices().get(payBillsPresenter.itemIndex)).getNTrnsType();
                    // The details text is hidden for the gps tag with the gps_funeral type.
                    if (((BillerResponse.BillerService) ((BillerResponse.SubBiller) ((BillerResponse.Biller) payBillsPresenter.billData.getBillers().get(payBillsPresenter.categoryIndex)).getSubBillers().get(payBillsPresenter.billerIndex)).getServices().get(payBillsPresenter.itemIndex)).getTag().equalsIgnoreCase("gps") && subType1.equalsIgnoreCase("gps_funeral")) {
                        detailsText.setVisibility(View.GONE);
                    }
                    binding.optionalInfoLayout.setVisibility(View.GONE);
                    binding.optionalNoteLayout.setVisibility(View.GONE);
                    binding.amountText.setText(CurrencyFormatter.formatAmount(transactionResponse.getAmount()));
                    TextView balanceText = binding.balanceText;
                    // The balances from the response are used when the normal wallet balance is
                    // present. isProcessing selects the bonus wallet text.
                    if (transactionResponse.getNormalWalletAvailableBalance() != null) {
                        if (payBillsPresenter.isProcessing) {
                            balanceText.setText("Your total bonus wallet balance is now " + CurrencyFormatter.formatAmount(transactionResponse.getBonusWalletAvailableBalance()));
                        } else {
                            balanceText.setText("Your total wallet balance is now " + CurrencyFormatter.formatAmount(transactionResponse.getNormalWalletAvailableBalance()));
                        }
                    } else {
                        String totalAvailableBalance = AppUtils.getNormalWalletBalance();
                        if (payBillsPresenter.isProcessing) {
                            totalAvailableBalance = AppUtils.getBonusWalletBalance();
                        }
                        // The fallback works in whole amounts: the stored balance minus the paid
                        // amount, for example 150 − 40 shows "$110". Integer.parseInt throws if
                        // either value is not a plain integer.
                        String paidAmount = CurrencyFormatter.toWholeAmount(transactionResponse.getAmount());
                        int balance = Integer.parseInt(CurrencyFormatter.toWholeAmount(totalAvailableBalance)) - Integer.parseInt(paidAmount);
                        if (payBillsPresenter.isProcessing) {
                            balanceText.setText("Your total bonus wallet balance is now $" + balance);
                        } else {
                            balanceText.setText("Your total wallet balance is now $" + balance);
                        }
                    }
                    binding.dateText.setText("Transaction Date \n" + CurrencyFormatter.formatDate(transactionResponse.getCreationdate()));
                    View homeButton = binding.homeButton;
                    View actionButton = binding.actionButton;
                    View dashboardButton = binding.dashboardButton;
                    // quickPay shows only the dashboard button. Subscribers get the action and
                    // home buttons. Everyone else gets the dashboard button.
                    if (payBillsPresenter.quickPay) {
                        dashboardButton.setVisibility(View.VISIBLE);
                        actionButton.setVisibility(View.GONE);
                        homeButton.setVisibility(View.GONE);
                    } else if (AppUtils.getNormalizedCategory().equalsIgnoreCase("subscriber")) {
                        dashboardButton.setVisibility(View.GONE);
                        actionButton.setVisibility(View.VISIBLE);
                        homeButton.setVisibility(View.VISIBLE);
                    } else {
                        dashboardButton.setVisibility(View.VISIBLE);
                        actionButton.setVisibility(View.GONE);
                        homeButton.setVisibility(View.GONE);
                    }
                    dashboardButton.setOnClickListener(new DashboardClickListener(payBillsPresenter, dialog));
                    homeButton.setOnClickListener(new HomeRedirectClick(payBillsPresenter, dialog));
                    // Autopay is offered only to subscribers, when no save is pending and the
                    // service's autopay flag is "yes".
                    if (AppUtils.getNormalizedCategory().equalsIgnoreCase("subscriber") && !payBillsPresenter.pendingSave && ((BillerResponse.BillerService) ((BillerResponse.SubBiller) ((BillerResponse.Biller) payBillsPresenter.billData.getBillers().get(payBillsPresenter.categoryIndex)).getSubBillers().get(payBillsPresenter.billerIndex)).getServices().get(payBillsPresenter.itemIndex)).getIsAutopayEnabled().equalsIgnoreCase("yes")) {
                        View autopayButton = binding.autopayButton;
                        autopayButton.setVisibility(View.VISIBLE);
                        autopayButton.setOnClickListener(new TransactionDetailClick(payBillsPresenter, transactionResponse, dialog));
                    }
                    actionButton.setOnClickListener(new ActionClickListener(1, payBillsPresenter, transactionResponse, dialog));
                    binding.helpButton.setOnClickListener(new HelpDialogClickListener3(payBillsPresenter, dialog));
                    dialog.show();
                }
                String serviceName = textView2.getText().toString() + "_" + textView.getText().toString().toUpperCase() + "_" + PrefsManager.getInstance().getString("msisdn");
                AppUtils.logEvent(payBills_InputsFragment.getActivity(), "Pay Bills", serviceName, "1");
            }
            // The progress is hidden after every non-null outcome, whichever branch ran.
            payBillsPresenter.hideProgress();
        } else {
            payBillsPresenter.hideProgress();
            viewBinding.closeButton.setEnabled(true);
            if (payBillsPresenter.subType.equalsIgnoreCase("gpl_pre_pay")) {
                AppHelper.clearState();
                appHelper.showStatusDialog(payBills_InputsFragment.getActivity(), "gpltranserror", "Oops! Sorry your transaction failed. Please try again.", "fail");
            }
            AppUtils.logEvent(payBills_InputsFragment.getActivity(), "Pay Bills", viewBinding.labelText5.getText().toString() + "_" + viewBinding.labelText7.getText().toString().toUpperCase() + "_" + PrefsManager.getInstance().getString("msisdn"), "0");
        }
    }

    /**
     * Case 16. In "Normal" mode, the number must be unregistered to proceed, either through a 400
     * error or a lookup without a name. In any other mode, the number must be registered, and it
     * fills in the recipient.
     */
    private void onShopNGoLookup(Object result) {
        ShopNGoPaymentPresenter shopNGoPaymentPresenter2 = (ShopNGoPaymentPresenter) target;
        ProgressDialog progressDialog4 = (ProgressDialog) extra;
        String mode = (String) extra2;
        SelfViewResponse selfViewResponse4 = (SelfViewResponse) result;
        Fragment fragment = shopNGoPaymentPresenter2.fragment;
        AppHelper appHelper = AppHelper.INSTANCE;
        if (selfViewResponse4 != null) {
            if (selfViewResponse4.getStatus() != null) {
                if (selfViewResponse4.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                    if (progressDialog4 != null) {
                        progressDialog4.dismiss();
                    }
                    AppHelper.clearState();
                    appHelper.showStatusDialog(fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                } else if (selfViewResponse4.getStatus().equalsIgnoreCase("ERROR")) {
                    String errorTitle = selfViewResponse4.getErrors().getTitle();
                    String errorStatus = selfViewResponse4.getErrors().getStatus();
                    if (selfViewResponse4.getErrors().getMessage() != null) {
                        errorTitle = (String) selfViewResponse4.getErrors().getMessage().get(0);
                    }
                    // Outside "Normal" mode, an error shows the server's first message, or the
                    // title when no message is present.
                    if (mode.equalsIgnoreCase("Normal")) {
                        if (errorStatus.equalsIgnoreCase("400")) {
                            shopNGoPaymentPresenter2.submitTransfer(progressDialog4);
                        } else {
                            progressDialog4.dismiss();
                            AppHelper.clearState();
                            appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Transaction failed, Entered mobile number is registered with PayWallet+", "fail");
                        }
                    } else {
                        progressDialog4.dismiss();
                        AppHelper.clearState();
                        appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", errorTitle, "fail");
                    }
                } else if (mode.equalsIgnoreCase("Normal")) {
                    if (selfViewResponse4.getName() == null) {
                        shopNGoPaymentPresenter2.submitTransfer(progressDialog4);
                    } else {
                        progressDialog4.dismiss();
                        AppHelper.clearState();
                        appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Transaction failed, Entered mobile number is registered with PayWallet+", "fail");
                    }
                } else if (selfViewResponse4.getName() == null) {
                    progressDialog4.dismiss();
                    AppHelper.clearState();
                    appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Transaction failed, Entered mobile number is registered with PayWallet+", "fail");
                } else {
                    QrCodeResponse qrCodeResponse = new QrCodeResponse();
                    qrCodeResponse.setName(selfViewResponse4.getName());
                    qrCodeResponse.setMsisdn(selfViewResponse4.getMsisdn());
                    qrCodeResponse.setReference(selfViewResponse4.getReference());
                    progressDialog4.dismiss();
                    // A null recipient id becomes "", so the recipient text reads "name ()"
                    // instead of containing "null".
                    shopNGoPaymentPresenter2.recipientId = qrCodeResponse.getRecipientId();
                    if (shopNGoPaymentPresenter2.recipientId == null) {
                        shopNGoPaymentPresenter2.recipientId = "";
                    }
                    String accountInfo = DialogUtils.concat(new StringBuilder().append(qrCodeResponse.getName()).append(" ("), shopNGoPaymentPresenter2.recipientId, ")");
                    ShopNGoBinding binding = shopNGoPaymentPresenter2.binding;
                    binding.recipientInput.setText(accountInfo);
                    AppCompatAutoCompleteTextView recipientInput = binding.recipientInput;
                    recipientInput.setError(null);
                    // The cursor is placed at the end of the filled text.
                    recipientInput.setSelection(accountInfo.length());
                    shopNGoPaymentPresenter2.recipientName = qrCodeResponse.getName();
                    // The agent category overrides scan_pay with agent_mpay_cust and relabels the
                    // fee link as commission.
                    shopNGoPaymentPresenter2.paymentType = "scan_pay";
                    String category = shopNGoPaymentPresenter2.category;
                    if (category.equalsIgnoreCase("agent")) {
                        shopNGoPaymentPresenter2.paymentType = "agent_mpay_cust";
                    }
                    shopNGoPaymentPresenter2.merchantSelected = Boolean.TRUE;
                    shopNGoPaymentPresenter2.serviceChargeNote = "($0 SERVICE CHARGES APPLIED)";
                    TextView serviceFeeText = binding.serviceFeeText;
                    serviceFeeText.setText("View Service Fee");
                    if (category.equalsIgnoreCase("agent")) {
                        serviceFeeText.setText("View Commission");
                    }
                }
            } else {
                progressDialog4.dismiss();
                AppHelper.clearState();
                appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Transaction failed, Entered mobile number is registered with PayWallet+", "fail");
            }
        } else {
            progressDialog4.dismiss();
            AppHelper.clearState();
            appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Something went wrong, please try again", "fail");
        }
    }

    /**
     * Case 18. A non-null result is saved under "rafData" and marks the referral data as loaded.
     * The label shows the program text, a blank line, then the data.
     */
    private void onReferralData(Object result) {
        ReferFriend referFriend = (ReferFriend) target;
        Dialog progressDialog = (ProgressDialog) extra;
        String referProgram = (String) extra2;
        String referralData = (String) result;
        if (referralData != null) {
            PrefsManager.getInstance().putString("rafData", referralData);
            NetworkState.referralDataLoaded = true;
            progressDialog.dismiss();
            referFriend.referLinkText.setText(referProgram + "\n\n" + referralData);
        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * The default case for onChanged. A subscriber found by lookup opens ViewSubscriberActivity in
     * EditbyAgent mode, with the response passed as the "args" extra.
     */
    private void onSubscriberLookup(Object result) {
        HomeItemAdapter homeItemAdapter = (HomeItemAdapter) target;
        Dialog dialog = (Dialog) extra;
        Dialog registerProgress = (ProgressDialog) extra2;
        SelfViewResponse selfViewResponse = (SelfViewResponse) result;
        AppHelper appHelper = AppHelper.INSTANCE;
        Fragment fragment = homeItemAdapter.homeFragment;
        if (selfViewResponse != null) {
            if (selfViewResponse.getStatus() != null) {
                if (selfViewResponse.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                    // dialog is null-checked only in this branch. registerProgress is dismissed on
                    // every path.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    registerProgress.dismiss();
                    AppHelper.clearState();
                    appHelper.showStatusDialog(fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                } else if (selfViewResponse.getStatus().equalsIgnoreCase("ERROR")) {
                    String errorTitle = selfViewResponse.getErrors().getTitle();
                    if (selfViewResponse.getErrors().getMessage() != null) {
                        errorTitle = (String) selfViewResponse.getErrors().getMessage().get(0);
                    }
                    dialog.dismiss();
                    // "Agent not found" and "Agent does not exist" are both shown as customer not
                    // found. Any other error shows its own text.
                    if (selfViewResponse.getErrors().getMessage() != null && (errorTitle.equalsIgnoreCase("Agent not found") || errorTitle.equalsIgnoreCase("Agent does not exist"))) {
                        AppHelper.clearState();
                        appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Customer not found. Please recheck mobile number", "fail");
                    } else {
                        AppHelper.clearState();
                        appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", errorTitle, "fail");
                    }
                } else if (selfViewResponse.getName() != null && selfViewResponse.getCategory().equalsIgnoreCase("subscriber")) {
                    Intent intent = new Intent(fragment.getActivity(), ViewSubscriberActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("args", selfViewResponse);
                    intent.putExtra("ComeFrom", "EditbyAgent");
                    intent.putExtras(bundle);
                    fragment.startActivity(intent);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    AppHelper.clearState();
                    appHelper.showStatusDialog(fragment.getActivity(), "ERROR", "Subscriber Mobile Number is required", "fail");
                }
                registerProgress.dismiss();
            } else {
                registerProgress.dismiss();
                AppHelper.clearState();
                appHelper.showStatusDialog(fragment.getActivity(), "ERROR", "Access Denied", "fail");
            }
        } else {
            registerProgress.dismiss();
            AppHelper.clearState();
            appHelper.showStatusDialog(fragment.getActivity(), "ERROR", "Something went wrong, please try again", "fail");
        }
    }
}
