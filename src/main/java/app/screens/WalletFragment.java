/*
 * Wallet screen that inflates the balance layout and shows the cached normal wallet balance
 * formatted as currency. When the network is available, it observes the mini-statement LiveData of
 * a new MiniStatementViewModel to fill the transaction list. Without a network it shows a
 * no-connection dialog instead. showEmptyState swaps the list for the no-transactions views.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.billpay.ui.TransactionAdapter;
import app.databinding.WalletBalanceLayoutBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.transfer.MiniStatementViewModel;

import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;

import app.format.CurrencyFormatter;
import androidx.databinding.DataBindingUtil;

public class WalletFragment extends BaseToolbarFragment {
    public static final int DEFAULT_MODE = 0;
    public WalletBalanceLayoutBinding binding;
    public TransactionAdapter adapter;
    public MiniStatementViewModel viewModel;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated unattached; its root is returned at the end for the framework to
        // attach.
        binding = (WalletBalanceLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_my_wallet, container, false);
        getHostActivity();
        // Transactions are laid out as a vertical list, the default orientation of
        // LinearLayoutManager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.transactionRecycler.setLayoutManager(linearLayoutManager);
        getHostActivity();
        // Created directly rather than through a ViewModelProvider, so each onCreateView starts
        // with a fresh instance.
        viewModel = new MiniStatementViewModel();
        AppUtils.setScreenName(getHostActivity(), "My Wallet", "WalletFragment");
        // An empty cached balance leaves the label at its layout default instead of formatting an
        // empty string.
        if (!AppUtils.getNormalWalletBalance().equalsIgnoreCase(""))
            binding.tvBalanceLabel.setText(CurrencyFormatter.formatCurrency(AppUtils.getNormalWalletBalance()));
        if (NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
            // The observer is bound to the view lifecycle, so it stops receiving updates once this
            // view is destroyed.
            viewModel.miniStatement.observe(getViewLifecycleOwner(), new ErrorClickListener(4, WalletFragment.this));
        } else {
            synchronized (AppHelper.class) {
            }
            AppHelper.INSTANCE.showStatusDialog(getHostActivity(), "No Internet Connection", "Please check your connection and try again.", "fail");
        }
        return binding.getRoot();
    }

    /**
     * Hides the progress bar and the list and shows the no-transactions logo and
     * text in their place.
     */
    public final void showEmptyState() {
        binding.progressBar.setVisibility(View.GONE);
        binding.transactionRecycler.setVisibility(View.GONE);
        binding.ivNoTransactionsLogo.setVisibility(View.VISIBLE);
        binding.tvNoTransactionsText.setVisibility(View.VISIBLE);
    }
}
