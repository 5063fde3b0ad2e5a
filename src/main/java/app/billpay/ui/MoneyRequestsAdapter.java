/*
 * Lists received money requests and builds the dialogs for paying or denying them. Each bound row
 * wires its send area to ActionClickListener code 4, and its accept and deny areas to
 * RequestActionListener with codes 0 and 1. showConfirmDialog and showDenyDialog build full-screen
 * dialogs from the same request fields. updateStatus sends a status change through the
 * repository's emitter and observes the result on the activity. The activity field is shared by
 * all of this: it inflates views, parents the dialogs, owns the observation and hosts navigation.
 */
package app.billpay.ui;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.ReceivedRequestsResponse;
import com.quamemex.mmgplus.views.activities.MoneyReceiveReqActivity;
import com.quamemex.mmgplus.views.fragments.MoneyReceiveReqFragment;

import app.databinding.DenyMoneyRequestBindingBase;
import app.databinding.ConfirmTransactionBinding;
import app.dialogs.AppUtils;
import app.dialogs.DismissDialogClickListener;
import app.dialogs.ProgressDialogs;
import app.transfer.ActionClickListener;
import app.transfer.ActivityDataBinder;
import app.format.CurrencyFormatter;
import transaction.callbacks.ResponseCallback;
import app.util.DialogUtils;

import java.util.List;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import androidx.databinding.DataBindingUtil;

/**
 * Adapter class to dynamically populate the page with the list of received requests items
 */
public final class MoneyRequestsAdapter extends RecyclerView.Adapter {

    /**
     * Source of the emitter used by updateStatus; the fragment constructor passes the host's
     * viewModel.
     */
    public final ActivityDataBinder repository;
    /**
     * Held as given, not copied. Row positions index straight into it, so any change to the list
     * must be followed by an adapter notify call.
     */
    public final List<ReceivedRequestsResponse.PendingTransaction> requests;
    /**
     * With the fragment constructor this is host.getActivity(), which is null for a detached
     * fragment, so that constructor needs an attached host.
     */
    public final FragmentActivity activity;

    /**
     * The home screen's list (MoneyReceiveReqFragment) when that is the host, else null
     * (MoneyReceiveReqActivity): a paid or declined request then reloads the list.
     */
    public MoneyReceiveReqFragment hostFragment;
    /**
     * The same object as hostFragment under the fragment constructor; the activity constructor
     * leaves it null.
     */
    public Fragment fragment;

    public MoneyRequestsAdapter(FragmentActivity context, List<ReceivedRequestsResponse.PendingTransaction> requests, ActivityDataBinder repository) {
        this.activity = context;
        this.requests = requests;
        this.repository = repository;
    }

