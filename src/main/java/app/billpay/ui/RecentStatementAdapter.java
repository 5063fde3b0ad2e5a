/*
 * Shows MiniStatement entries as tiles sized to fit five across the screen, picking each tile's
 * icon from its display type. It also runs a bill-payment flow: loadBillerDetails shows or reuses
 * a progress dialog and observes getMiniStatement for an ID, using a ResponseCallback that holds
 * this adapter, the dialog, the billers and the transaction type. openBillInputs then packs the
 * chosen biller, sub-biller and service positions, amount and input-field lists into a Bundle and
 * navigates to the bill-inputs screen.
 */
package app.billpay.ui;

import android.app.ProgressDialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.biller.model.BillerResponse;
import app.dialogs.ProgressDialogs;
import app.network.callback.ApiRepository;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.MiniStatement;
import transaction.callbacks.ResponseCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;

/**
 * The adapter is raw, so onBindViewHolder has to cast each holder to ItemViewHolder.
 */
public final class RecentStatementAdapter extends RecyclerView.Adapter {
    public final List<MiniStatement> statements;
    public final FragmentActivity fragment;
    /**
     * fragment and context are the same activity; fragment is the one used for screen size,
     * resources, navigation and the lifecycle owner.
     */
    public final FragmentActivity context;
    public RecentStatementAdapter(ArrayList arrayList, FragmentActivity fragment) {
        this.statements = arrayList;
        this.fragment = fragment;
        this.context = fragment;
    }



    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        MiniStatement item = statements.get(position);
        String descriptionText = item.getDescriptionText();
        itemHolder.titleText.setText(descriptionText);
        ImageView imageView = itemHolder.icon;
        // Position 0 always gets the scan-QR icon, whatever its type. For the other positions, the
        // first matching check wins. "subscriber_mpay" is a case-sensitive substring match, while
        // every other type is a whole, case-insensitive match, and anything else falls back to the
        // receipt icon. A null display type throws on the first getDisplayType check.
        if (position == 0) {
            imageView.setImageResource(R.drawable.scanqr);
        } else if (item.getDisplayType().equalsIgnoreCase("self_create_mmo")) {
            imageView.setImageResource(R.drawable.dummy);
        } else if (item.getDisplayType().equalsIgnoreCase("send_money")) {
            imageView.setImageResource(R.drawable.sendmoney);
        } else if (item.getDisplayType().contains("subscriber_mpay")) {
            imageView.setImageResource(R.drawable.shoppingcart);
        } else if (item.getDisplayType().equalsIgnoreCase("redeem_mmo")) {
            imageView.setImageResource(R.drawable.money_orders);
        } else if (item.getDisplayType().equalsIgnoreCase("Add Balance")) {
            imageView.setImageResource(R.drawable.dummy);
        } else if (item.getDisplayType().equalsIgnoreCase("sell_data_plan")) {
            imageView.setImageResource(R.drawable.ic_dataplans);
        } else if (item.getDisplayType().equalsIgnoreCase("gtt_pre_pay")) {
            imageView.setImageResource(R.drawable.paymentmethod);
        } else if (item.getDisplayType().equalsIgnoreCase("gttself_pre_pay")) {
            imageView.setImageResource(R.drawable.paymentmethod);
        } else {
            imageView.setImageResource(R.drawable.receipt);
        }
        // The click handler is given the adapter, the position and the item, with 0 as its mode,
        // so each tile's click can be told apart.
        itemHolder.itemLayout.setOnClickListener(new ActionClickListener(this, position, item, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recents_list_item, parent, false);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        // "window" is the WindowManager service name; the full display width is read for sizing.
        Object systemService = fragment.getSystemService("window");
        WindowManager wm = (WindowManager) systemService;
        Display defaultDisplay = wm.getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        // Five items per row, minus a 30dp margin
        layoutParams.width =
                (int) ((point.x - (fragment.getResources().getDisplayMetrics().densityDpi / 160.0f * 30.0f)) / 5.0f);
        return new ItemViewHolder(inflate);
    }

    public final void loadBillerDetails(ProgressDialog dia, BillerResponse billers, String MMOID, String transactionType) {
        FragmentActivity homeActivity = fragment;
        ProgressDialog dialog;
        // A dialog passed in is used as it is and not shown again; only a newly created one is
        // shown here.
        if (dia == null) {
            dialog = ProgressDialogs.create(homeActivity);
            dialog.show();
        } else {
            dialog = dia;
        }
        // A new repository is made on each call, and the result is observed with the activity as
        // its lifecycle owner.
        ApiRepository apiRepository = new ApiRepository();
        apiRepository.getMiniStatement(MMOID)
                .observe(homeActivity, new ResponseCallback(this, dialog, billers, transactionType));
    }

    /**
     * This simply forwards to loadBillerDetails with the same arguments.
     */
    public final void showBillers(ProgressDialog dia, BillerResponse billers, String MMOID, String transactionType) {
        loadBillerDetails(dia, billers, MMOID, transactionType);
    }

    /**
     * Both lists are cast to Serializable, so a List type that isn't Serializable throws
     * ClassCastException before navigation. The keys "billerPostion" and "subBillerPostion" are
     * spelled this way and must be read back with the same spelling.
     */
    public final void openBillInputs(BillerResponse billers, int billerpostion, int subbillerpostion, int servicepostion, String checkamount, List<BillerResponse.BillerInputSpec> inputFields, List<BillerResponse.BillerInputField> inputfieldInside) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("billers", billers);
        bundle.putInt("billerPostion", billerpostion);
        bundle.putInt("subBillerPostion", subbillerpostion);
        bundle.putInt("servicePosition", servicepostion);
        bundle.putString("amount", checkamount);
        bundle.putSerializable("inputFields", (Serializable) inputFields);
        bundle.putSerializable("inputfieldInside", (Serializable) inputfieldInside);
        try {
            // Navigation failures, such as a second navigate from a destination already left, are
            // ignored with nothing logged.
            Navigation.findNavController(fragment, R.id.nav_host_fragment).navigate(R.id.nav_PayBills_InputsFragment, bundle, null);
        } catch (Exception unused) {
        }
    }

    @Override
    public final int getItemCount() {
        return statements.size();
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final ImageView icon;
        public final RelativeLayout itemLayout;
        public ItemViewHolder(View view) {
            super(view);
            this.titleText = view.findViewById(R.id.tvTitle);
            TextView tvNotification = view.findViewById(R.id.tv_notification);
            this.icon = view.findViewById(R.id.itemImage);
            // This layout is the click target that onBindViewHolder wires up for each tile.
            this.itemLayout = view.findViewById(R.id.cl_payBills);
        }
    }
}
