/*
 * Routes each value observed from a list screen's LiveData to that screen's handler, chosen by
 * kind, and casts both target and value to what that kind expects. Each handler either fills the
 * screen's list and hides its empty or progress views, shows an empty state, or opens a status
 * dialog for session-expired and server errors. The two wallet mini statements and the
 * transactions screen build a TransactionAdapter from a copy of the list, log a "1" or "0"
 * analytics event, and store the adapter back on the fragment.
 */
package app.screens;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.NewFeaturesModel;
import com.quamemex.mmgplus.model.OfferInfo;
import com.quamemex.mmgplus.model.QuickPayFavList;
import com.quamemex.mmgplus.network.response.ReceivedRequestsResponse;
import com.quamemex.mmgplus.views.fragments.BuyDataPlanFragment;
import com.quamemex.mmgplus.views.fragments.CheckBalanceCustomFragment;
import com.quamemex.mmgplus.views.fragments.CheckBalanceOrViewBillsGTTServiceFragment;
import com.quamemex.mmgplus.views.fragments.BillServiceSelectionListener;
import com.quamemex.mmgplus.views.fragments.MoneyReceiveReqFragment;
import com.quamemex.mmgplus.views.fragments.PayBills_ServiceListFramnet;
import com.quamemex.mmgplus.views.fragments.TransactionFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.biller.model.BillerResponse;
import app.billpay.ui.DataPlanAdapter;
import app.billpay.ui.FeatureAdapter;
import app.billpay.ui.MoneyRequestsAdapter;
import app.billpay.ui.TransactionAdapter;
import app.databinding.WalletBalanceLayoutBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;

/**
 * Observer of the list screens; kind selects the screen (and so what target and value are):
 * 0 data plan offers (BuyDataPlanFragment), 1 new features (CheckBalanceCustomFragment),
 * 2 billers of the check-balance / view-bills screen, 3 received money requests
 * (MoneyReceiveReqFragment), 4 my-wallet mini statement (app.screens.WalletFragment),
 * 5 quick-pay favourites (PayBills_ServiceListFramnet, shown by QuickPayObserver), 6 recent transactions
 * (TransactionFragment), 7 my-wallet mini statement of the wallet tab host
 * (views.fragments.WalletFragment).
 */
public final class ErrorClickListener implements Observer<Object> {
    /**
     * Fixed for the listener's lifetime; every value it receives is handled by the branch this
     * picks.
     */
    public final int kind;
    /**
     * The fragment to update; its runtime class must match kind, because each branch casts it
     * without a check.
     */
    public final Object target;

