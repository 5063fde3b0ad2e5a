/*
 * Lists billers from a BillerResponse as rows showing a short name and a logo. Each bind reads the
 * biller at that position, loads its image through Glide scoped to the fragment, and sets a
 * ServiceClickListener of kind 0. That listener reads fragment and fromAutopay back from this
 * adapter to navigate to the sub-biller screen. The row count is read from billers.getBillers() on
 * every call.
 */
package app.billpay.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.biller.model.BillerResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.fragments.PayBillsServicesFragment;

public final class BillerServicesAdapter extends RecyclerView.Adapter {
    /**
     * Sent by ServiceClickListener as the FROM_AUTOPAY navigation argument; the constructor
     * replaces the FALSE default.
     */
    public Boolean fromAutopay = Boolean.FALSE;
    public final PayBillsServicesFragment fragment;
    public final BillerResponse billers;

    public BillerServicesAdapter(PayBillsServicesFragment fragment, BillerResponse billers, Boolean fromAutopay) {
        this.fragment = fragment;
        this.billers = billers;
        this.fromAutopay = fromAutopay;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BillerViewHolder viewHolder = (BillerViewHolder) holder;
        
        BillerResponse billers = this.billers;
        String billerShortName = billers.getBillers().get(position).getBillerShortName();
        viewHolder.titleText.setText(billerShortName);

        // Glide.with(fragment) ties the image request to the fragment's lifecycle, so loads stop
        // when the fragment goes away.
        RequestManager requestManager = Glide.with(this.fragment);
        String billerImage = billers.getBillers().get(position).getBillerImage();
        
        RequestBuilder requestBuilder = (RequestBuilder) requestManager.load(billerImage);
        // fitCenter scales the logo to fit inside the ImageView while keeping its aspect ratio;
        // the placeholder shows until loading finishes.
        RequestBuilder cacheBuilder = (RequestBuilder) requestBuilder.fitCenter();
        
        ((RequestBuilder) cacheBuilder.placeholder(R.drawable.biller_placeholder))
            .into(viewHolder.iconView);

        // The listener captures the position at bind time and passes it on as the biller index.
        ServiceClickListener clickListener = new ServiceClickListener(this, position, 0);
        viewHolder.itemView.setOnClickListener(clickListener);
        
        viewHolder.titleText.getText();
    }

    @Override
    public final int getItemCount() {
        return this.billers.getBillers().size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.fragment.getContext());
        // Passing parent with attachToRoot false gives correct layout params while leaving
        // attachment to the RecyclerView.
        View itemView = inflater.inflate(R.layout.rv_paybills_item, parent, false);
        return new BillerViewHolder(itemView);
    }

    public final class BillerViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final ImageView iconView;

        public BillerViewHolder(View itemView) {
            super(itemView);
            ConstraintLayout itemLayout = itemView.findViewById(R.id.ll_item);
            this.titleText = itemView.findViewById(R.id.tv_Title);
            this.iconView = itemView.findViewById(R.id.iv_itemImage);
            ConstraintLayout paybillsLayout = itemView.findViewById(R.id.item_payBills);
        }
    }
}
