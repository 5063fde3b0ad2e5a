/*
 * Shows data-plan offers in a two-column grid, each row giving the offer's market name and
 * formatted price. onCreateViewHolder sizes every row to half the parent's width. Tapping a row
 * runs a ShowPlanDetailsAction holding this adapter and the offer, which reaches the fragment
 * through this adapter to open the plan details dialog.
 */
package app.billpay.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.format.CurrencyFormatter;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.OfferInfo;
import com.quamemex.mmgplus.views.fragments.BuyDataPlanFragment;

import java.util.List;

public final class DataPlanAdapter extends RecyclerView.Adapter {
    public final BuyDataPlanFragment fragment;
    public final List<OfferInfo> offers;

    public DataPlanAdapter(BuyDataPlanFragment buyDataPlanFragment, List list) {
        this.fragment = buyDataPlanFragment;
        this.offers = list;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
        OfferViewHolder viewHolder = (OfferViewHolder) holder;
        OfferInfo offer = this.offers.get(position);
        String marketName = offer.getMarketName();
        viewHolder.offerNameText.setText(marketName);
        // The price goes through formatAmount, then formatDisplayAmount, and then every "$" is
        // removed so only the number is shown.
        String price = CurrencyFormatter.formatDisplayAmount(CurrencyFormatter.formatAmount(offer.getPrice())).replace("$", "");
        viewHolder.amountText.setText(price);

        // The listener holds the offer object, not the position, so a tap opens the offer that was
        // bound to the row.
        ShowPlanDetailsAction clickListener = new ShowPlanDetailsAction(this, offer);
        viewHolder.itemLayout.setOnClickListener(clickListener);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_buydatatheme, parent, false);
        // The cast needs the parent's layout manager to produce GridLayoutManager.LayoutParams;
        // other params would throw ClassCastException.
        ViewGroup.MarginLayoutParams marginLayoutParams = (GridLayoutManager.LayoutParams)itemView.getLayoutParams();
        // two columns per row
        marginLayoutParams.width = parent.getMeasuredWidth() / 2;
        itemView.setLayoutParams((ViewGroup.LayoutParams)marginLayoutParams);
        return new OfferViewHolder(itemView);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.offers.size();
    }

    public final class OfferViewHolder extends RecyclerView.ViewHolder {
        public final TextView amountText;
        public final ConstraintLayout itemLayout;
        public final TextView offerNameText;

        public OfferViewHolder(View itemView) {
            super(itemView);
            this.itemLayout = itemView.findViewById(R.id.ll_item);
            this.offerNameText = itemView.findViewById(R.id.txtOfferName);
            this.amountText = itemView.findViewById(R.id.txtamount);
        }
    }
}