    public ErrorClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The casts below are unchecked, so a value of the wrong type for the kind fails with
     * ClassCastException at the cast or later inside the handler.
     */
    @Override
    public final void onChanged(Object value) {
        // Kinds 0 to 6 have explicit cases; any other kind, not only 7, reaches the default
        // branch.
        switch (kind) {
            case 0:
                onDataPlans((BuyDataPlanFragment) target, (List<OfferInfo>) value);
                return;
            case 1:
                onNewFeatures((CheckBalanceCustomFragment) target, (NewFeaturesModel) value);
                return;
            case 2:
                onBillers((CheckBalanceOrViewBillsGTTServiceFragment) target, (BillerResponse) value);
                return;
            case 3:
                onReceivedRequests((MoneyReceiveReqFragment) target, (ReceivedRequestsResponse) value);
                return;
            case 4: {
                WalletFragment fragment = (WalletFragment) target;
                // Passing the fragment's own showEmptyState as a Runnable lets the shared helper
                // drive both wallet fragment classes.
                TransactionAdapter adapter = onMiniStatement(fragment, fragment.binding, (List) value, fragment::showEmptyState);
                // A null result means the empty state was shown, so the fragment keeps whatever
                // adapter it already held.
                if (adapter != null) {
                    fragment.adapter = adapter;
                }
                return;
            }
            // A new observer, with a new empty ArrayList and 1, is built for every value and
            // dropped afterwards, so nothing carries over between emissions.
            case 5:
                // The favourites list is shown as the quick-pay observer of that screen shows it.
                new QuickPayObserver((PayBills_ServiceListFramnet) target, new ArrayList(), 1)
                        .onChanged((List<QuickPayFavList>) value);
                return;
            case 6: {
                TransactionFragment fragment = (TransactionFragment) target;
                List list = (List) value;
                // Null and empty both take the else branch; only null also logs the "0" event, so
                // an empty list logs nothing.
                if (list != null && list.size() > 0) {
                    // The adapter gets its own copy, so later changes to the emitted list do not
                    // reach the RecyclerView.
                    ArrayList items = new ArrayList<>(list);
                    fragment.viewModel = new TransactionAdapter(items, "transactions", AppUtils.getSelfData());
                    // Views are switched only after the adapter is attached: icon, message and
                    // loading bar hidden, list shown.
                    fragment.binding.itemList.setItemAnimator(new DefaultItemAnimator());
                    fragment.binding.itemList.setAdapter(fragment.viewModel);
                    fragment.binding.iconImage.setVisibility(View.GONE);
                    fragment.binding.messageText.setVisibility(View.GONE);
                    fragment.binding.loadingBar.setVisibility(View.GONE);
                    fragment.binding.itemList.setVisibility(View.VISIBLE);
                    AppUtils.logEvent(fragment.getActivity(), "My Transactions", "", "1");
                } else {
                    fragment.showEmptyState();
                    if (list == null) {
                        AppUtils.logEvent(fragment.getActivity(), "My Transactions", "", "0");
                    }
                }
                return;
            }
            default: {
                // Reached for kind 7 and for any kind above 6; the target must be the wallet tab
                // host's fragment or the cast fails.
                com.quamemex.mmgplus.views.fragments.WalletFragment fragment =
                        (com.quamemex.mmgplus.views.fragments.WalletFragment) target;
                TransactionAdapter adapter = onMiniStatement(fragment, fragment.binding, (List) value, fragment::showEmptyState);
                if (adapter != null) {
                    // Stored in viewModel, not adapter, because this fragment class keeps its list
                    // adapter under that field.
                    fragment.viewModel = adapter;
                }
                return;
            }
        }
    }

    /**
     * The my-wallet mini statement of either wallet screen: the list with a copy of the statements
     * (returned), or the empty state. The "0" event is logged only when the list is null.
     */
    private static TransactionAdapter onMiniStatement(Fragment fragment, WalletBalanceLayoutBinding binding, List list,
            Runnable showEmptyState) {
        // Null and empty share the empty state; for example an empty list returns null without an
        // event, while null also logs "0".
        if (list == null || list.isEmpty()) {
            showEmptyState.run();
            if (list == null) {
                AppUtils.logEvent(fragment.getActivity(), "My Wallet", "", "0");
            }
            return null;
        }
        // The adapter gets a copy of the statements, labelled "mywallet", with the current user's
        // data from AppUtils.
        TransactionAdapter adapter = new TransactionAdapter(new ArrayList<>(list), "mywallet", AppUtils.getSelfData());
        binding.transactionRecycler.setItemAnimator(new DefaultItemAnimator());
        binding.transactionRecycler.setAdapter(adapter);
        binding.ivNoTransactionsLogo.setVisibility(View.GONE);
        binding.tvNoTransactionsText.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        binding.transactionRecycler.setVisibility(View.VISIBLE);
        // The "1" event is logged only after the list is visible, so it marks a successful
        // display.
        AppUtils.logEvent(fragment.getActivity(), "My Wallet", "", "1");
        return adapter;
    }

