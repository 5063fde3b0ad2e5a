/*
 * Builds side menu rows from LabeledCount entries for DashboardActivity. Each row shows the
 * entry's label and uses the entry's count field as the drawable resource for its icon. A
 * PayloadClickHandler built with mode 5, this adapter and the entry handles taps. Only the "My
 * Documents" row also shows a verify icon.
 */
package app.billpay.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.LabeledCount;
import com.quamemex.mmgplus.views.activities.DashboardActivity;

import org.jetbrains.annotations.NotNull;

import app.transfer.PayloadClickHandler;

import java.util.ArrayList;
import java.util.List;

public final class SideMenuAdapter extends RecyclerView.Adapter {

    public final DashboardActivity activity;
    public final List<LabeledCount> items;

    /**
     * The list is stored by reference and read on every count and bind.
     */
    public SideMenuAdapter(ArrayList items, DashboardActivity activity) {
        super();
        this.activity = activity;
        this.items = items;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sidemenu_rv_item, parent, false);
        return new SideMenuAdapter.SideMenuViewHolder(rootView);
    }

    public final void onBindViewHolder(ViewHolder holder, int position) {
        SideMenuViewHolder viewHolder = (SideMenuViewHolder) holder;
        LabeledCount item = this.items.get(position);
        String labelText1 = this.items.get(position).label;
        viewHolder.title.setText(labelText1);
        // count is passed straight to setImageResource, so for this menu it must hold a drawable
        // resource id, not a number to display.
        int labelIcon1 = this.items.get(position).count;
        viewHolder.icon.setImageResource(labelIcon1);
        // A new handler per bind keeps the tap tied to the entry at this position after recycling.
        PayloadClickHandler clickHandler = new PayloadClickHandler(5,this,item);
        viewHolder.container.setOnClickListener(clickHandler);
        // The label is compared ignoring case. The verify icon is shown only for this label.
        if(item.label.equalsIgnoreCase("My Documents")){
            viewHolder.verifyIcon.setVisibility(View.VISIBLE);
        } else {
            // Hiding the icon in this branch stops a recycled row from keeping it.
            viewHolder.verifyIcon.setVisibility(View.GONE);
        }
    }

    public static final class SideMenuViewHolder extends ViewHolder {
        public final ImageView icon;
        public final ImageView verifyIcon;
        public final TextView title;
        public final ConstraintLayout container;

        public SideMenuViewHolder(@NotNull View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.iv_rvImg);
            this.verifyIcon = (ImageView) view.findViewById(R.id.iv_verifyIcon);
            this.title = (TextView) view.findViewById(R.id.tv_rvText);
            this.container = (ConstraintLayout) view.findViewById(R.id.cl_sidemenu);
        }
    }
}
