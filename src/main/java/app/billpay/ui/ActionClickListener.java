/*
 * Sends a click on a recent-statement or sub-biller row to the next screen, chosen by actionType.
 * onClick passes control to one of three handlers. Each handler casts adapter and extra to what
 * its action needs, so the creator must pair them: a RecentStatementAdapter with a MiniStatement
 * for 0, and a SubBillerAdapter with a String tag for 1 or a SubBillerViewHolder otherwise.
 * Handlers fill a Bundle and navigate with the Navigation component, swallowing any navigation
 * exception so a failed jump leaves the user where they are. Other statement types start a
 * biller-category fetch whose result goes to ResponseCallback.
 */
package app.billpay.ui;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.biller.model.BillerResponse;
import app.dialogs.AppHelper;
import app.dialogs.NetworkState;
import app.dialogs.ProgressDialogs;
import app.dispatch.CallbackDispatcher;
import app.format.CurrencyFormatter;
import app.network.callback.ApiRepository;
import transaction.callbacks.ResponseCallback;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.MiniStatement;
import com.karumi.dexter.Dexter;
import androidx.navigation.Navigation;

public final class ActionClickListener implements View.OnClickListener {

    public final int     actionType;  // 0 = statement, 1 = subBillerSelected, otherwise subBillerUnselected
    public final RecyclerView.Adapter adapter;
    /**
     * Row index of the clicked item. For statement rows, 0 is the QR-scan entry; for sub-biller
     * rows it is passed on as servicePosition.
     */
    public final int position;
    public final Object  extra;       // MiniStatement | String tag | SubBillerViewHolder

    public ActionClickListener(RecyclerView.Adapter adapter, int position, Object extra, int actionType) {
        this.actionType = actionType;
        this.adapter    = adapter;
        this.position   = position;
        this.extra      = extra;
    }

    @Override
    public void onClick(View view) {
        // Any value other than 0 or 1 reaches the unselected handler, so 2 and -1 behave the same.
        switch (actionType) {
            case 0: handleRecentStatement(); break;
            case 1: handleSubBillerSelected(view); break;
            default: handleSubBillerUnselected(); break;
        }
    }

    // --- RecentStatementAdapter item click ---
    private void handleRecentStatement() {
        RecentStatementAdapter a = (RecentStatementAdapter) adapter;
        MiniStatement item = (MiniStatement) extra;

        // The first statement row opens the QR scanner instead, and the return keeps it from being
        // handled as a statement. Dexter asks for the camera permission, and QrPermissionListener
        // starts the scan once it is granted.
        if (position == 0) {
            Dexter.withContext(a.fragment)
                    .withPermission(Manifest.permission.CAMERA)
                    .withListener(new QrPermissionListener(a))
                    .withErrorListener(new CallbackDispatcher(26, a))
                    .onSameThread()
                    .check();
            return;
        }

        Bundle bundle = new Bundle();

        // Each routed branch puts the same four keys: toolbar title, raw display type, amount and
        // the first credit party's value. Only the title and the target action differ, and
        // matching ignores case, so "SEND_MONEY" also lands here.
        if (item.getDisplayType().equalsIgnoreCase("send_money")) {
            bundle.putString("TOOLBARNAME", "Send Money");
            bundle.putString("TRANSACTIONTYPE", item.getDisplayType());
            bundle.putString("Amount", CurrencyFormatter.toWholeAmount(item.getAmount()));
            bundle.putString("CreditParty", item.getCreditParty().get(0).getValue());
            try { Navigation.findNavController(a.fragment, R.id.nav_host_fragment).navigate(R.id.action_homeFragment_to_send_money_fragment, bundle, null); } catch (Exception ignored) {}

        } else if (item.getDisplayType().equalsIgnoreCase("withdrawal")) {
            bundle.putString("TOOLBARNAME", "Cash Out");
            bundle.putString("TRANSACTIONTYPE", item.getDisplayType());
            bundle.putString("Amount", CurrencyFormatter.toWholeAmount(item.getAmount()));
            bundle.putString("CreditParty", item.getCreditParty().get(0).getValue());
            try { Navigation.findNavController(a.fragment, R.id.nav_host_fragment).navigate(R.id.action_to_cashout, bundle, null); } catch (Exception ignored) {}

        } else if (item.getDisplayType().equalsIgnoreCase("subscriber_mpay")
                || item.getDisplayType().equalsIgnoreCase("scan_pay")) {

            String toolbar = item.getDisplayType().equalsIgnoreCase("scan_pay") ? "SCAN TO PAY" : "Shop N Go";
            bundle.putString("TOOLBARNAME", toolbar);
            bundle.putString("TRANSACTIONTYPE", item.getDisplayType());
            bundle.putString("Amount", CurrencyFormatter.toWholeAmount(item.getAmount()));
            bundle.putString("CreditParty", item.getCreditParty().get(0).getValue());
            try { Navigation.findNavController(a.fragment, R.id.nav_host_fragment).navigate(R.id.action_homeFragment_to_shop_ngo_fragment, bundle, null); } catch (Exception ignored) {}

        } else if (item.getDisplayType().equalsIgnoreCase("gttself_pre_pay")
                || item.getDisplayType().equalsIgnoreCase("gttself_pre_bns")
                || item.getDisplayType().equalsIgnoreCase("gtt_pre_bns")
                || item.getDisplayType().equalsIgnoreCase("gtt_pre_pay")
                || item.getDisplayType().equalsIgnoreCase("sell_data_plan")) {

            // These prepaid and data-plan types skip navigation and let the adapter load biller
            // details from the receipt number alone.
            String receiptNo = item.getTransactionReceipt();
            a.loadBillerDetails(null, null, receiptNo, null);

        } else {
            String displayType    = item.getDisplayType();
            String receiptNo      = item.getTransactionReceipt();

            // With no network the request is never sent, and a failure status dialog is shown
            // instead.
            if (NetworkState.isNetworkAvailable(a.fragment)) {
                // The progress dialog is shown before the request and handed to ResponseCallback
                // along with the receipt and display type. The result is observed with a.fragment
                // as lifecycle owner.
                Dialog pd = ProgressDialogs.create(a.fragment);
                pd.show();
                ApiRepository repo = new ApiRepository();
                repo.getBillerCategories(a.fragment).observe(a.fragment,
                        new ResponseCallback(a, receiptNo, displayType, pd, 9));
            } else {
                // takes the AppHelper class lock before using its shared instance
                synchronized (AppHelper.class) {}
                AppHelper.instance.showStatusDialog(a.fragment,
                        "No Internet Connection",
                        "Please check your connection and try again.", "fail");
            }
        }
    }