    /**
     * Offers arrive as a list; a 401 is a one-item list whose entry has status UN_AUTHORIZED.
     */
    private void onDataPlans(BuyDataPlanFragment fragment, List<OfferInfo> offers) {
        // Dismissed before any branch, so the progress dialog closes on every outcome, including
        // errors.
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
        // A null list stands for a failed call: the error dialog opens and the no-plans text is
        // shown, while the list keeps its current visibility.
        if (offers == null) {
            AppHelper.INSTANCE.showStatusDialog(fragment.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
            fragment.binding.noDataPlansText.setVisibility(View.VISIBLE);
        } else if (offers.size() > 0 && offers.get(0).getStatus() != null
                && offers.get(0).getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
            // The session-expired branch changes no views, so the list and text keep their
            // previous state.
            AppHelper.INSTANCE.showStatusDialog(fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
        } else if (offers.isEmpty()) {
            fragment.binding.dataPlansList.setVisibility(View.GONE);
            fragment.binding.noDataPlansText.setVisibility(View.VISIBLE);
        } else {
            // Two plans per row (DataPlanAdapter sizes its rows to half the list width).
            fragment.binding.dataPlansList.setLayoutManager(new GridLayoutManager(fragment.getActivity(), 2));
            fragment.binding.dataPlansList.setAdapter(new DataPlanAdapter(fragment, offers));
            fragment.binding.noDataPlansText.setVisibility(View.GONE);
            fragment.binding.dataPlansList.setVisibility(View.VISIBLE);
        }
    }

    private void onNewFeatures(CheckBalanceCustomFragment fragment, NewFeaturesModel model) {
        // Hidden before the null check, so a null model still ends the spinner while leaving every
        // other view as it was.
        fragment.binding.progressBar.setVisibility(View.GONE);
        if (model == null) {
            return;
        }
        // Checks run in order: session expired, generic failure, server error object, then content
        // or empty; the first match wins.
        if (model.getStatus() != null && model.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
            AppHelper.INSTANCE.showStatusDialog(fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
        } else if (model.getStatus() != null && model.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
            AppHelper.INSTANCE.showStatusDialog(fragment.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
        } else if (model.getErrors() != null && model.getErrors().getTitle() != null) {
            String title = model.getErrors().getTitle();
            if (model.getErrors().getMessage() != null && !model.getErrors().getMessage().isEmpty()) {
                // String.valueOf turns a null first message into the text "null" instead of
                // throwing.
                title = String.valueOf(model.getErrors().getMessage().get(0));
            }
            AppHelper.INSTANCE.showStatusDialog(fragment.getActivity(), "ERROR", title, "fail");
        } else if (model.getNewFeatures() != null && !model.getNewFeatures().isEmpty()) {
            // The fragment is the row click listener and the helper the quikpay row calls back.
            fragment.binding.transactionList.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
            // The same fragment fills three roles of the adapter, so it must implement each
            // listener type the constructor expects.
            fragment.binding.transactionList.setAdapter(new FeatureAdapter(fragment, fragment, model.getNewFeatures(), fragment));
            fragment.binding.messageText.setVisibility(View.GONE);
            fragment.binding.transactionList.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.transactionList.setVisibility(View.GONE);
            fragment.binding.messageText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Offers the services of the chosen biller in the service spinner: those carrying the tag the
     * screen was opened with, or, without a tag, those named like the screen (Check Balance or
     * View Bills). Choosing one lays out its input fields (BillServiceSelectionListener); the
     * submit button sends the request (ServiceSubmitClickListener).
     */
    private void onBillers(final CheckBalanceOrViewBillsGTTServiceFragment fragment, BillerResponse billers) {
        // Hidden first so the progress overlay goes away on both the error paths and success.
        fragment.binding.progressLayout.setVisibility(View.GONE);
        // A position at or beyond the biller count is treated like a missing response, and the
        // same error dialog is shown.
        if (billers == null || billers.getBillers() == null || fragment.billerPosition >= billers.getBillers().size()) {
            CheckBalanceOrViewBillsGTTServiceFragment.showErrorDialog(fragment, fragment.getActivity(), null);
            return;
        }
        // serviceType 1 matches "Check Balance"; every other value matches "View Bills".
        String serviceName = fragment.serviceType == 1 ? "Check Balance" : "View Bills";
        ArrayList<BillerResponse.BillerService> services = new ArrayList<>();
        for (BillerResponse.SubBiller subBiller : billers.getBillers().get(fragment.billerPosition).getSubBillers()) {
            // Sub-billers without services are skipped rather than failing the whole list.
            if (subBiller.getServices() == null) {
                continue;
            }
            for (BillerResponse.BillerService service : subBiller.getServices()) {
                // The tag decides the match for every service: with "x" set, only services tagged
                // "x" (any case) are kept and names are ignored.
                boolean tagged = fragment.tag != null && !fragment.tag.isEmpty();
                if (tagged ? fragment.tag.equalsIgnoreCase(service.getTag())
                        : serviceName.equalsIgnoreCase(service.getSubBillerName())) {
                    services.add(service);
                }
            }
        }
        // No matching service is handled like a bad response, so the spinner is never filled with
        // an empty list.
        if (services.isEmpty()) {
            CheckBalanceOrViewBillsGTTServiceFragment.showErrorDialog(fragment, fragment.getActivity(), null);
            return;
        }
        ArrayAdapter<BillerResponse.BillerService> serviceAdapter =
                new ArrayAdapter<BillerResponse.BillerService>(fragment.getActivity(), R.layout.spinner, services) {
                    @NonNull
                    @Override
                    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                        // The text is replaced with the sub-biller name, so the spinner does not
                        // show the service object's toString.
                        TextView view = (TextView) super.getView(position, convertView, parent);
                        view.setText(getItem(position).getSubBillerName());
                        return view;
                    }

                    @Override
                    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                        // The dropdown rows get the same label as the closed spinner.
                        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
                        view.setText(getItem(position).getSubBillerName());
                        return view;
                    }
                };
        // The adapter is set before the selection listener, so the listener applies to the
        // services just placed in the spinner.
        fragment.binding.spinnerServiceTypes.setAdapter(serviceAdapter);
        fragment.binding.spinnerServiceTypes.setOnItemSelectedListener(new BillServiceSelectionListener(fragment));
        fragment.binding.ivCheckBalance.setOnClickListener(new ServiceSubmitClickListener(fragment));
    }

    private void onReceivedRequests(MoneyReceiveReqFragment fragment, ReceivedRequestsResponse response) {
        // A null response shows the empty state; no error dialog is opened.
        if (response == null) {
            fragment.showEmptyState();
            return;
        }
        // Checked in order: UN_AUTHORIZED, then SOMETHING WENT WRONG, then any other error text.
        if (response.getErrors() != null && response.getErrors().getStatus() != null
                && response.getErrors().getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
            AppHelper.INSTANCE.showStatusDialog(fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
            return;
        } else if (response.getErrors() != null && response.getErrors().getStatus() != null
                && response.getErrors().getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
            AppHelper.INSTANCE.showStatusDialog(fragment.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
            return;
        } else if (response.getErrors() != null) {
            String title = response.getErrors().getTitle();
            if (response.getErrors().getMessage() != null && !response.getErrors().getMessage().isEmpty()) {
                title = response.getErrors().getMessage().get(0);
            }
            // With a null title and no messages, no dialog opens and processing goes on to the
            // pending list below.
            if (title != null) {
                AppHelper.INSTANCE.showStatusDialog(fragment.getActivity(), "Oops\u2026Transaction Failed!", title, "fail");
                return;
            }
        }
        List<ReceivedRequestsResponse.PendingTransaction> requests = response.getPendingtransactions();
        // Null and empty pending lists both end in the empty state.
        if (requests == null || requests.isEmpty()) {
            fragment.showEmptyState();
            return;
        }
        // Newest request first.
        ArrayList<ReceivedRequestsResponse.PendingTransaction> sorted = new ArrayList<>(requests);
        Collections.sort(sorted, MoneyReceiveReqFragment.DATE_DESCENDING_COMPARATOR);
        fragment.recyclerView.setAdapter(new MoneyRequestsAdapter(fragment, sorted));
        fragment.binding.emptyImage.setVisibility(View.GONE);
        fragment.binding.emptyText.setVisibility(View.GONE);
        // The empty image and text are hidden before the list is shown, so the two states never
        // show together.
        fragment.recyclerView.setVisibility(View.VISIBLE);
    }

}
