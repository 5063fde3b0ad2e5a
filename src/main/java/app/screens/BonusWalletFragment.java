/*
 * Bonus wallet screen that shows the stored bonus balance and, when online, listens for the bonus
 * statement to fill its transaction list. onCreateView inflates the binding, sets up a vertical
 * list, creates the BonusStatementHolder and registers a CallbackDispatcher on its
 * bonusStatementData. Offline, it shows a no-connection dialog instead. showEmptyState swaps the
 * progress bar and list for the no-transactions logo and text.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billpay.ui.TransactionAdapter;
import app.databinding.BonusWalletBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.format.CurrencyFormatter;
import app.dispatch.CallbackDispatcher;
import app.transfer.BonusStatementHolder;

import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;
import androidx.databinding.DataBindingUtil;

public class BonusWalletFragment extends BaseToolbarFragment {

    /**
     * Set in onCreateView; showEmptyState reaches its views through it, so it needs onCreateView
     * to have run first.
     */
    public BonusWalletBinding bonusWalletBinding;
    public static final int DEFAULT_POSITION = 0;


    public TransactionAdapter walletAdapter;


    public BonusStatementHolder walletViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root view itself at the end of
        // this method.
        bonusWalletBinding = (BonusWalletBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_bonus_wallet, container, false);
        AppUtils.setScreenName(getActivity(), "Bonus Wallet", "BonusWalletFragment");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false);
        bonusWalletBinding.transactionRecycler.setLayoutManager(linearLayoutManager);

        //create view model
        getActivity();
        walletViewModel = new BonusStatementHolder();
        // An empty stored balance leaves the label at its layout value rather than formatting an
        // empty string.
        if (!AppUtils.getBonusWalletBalance().equalsIgnoreCase(""))
            bonusWalletBinding.tvBalanceLabel.setText(CurrencyFormatter.format(AppUtils.getBonusWalletBalance()));

        // The observer is bound to the view lifecycle, so it stops receiving statement updates
        // once the view is destroyed. The dispatcher is handed this fragment to act on.
        if (NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance()))
            walletViewModel.bonusStatementData.observe(getViewLifecycleOwner(), new CallbackDispatcher(29, this));
        else {
            AppHelper appHelper = AppHelper.INSTANCE;
            synchronized (AppHelper.class) {
            }
            appHelper.showStatusDialog(getActivity(), "No Internet Connection",
                    "Please check your connection and try again.", "fail");
        }

        return bonusWalletBinding.getRoot();
    }

    /**
     * Hides both the spinner and the list so that only the no-transactions logo and text remain.
     */
    public final void showEmptyState() {
        bonusWalletBinding.progressBar.setVisibility(View.GONE);

        bonusWalletBinding.transactionRecycler.setVisibility(View.GONE);
        bonusWalletBinding.ivNoTransactionsLogo.setVisibility(View.VISIBLE);
        bonusWalletBinding.tvNoTransactionsText.setVisibility(View.VISIBLE);
    }
}