    // --- SubBillerAdapter item selected ---
    private void handleSubBillerSelected(View view) {
        SubBillerAdapter a = (SubBillerAdapter) adapter;
        String tag = (String) extra;
        a.notifyDataSetChanged();

        Bundle bundle = new Bundle();
        // The destination reads the keys "billerPostion" and "subBillerPostion", so their spelling
        // must not change.
        bundle.putInt("billerPostion", a.billerIndex);
        bundle.putInt("subBillerPostion", a.serviceIndex);
        bundle.putInt("servicePosition", position);

        // The service is identified by the clicked row's visible title text, not by its position.
        TextView titleView = view.findViewById(R.id.tv_subBillerTitle);
        String serviceName = titleView.getText().toString();

        // Only these two titles add SERVICE_TYPE (1 or 2) and the tag. Any other title still
        // navigates to the same destination, just without them.
        if (serviceName.equalsIgnoreCase("Check Balance")) {
            bundle.putInt("SERVICE_TYPE", 1);
            bundle.putString("tag", tag);
        } else if (serviceName.equalsIgnoreCase("View Bills")) {
            bundle.putInt("SERVICE_TYPE", 2);
            bundle.putString("tag", tag);
        }

        try { Navigation.findNavController(a.fragment.getView()).navigate(R.id.nav_CheckBalance_GTTServiceFragment, bundle, null); } catch (Exception ignored) {}
    }

    // --- SubBillerAdapter item unselected ---
    private void handleSubBillerUnselected() {
        SubBillerAdapter a = (SubBillerAdapter) adapter;
        SubBillerAdapter.SubBillerViewHolder holder = (SubBillerAdapter.SubBillerViewHolder) extra;
        a.notifyDataSetChanged();

        Bundle bundle = new Bundle();
        bundle.putInt("billerPostion", a.billerIndex);
        bundle.putInt("subBillerPostion", a.serviceIndex);
        bundle.putInt("servicePosition", position);
        // On this path alreadyFav is always false, while FROM_AUTOPAY carries the adapter's
        // selected flag.
        bundle.putBoolean("alreadyFav", false);
        bundle.putBoolean("FROM_AUTOPAY", a.selected);

        // A row whose button reads PROCEED goes to the check-balance destination with a tag. Any
        // other button text opens the pay-bills inputs screen with only the positions and flags.
        if (holder.selectText.getText().toString().equalsIgnoreCase("PROCEED")) {
            // The tag comes from the first service of the sub-biller at billerIndex and
            // serviceIndex in the adapter's biller list, not from the row itself.
            BillerResponse.SubBiller subBiller = a.billers.getBillers().get(a.billerIndex)
                    .getSubBillers().get(a.serviceIndex);
            String tag = subBiller.getServices().get(0).getTag();

            String serviceName = holder.titleText.getText().toString();
            if (serviceName.equalsIgnoreCase("Check Balance")) {
                bundle.putInt("SERVICE_TYPE", 1);
                bundle.putString("tag", tag);
            } else if (serviceName.equalsIgnoreCase("View Bills")) {
                bundle.putInt("SERVICE_TYPE", 2);
                bundle.putString("tag", tag);
            }
            try { Navigation.findNavController(a.fragment.getView()).navigate(R.id.nav_CheckBalance_GTTServiceFragment, bundle, null); } catch (Exception ignored) {}

        } else {
            try { Navigation.findNavController(a.fragment.getView()).navigate(R.id.nav_PayBills_InputsFragment, bundle, null); } catch (Exception ignored) {}
        }
    }
}
