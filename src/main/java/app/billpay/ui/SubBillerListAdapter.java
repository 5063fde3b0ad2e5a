/*
 * Lists the sub-billers of one biller from a BillerResponse; the biller is chosen by the position
 * index given at construction. Binding loads each sub-biller's image through Glide with a
 * placeholder and shows its name in upper case. It also wires the Select button to a
 * ServiceClickListener that receives this adapter and the sub-biller's index. The row count and
 * every bound value are read from the response at call time, so the biller at that index must stay
 * in place while the list is shown.
 */
package app.billpay.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.fragments.PayBills_SubBIllerSFragment;

import org.jetbrains.annotations.NotNull;

import app.biller.model.BillerResponse;

public final class SubBillerListAdapter extends RecyclerView.Adapter {

    public Boolean expanded = Boolean.FALSE;

    
    public final BillerResponse biller;

    /**
     * Index of the biller within biller.getBillers(); not a row position.
     */
    public final int position;

    
    public final PayBills_SubBIllerSFragment fragment;

    public SubBillerListAdapter(PayBills_SubBIllerSFragment fragment, BillerResponse biller, int position, Boolean expanded) {
        super();

        this.fragment = fragment;
        this.biller = biller;
        this.position = position;
        this.expanded = expanded;
    }

    public final int getItemCount() {
        // The row count equals the chosen biller's sub-biller count, re-read on each call.
        return biller.getBillers().get(position).getSubBillers().size();
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Context ctx = fragment.getContext();
        View view = LayoutInflater.from(ctx).inflate(R.layout.rv_subbillers_item, parent, false);
        return new SubBillerViewHolder(view);
    }
    /**
     * Silences lint's check for unused return values, such as those from into() and getText()
     * below.
     */
    @SuppressLint("CheckResult")
    
    public final void onBindViewHolder(@NotNull RecyclerView.ViewHolder viewHolder, final int position) {
        SubBillerViewHolder holder = (SubBillerViewHolder)viewHolder;
        RequestManager requestManager = Glide.with(this.fragment);
        
        // Here position is the row's sub-biller index, while this.position picks the biller;
        // swapping them would read the wrong list.
        String imageUrl = this.biller.getBillers().get(this.position).getSubBillers().get(position).getSubBillerImage();
        RequestBuilder<Drawable> request = requestManager.load(imageUrl).centerCrop();
        int placeholderRes = R.drawable.biller_placeholder;
        // biller_placeholder shows while the image loads.
        request = request.placeholder(placeholderRes);
        request.into(holder.image);
        // A null sub-biller name throws here.
        String subBillerName = this.biller.getBillers().get(this.position).getSubBillers().get(position).getSubBillerName().toUpperCase();
        holder.title.setText((CharSequence)subBillerName);
        TextView selectButton = holder.selectButton;
        selectButton.setText((CharSequence)"Select");

        // The listener gets this adapter, the row's sub-biller index and mode 2; a new one per
        // bind keeps it matched to the row after recycling.
        ServiceClickListener clickListener = new ServiceClickListener(this,position,2);
        holder.selectButton.setOnClickListener((View.OnClickListener)clickListener);
        holder.title.getText();
    }

    /**
     * Inner holder that looks up the title, Select button and image views once by id.
     */
    public final class SubBillerViewHolder extends RecyclerView.ViewHolder {
        public final TextView selectButton;
        public final TextView title;
        public final ImageView image;

        public SubBillerViewHolder(@NotNull View view) {
            super(view);
            ConstraintLayout layout = (ConstraintLayout)view.findViewById(R.id.ll_item);
            this.title = (TextView)view.findViewById(R.id.tv_subBillerTitle);
            this.selectButton = (TextView)view.findViewById(R.id.tv_select);
            this.image = (ImageView)view.findViewById(R.id.iv_itemImage);
        }
    }
}