    public MoneyRequestsAdapter(MoneyReceiveReqFragment host, List<ReceivedRequestsResponse.PendingTransaction> requests) {
        // Delegates first so activity, requests and repository are set before the host fields.
        this(host.getActivity(), requests, host.viewModel);
        this.hostFragment = host;
        this.fragment = host;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_money_request_recieved_request, parent, false);
        return new RequestViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RequestViewHolder holder = (RequestViewHolder) viewHolder;
        ReceivedRequestsResponse.PendingTransaction request = requests.get(position);
        holder.nameText.setText(request.getCreditorName());
        holder.dateText.setText(CurrencyFormatter.formatDate(request.getRequestDate()));
        // The amount is appended as-is after a dollar sign, with no grouping or rounding, so its
        // string form shows unchanged.
        String formattedAmount = new StringBuilder("$").append(request.getAmount()).toString();
        holder.amountText.setText(formattedAmount);
        // Fresh listeners are created on every bind so a recycled holder never keeps a previous
        // row's request.
        holder.sendLayout.setOnClickListener(new ActionClickListener(4, this, holder, request));
        holder.acceptLayout.setOnClickListener(new RequestActionListener(this, request, 0));
        holder.denyLayout.setOnClickListener(new RequestActionListener(this,request, 1));
    }

    @Override
    public final int getItemCount() {
        return requests.size();
    }

    public static final class RequestViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameText;
        public final TextView dateText;
        public final TextView amountText;
        public final TextView sendText;

        public final ConstraintLayout sendLayout;
        public final ConstraintLayout acceptLayout;
        public final ConstraintLayout denyLayout;

        public RequestViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_RecvRequserName);
            dateText = view.findViewById(R.id.tv_RecvReqdate_time);
            amountText = view.findViewById(R.id.tv_RecvReqamount);
            ImageView sendImage = view.findViewById(R.id.iv_send);
            sendText = view.findViewById(R.id.tv_send);
            sendLayout = view.findViewById(R.id.cl_send);
            acceptLayout = view.findViewById(R.id.cl_accept);
            denyLayout = view.findViewById(R.id.cl_deny);
        }
    }

    /**
     * Builds a one-element patch array whose single operation pairs op with replace, path with
     * /status, and value with the new status. It then sends the array with the request id.
     */
    public final void updateStatus(String status, String id, ReceivedRequestsResponse.PendingTransaction request) {
        JsonArray jsonArray = new JsonArray();
        JsonObject kJsonObject = DialogUtils.createPatchOperation("op", "replace", "path", "/status");
        kJsonObject.addProperty("value", status);
        jsonArray.add(kJsonObject);

        // The progress dialog is shown before the call and passed to ResponseCallback along with
        // the status and request.
        Dialog dialog = ProgressDialogs.create(activity);
        dialog.show();

        // Callback code 11 is used when hostFragment is set and 12 when it is null. The
        // observation is tied to the activity's lifecycle.
        repository.emitter.updateRequest(jsonArray, id)
                .observe(activity, new ResponseCallback(this, status, request, dialog, hostFragment == null ? 12 : 11));
    }

    /**
     * The send button of a row that is not being edited: asks to confirm paying the request.
     */
    public final void showRequestDialog(ReceivedRequestsResponse.PendingTransaction request) {
        showConfirmDialog(request);
    }

    public final void updateRequestStatus(String status, String id, ReceivedRequestsResponse.PendingTransaction request) {
        updateStatus(status, id, request);
    }

    public final void showConfirmDialog(ReceivedRequestsResponse.PendingTransaction request) {
        // Inflated with no parent because the dialog window becomes its parent through
        // setContentView.
        ConfirmTransactionBinding binding = (ConfirmTransactionBinding)
                DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialogue_confirm_transaction, null, false);
        binding.executePendingBindings();

        Dialog dialog = new Dialog(activity);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // The no-title feature has to be requested before setContentView; Android throws if it is
        // requested after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());

        String dollarText = "$" + request.getAmount();
        binding.amountText.setText(dollarText);
        String nameText = request.getCreditorName() + " (" + request.getCreditorReference() + ")";
        binding.nameText.setText(nameText);
        // getTransactionType must be non-null. Any type other than these three keeps the layout's
        // title; the layout's subtitle (Agent) is the other flows' agent label, so it gets its own.
        if (request.getTransactionType().equalsIgnoreCase("cashout") || request.getTransactionType().equalsIgnoreCase("swithdrawal")) {
            binding.agentView.setText("has initiated a withdrawal request");
            binding.titleText.setText("AGENT PAYMENT");
        } else if (request.getTransactionType().equalsIgnoreCase("mrchnt_withdraw")) {
            binding.agentView.setText("has initiated a payment request");
            binding.titleText.setText("MERCHANT PAYMENT");
        } else {
            binding.agentView.setText("has initiated a money request");
        }
        // The subtitle is made visible for every type.
        binding.agentView.setVisibility(View.VISIBLE);

        // A reference made only of digits, with at least one digit, goes through formatNumber. Any
        // other character, or an empty string, keeps the raw text and hides the phone icon.
        // getCreditorReference must be non-null.
        if (request.getCreditorReference().matches("[0-9]+")) {
            binding.recipientText.setText(CurrencyFormatter.formatNumber(request.getCreditorReference()));
        } else {
            binding.recipientText.setText(request.getCreditorReference());
            binding.phoneIcon.setVisibility(View.GONE);
        }

        // Confirming passes the dialog and request to ActionClickListener with code 5, while
        // cancel only dismisses (code 6).
        binding.confirmButton.setOnClickListener(new ActionClickListener(this, dialog, request, 5));
        binding.extraLayout.setVisibility(View.GONE);
        binding.cancelButton.setOnClickListener(new DismissDialogClickListener(dialog, 6));
        // Sized to fill the screen in both directions.
        DialogUtils.configureWindow(Gravity.NO_GRAVITY, dialog.getWindow(), dialog,  WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * action is compared case-insensitively. "confirm" builds the ask-to-deny form with a cancel
     * button; any other value builds the result form, which shows the transaction id, the date and
     * an okay button.
     */
    public final void showDenyDialog(ReceivedRequestsResponse.PendingTransaction request, String action) {
        DenyMoneyRequestBindingBase binding = (DenyMoneyRequestBindingBase)
                DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialogue_deny_moneyrequest, null, false);
        binding.executePendingBindings();

        Dialog dialog = new Dialog(activity);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside taps do nothing; only the dialog's buttons
        // close it.
        dialog.setCancelable(false);
        dialog.setContentView(binding.getRoot());

        String dollarText = "$" + request.getAmount();
        binding.amountText.setText(dollarText);
        if (action.equalsIgnoreCase("confirm")) {
            binding.statusIcon.setVisibility(View.GONE);
            binding.titleText.setText(R.string.deny_moneyrequest);
            binding.primaryButton.setText(R.string.deny_request);
            binding.confirmLayout.setVisibility(View.VISIBLE);
            binding.transactionIdText.setVisibility(View.GONE);
            binding.dateText.setVisibility(View.GONE);
            binding.cancelButton.setVisibility(View.VISIBLE);
            binding.transactionDivider.setVisibility(View.GONE);
            binding.okayButton.setVisibility(View.GONE);
        } else {
            binding.statusIcon.setVisibility(View.VISIBLE);
            binding.titleText.setText(R.string.money_request_denied);
            binding.primaryButton.setText(R.string.okay);
            binding.resultLayout.setVisibility(View.VISIBLE);
            binding.transactionIdText.setVisibility(View.VISIBLE);
            binding.transactionIdText.setText("Transaction ID: " + request.getTransactionReference());
            binding.dateText.setVisibility(View.VISIBLE);
            // The date is the device's current time when the dialog is built, not a value from the
            // request.
            binding.dateText.setText("Transaction Date \n" + CurrencyFormatter.formatDate(CurrencyFormatter.currentDateTime()));
            binding.cancelButton.setVisibility(View.GONE);
            binding.transactionDivider.setVisibility(View.VISIBLE);
            binding.okayButton.setVisibility(View.VISIBLE);
        }

        // In the confirm form the subtitle is a sentence. In the result form, agent and merchant
        // types switch it to the label AGENT or MERCHANT, while other types keep the money request
        // sentence in both forms.
        if (request.getTransactionType().equalsIgnoreCase("cashout") || request.getTransactionType().equalsIgnoreCase("swithdrawal")) {
            binding.subtitleText.setText("has initiated a withdrawal request");
            if (!action.equalsIgnoreCase("confirm"))
                binding.subtitleText.setText("agent".toUpperCase());
        } else if (request.getTransactionType().equalsIgnoreCase("mrchnt_withdraw")) {
            binding.subtitleText.setText("has initiated a payment request");
            if (!action.equalsIgnoreCase("confirm"))
                binding.subtitleText.setText("merchant".toUpperCase());
        } else {
            binding.subtitleText.setText("has initiated a money request");
        }
        binding.subtitleText.setVisibility(View.VISIBLE);

        String nameText = request.getCreditorName() + " (" + request.getCreditorReference() + ")";
        binding.summaryText.setText(nameText);
        // Same digits-only rule as the confirm dialog: numeric references are formatted, and
        // others are shown raw with the reference label hidden.
        if (request.getCreditorReference().matches("[0-9]+")) {
            binding.referenceText.setText(CurrencyFormatter.formatNumber(request.getCreditorReference()));
        } else {
            binding.referenceText.setText(request.getCreditorReference());
            binding.referenceLabel.setVisibility(View.GONE);
        }

        // The primary button gets the current action, so the same listener type is attached in
        // both the deny step and the result form.
        binding.primaryButton.setOnClickListener(new DenyRequestOrPickRecentListener(this, dialog,  action, request, 1));
        // Okay closes the dialog and opens the help screen through HelpDialogClickListener.
        binding.okayButton.setOnClickListener(new HelpDialogClickListener(this, dialog, 0));
        binding.cancelButton.setOnClickListener(new DismissDialogClickListener(dialog, 7));
        DialogUtils.configureWindow(Gravity.NO_GRAVITY, dialog.getWindow(), dialog, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // The analytics event is logged each time the dialog is built, in either form.
        AppUtils.logEvent(activity, "Received Requests", "Received Requests_deny", "1");
    }
}
