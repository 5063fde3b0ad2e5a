/*
 * Handles the agent-selection part of a cash-out screen that is bound through AddBillerBinding.
 * Agents come either from a network call or from the list cached in
 * NetworkState.pendingTransactions, and they feed the auto-complete suggestions. Choosing a
 * suggestion, a recent entry or a search match fills agentId, agentMobile and agentName and sets
 * agentSelected. The watcher on autoCompleteText clears agentSelected on every edit, so the flag
 * stays true only while the field still holds a label that a selection wrote.
 */
package app.transfer;

import androidx.lifecycle.MutableLiveData;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;


import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.network.response.ModuleRecentsListResponse;
import com.quamemex.mmgplus.views.fragments.CashOutServiceFragment;

import java.util.ArrayList;
import java.util.Iterator;

import app.billpay.ui.MerchantListAdapter;
import app.billpay.ui.RecentsAdapter;
import app.biller.model.AgentResponse;
import app.databinding.AddBillerBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.dialogs.ProgressDialogs;
import app.network.callback.ApiRepository;
import app.network.callback.UserCallback;
import app.transaction.callbacks.ResponseHandler;
import app.format.CurrencyFormatter;
import app.util.DialogUtils;

public final class CashOutController extends BaseBindingObservable implements RecentsAdapter.OnRecentClickListener {

    public final CashOutServiceFragment fragment;
    public final Context context;
    public final AddBillerBinding binding;
    /**
     * Holds the agent code of the current selection. agentMobile holds the msisdn and agentName
     * the name; the three are always written together, either by selectAgent or by the kind 0
     * suggestion listener.
     */
    public String agentId;
    public String agentMobile = "";
    public String agentName;
    public String amount;
    public String userLevel;
    public ApiRepository request;
    public String transactionType = "withdrawal";
    /**
     * True only between a selection and the next edit of autoCompleteText, because the
     * constructor's watcher resets it on every text change.
     */
    public Boolean agentSelected = false;
    public String serviceChargeNote = "($0 SERVICE CHARGES APPLIED)";

