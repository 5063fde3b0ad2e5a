/*
 * Lists feature entries in a RecyclerView, one shared row layout for every entry. Binding sets the
 * title and description, then picks an icon by matching the display name or key, ignoring case.
 * Most matched entries and the fallback go through setupDefaultRow, which hides the info text and
 * icon and sends row and select taps to clickListener through FeatureClickListener codes 0 and 1.
 * The "quikpay" entry instead shows info, icon and select, each wired to its own code (2 to 4),
 * and these act on the helper fragment. Each row's root and select view carry their FieldInfo as a
 * tag.
 */
package app.billpay.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;


import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.FieldInfo;
import com.quamemex.mmgplus.views.fragments.CheckBalanceCustomFragment;

import java.util.List;

public final class FeatureAdapter extends RecyclerView.Adapter {
    public final CheckBalanceCustomFragment fragment;
    /**
     * The constructor assigns a CheckBalanceCustomFragment here, which compiles only because that
     * fragment implements View.OnClickListener. Codes 0 and 1 forward clicks to it.
     */
    public final View.OnClickListener clickListener;
    public final List<FieldInfo> items;
    /**
     * The fragment that FeatureClickListener uses for navigation and for starting
     * VideoViewActivity.
     */
    public final CheckBalanceCustomFragment helper;

    public FeatureAdapter(CheckBalanceCustomFragment fragment,
                          CheckBalanceCustomFragment clickListener,
                          List<FieldInfo> items,
                          CheckBalanceCustomFragment helper
    ) {
        this.fragment = fragment;
        this.clickListener = clickListener;
        this.items = items;
        this.helper = helper;
    }

    @Override
    public final int getItemCount() {
        // items must not be null; there is no null guard here.
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_view_new_features, parent, false);
        return new FeatureViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FeatureViewHolder holder = (FeatureViewHolder) viewHolder;
        FieldInfo fieldInfo = this.items.get(position);
        String displayName = fieldInfo.getDisplayName();
        holder.titleView.setText(displayName);

        holder.descriptionView.setText(fieldInfo.getDescription());

        // The checks run in order and the first match wins. For example, an item whose display
        // name is "Check Balance" and whose key is "autopay" gets the check-balance icon, not the
        // autopay one.
        boolean isCheckBalance = fieldInfo.getDisplayName().equalsIgnoreCase("Check Balance");
        CheckBalanceCustomFragment fragment = this.fragment;
        View selectButton = holder.selectView;
        ImageView imageViewItem = holder.itemImage;
        if (isCheckBalance) {
            setupDefaultRow(holder);

            // fragment.getContext() supplies the Context for the drawable lookup.
            Context ctx = fragment.getContext();
            imageViewItem.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ic_check_balance));
        } else if (fieldInfo.getDisplayName().equalsIgnoreCase("View Bills")) {
            setupDefaultRow(holder);

            Context ctx = fragment.getContext();
            imageViewItem.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ic_view_bills));
        } else if (fieldInfo.getKey().equalsIgnoreCase("autopay")) {
            setupDefaultRow(holder);

            Context ctx = fragment.getContext();
            imageViewItem.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ic_autopay_newfeauture));
        } else if (fieldInfo.getDisplayName().equalsIgnoreCase("quikpay")) {
            // This branch skips setupDefaultRow and makes the info text and icon visible instead
            // of hiding them.
            TextView infoText = holder.infoView;
            infoText.setVisibility(View.VISIBLE);

            ImageView iconView = holder.iconView;
            iconView.setVisibility(View.VISIBLE);

            View selectOption = holder.selectView;
            selectOption.setVisibility(View.VISIBLE);

            // Code 2 on select navigates to pay bills; code 3 on the info text and code 4 on the
            // icon both open VideoViewActivity.
            selectOption.setOnClickListener(new FeatureClickListener(this, 2));
            infoText.setOnClickListener(new FeatureClickListener(this, 3));
            iconView.setOnClickListener(new FeatureClickListener(this, 4));

            Context ctx = fragment.getContext();
            imageViewItem.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ic_quickpay));
        } else if (fieldInfo.getKey().equalsIgnoreCase("agentlocations")) {
            setupDefaultRow(holder);

            Context ctx = fragment.getContext();
            imageViewItem.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ic_nearagents));
        } else if (fieldInfo.getKey().equalsIgnoreCase("dataplan")) {
            setupDefaultRow(holder);

            Context ctx = fragment.getContext();
            imageViewItem.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ic_dataplan_newfeatures));
        } else {
            // Unmatched entries still get the default visibility and click wiring.
            setupDefaultRow(holder);
        }

        View rootLayout = holder.rootLayout;
        // The same FieldInfo is set on both the root and the select view, so a click on either
        // carries the item it belongs to.
        rootLayout.setTag(fieldInfo);

        Object tag = fieldInfo;
        selectButton.setTag(tag);
    }

    /**
     * Resets the views that the quikpay branch makes visible, which matters because holders are
     * recycled between entries.
     */
    public final void setupDefaultRow(FeatureViewHolder holder) {
        ImageView iconView = holder.iconView;
        iconView.setVisibility(View.GONE);

        TextView infoText = holder.infoView;
        infoText.setVisibility(View.GONE);

        View selectButton = holder.selectView;
        selectButton.setVisibility(View.VISIBLE);

        View rootLayout = holder.rootLayout;

        // Both listeners only forward to clickListener; the tapped view, with its FieldInfo tag,
        // is passed along unchanged.
        FeatureClickListener action = new FeatureClickListener(this, 0);
        rootLayout.setOnClickListener(action);

        FeatureClickListener data = new FeatureClickListener(this, 1);
        selectButton.setOnClickListener(data);
    }

    /**
     * Caches the row's child views, which are looked up once per inflated layout.
     */
    public final class FeatureViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout rootLayout;
        public final TextView titleView;
        public final TextView selectView;
        public final TextView infoView;
        public final ImageView itemImage;
        public final ImageView iconView;
        public final TextView descriptionView;

        public FeatureViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.ll_item);
            titleView = view.findViewById(R.id.tv_subBillerTitle);
            selectView = view.findViewById(R.id.tv_select);
            infoView = view.findViewById(R.id.tv_info);
            itemImage = view.findViewById(R.id.iv_itemImage);
            iconView = view.findViewById(R.id.iv_icon);
            descriptionView = view.findViewById(R.id.tv_description);
        }
    }
}