    /**
     * Matches a tapped recent entry against the cached agent list by comparing recentText,
     * ignoring case, with each agent's code, msisdn and phone. Nothing happens when no list is
     * cached or recentText is empty. The loop does not stop at a match, so with several matches
     * each one is applied in turn and the last in list order stays selected.
     */
    @Override
    public void onItemClick(String rawText, String displayText, String recentText, ModuleRecentsListResponse.Recentlist recent) {
        if (NetworkState.pendingTransactions != null) {
            ArrayList<AgentResponse.Agent> newList = new ArrayList<>(NetworkState.pendingTransactions);
            if (!recentText.equalsIgnoreCase("")) {
                Iterator<AgentResponse.Agent> iterator = newList.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    AgentResponse.Agent agent = iterator.next();
                    if (!recentText.equalsIgnoreCase(agent.getCode()) && !recentText.equalsIgnoreCase(agent.getMsisdn()) && !recentText.equalsIgnoreCase(agent.getPhone())) {
                    } else {
                        selectAgent(agent.getName(), agent.getCode(), agent.getMsisdn());
                        // displayText goes to editText; selectAgent has already written the "name
                        // (code)" label to autoCompleteText.
                        binding.editText.setText(displayText);
                        binding.autoCompleteText.setError(null);
                        binding.editText.setError(null);
                    }
                }
            }
        }
    }

    /**
     * Creates its own ApiRepository and adds two watchers: one on autoCompleteText that clears
     * agentSelected, and CashOutFeeWatcher on editText, which writes the fee label back.
     */
    public CashOutController(CashOutServiceFragment fragment, Context context, AddBillerBinding binding) {
        this.fragment = fragment;
        this.context = context;
        this.binding = binding;
        request = new ApiRepository();
        binding.autoCompleteText.addTextChangedListener(
                new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Every edit lands here, including the setText that selectAgent performs,
                        // so selectAgent must set the flag after writing the text.
                        agentSelected = false;
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                }
        );
        binding.actionText.setText("View Service Fee");
        binding.editText.addTextChangedListener(new CashOutFeeWatcher(binding));
    }

    /**
     * Shows a progress dialog, then follows one of four paths. With no network, it shows a
     * no-connection dialog. When isProfileComplete is false, it fetches agents from the API and
     * passes the result, searchText and the dialog to ResponseHandler kind 6. Otherwise it
     * searches and shows the cached list, or shows a failure dialog when no list is cached. Each
     * local path dismisses the dialog itself.
     */
    public void loadAgents(String searchText) {
        Dialog progressDialog = ProgressDialogs.create(fragment.getActivity());
        progressDialog.show();
        if (NetworkState.isNetworkAvailable(
                DarkLightInitApplication.getInstance()
        )) {
            if (!NetworkState.isProfileComplete) {
                ApiRepository m = this.request;
                MutableLiveData observable = DialogUtils.newLiveData(m);
                String token = m.bearerToken;
                String username = CurrencyFormatter.getUsername();
                String password = CurrencyFormatter.getPassword();
                // The call uses the repository's bearer token and the credentials from
                // CurrencyFormatter; UserCallback posts the result into the LiveData observed
                // below.
                m.api.getAgents(token, username, password).enqueue(new UserCallback(observable));

                observable.observe(fragment.getActivity(), new ResponseHandler(6, this, searchText, progressDialog));
            } else if (NetworkState.pendingTransactions != null) {
                ArrayList<AgentResponse.Agent> newList = new ArrayList<>(NetworkState.pendingTransactions);
                // An empty search skips matching, but the full list is still offered as
                // suggestions. Unlike onItemClick, this matching checks code and phone but not
                // msisdn.
                if (!searchText.equalsIgnoreCase("")) {
                    Iterator<AgentResponse.Agent> iterator = newList.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        AgentResponse.Agent agent = iterator.next();
                        if (!searchText.equalsIgnoreCase(agent.getCode()) && !searchText.equalsIgnoreCase(agent.getPhone())) {
                        } else {
                            selectAgent(agent.getName(), agent.getCode(), agent.getMsisdn());
                        }
                    }
                }
                showAgentSuggestions(newList);
                progressDialog.dismiss();
                // Event value "1" records a successful list load; the failure branch logs "0".
                AppUtils.logEvent(fragment.getActivity(), "Cash Out", "Cash Out_agentslist", "1");

            } else {
                progressDialog.dismiss();
                AppHelper.clearState();
                AppHelper.INSTANCE.showStatusDialog(
                        fragment.getActivity(), "SOMETHING WENT WRONG",
                        "Unable to fetch agents list, Please try again", "fail");
                AppUtils.logEvent(fragment.getActivity(), "Cash Out", "Cash Out_agentslist", "0");
            }
        } else {
            // synchronizes on AppHelper before showing the dialog
            synchronized (AppHelper.class) {}
            AppHelper.INSTANCE.showStatusDialog(fragment.getActivity(), "No Internet Connection", "Please check your connection and try again.", "fail");
            progressDialog.dismiss();
        }

    }


    public void hideViews() {
        binding.hintText.setVisibility(View.GONE);
        binding.listLayout.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    /**
     * Threshold 1 opens the dropdown after one typed character. A chosen row goes to
     * SuggestionItemClickListener kind 0, which fills the same fields that selectAgent does.
     */
    public void showAgentSuggestions(ArrayList<AgentResponse.Agent> agents) {
        MerchantListAdapter adapter = new MerchantListAdapter(fragment.getActivity(), agents);
        binding.autoCompleteText.setThreshold(1);
        binding.autoCompleteText.setAdapter(adapter);
        binding.autoCompleteText.setOnItemClickListener(new SuggestionItemClickListener(0, this));
    }

    /**
     * Builds the label from name and code and puts the cursor at its end. For example, "Shop" and
     * "A12" give "Shop (A12)" with the cursor at index 10. agentSelected is set last because
     * setText fires the watcher that clears it.
     */
    public void selectAgent(String line1, String line2, String line3) {
        String tester2 = line1 + " (" + line2 + ")";
        binding.autoCompleteText.setText(tester2);
        binding.autoCompleteText.setSelection(tester2.length());
        agentId = line2;
        agentMobile = line3;
        agentName = line1;
        agentSelected = true;
    }
}
