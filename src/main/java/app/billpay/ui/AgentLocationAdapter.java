/*
 * Feeds a RecyclerView with agent locations, using each item's list type to choose between a full
 * agent row and a "view more" footer. getItemViewType maps the type to 1 or 2, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills the row. Each agent row gets two
 * listeners: a tap on the row selects it through AgentMarkerClickListener, and a tap on "see more"
 * opens details through AgentDetailClickListener. selectedPosition is state shared with the marker
 * listener, which writes it; binding reads it to tint the chosen row.
 */
package app.billpay.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import app.transfer.ClickHandler;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.VendorLocationModel;
import com.quamemex.mmgplus.views.activities.NearByAgentsActivity;

import java.util.ArrayList;
import java.util.List;

public final class AgentLocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LayoutInflater inflater;
    public final NearByAgentsActivity activity;
    public final Context context;
    /**
     * Starts at -1, which never equals an adapter position, so no row is tinted until
     * AgentMarkerClickListener stores a tapped position and rebinds.
     */
    public int selectedPosition = -1;
    /**
     * The list passed to the constructor is held as is. A null list is allowed and makes
     * getItemCount return 0.
     */
    public List<VendorLocationModel> items;

    public AgentLocationAdapter(Context context, ArrayList<VendorLocationModel> itemList, NearByAgentsActivity mapActivity) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = itemList;
        this.activity = mapActivity;
    }

    @Override
    public final int getItemViewType(int position) {
        // Any list type other than the two checked here yields -1, which onCreateViewHolder
        // rejects with a RuntimeException.
        VendorLocationModel item = this.items.get(position);
        if (item.getListType() == VendorLocationModel.ListType.ONE_ITEM_LIST) {
            return 1;
        } else if (item.getListType() == VendorLocationModel.ListType.TWO_ITEM_FOOTER) {
            return 2;
        }
        return -1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case 1:
                AgentItemViewHolder itemViewHolder = (AgentItemViewHolder) viewHolder;
                VendorLocationModel modelItem = this.items.get(position);
                String name = modelItem.getName();
                itemViewHolder.nameView.setText(name);
                itemViewHolder.addressView.setText(modelItem.getAddress());
                // The distance is concatenated as given, so a distance of 3 is shown as "3
                // Mile(s)".
                String distanceText = modelItem.getDistance() + " Mile(s)";
                itemViewHolder.distanceView.setText(distanceText);

                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                String status = modelItem.getStatus();
                SpannableString shopStatus = new SpannableString(status);
                // The comparison ignores case, so "Open" and "OPEN" both get green_dark and
                // "Closed" gets keypad_number. Any other status gets bill_type, and the span
                // always covers the whole string.
                if (status.equalsIgnoreCase("open")) {
                    shopStatus.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.inflater.getContext(), R.color.green_dark)),
                            0, status.length(), 0);
                } else if (status.equalsIgnoreCase("closed")) {
                    shopStatus.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.inflater.getContext(), R.color.keypad_number)),
                            0, status.length(), 0);
                } else {
                    shopStatus.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.inflater.getContext(), R.color.bill_type)),
                            0, status.length(), 0);
                }
                spannableString.append(shopStatus);
                itemViewHolder.statusView.setText(spannableString, TextView.BufferType.SPANNABLE);

                // New listeners are created on every bind so they capture this position and item;
                // a recycled holder therefore never fires for the row it showed before.
                itemViewHolder.rowLayout.setOnClickListener(new AgentMarkerClickListener(this, position, modelItem));
                itemViewHolder.seeMoreLayout.setOnClickListener(new AgentDetailClickListener(this, modelItem));

                // After the marker listener calls notifyDataSetChanged, every visible row rebinds
                // here. Only the selected row gets the view colour; the else branch resets
                // recycled rows to white so an old highlight does not linger.
                if (this.selectedPosition == position) {
                    itemViewHolder.rowLayout.setBackgroundColor(ContextCompat.getColor(this.context, R.color.view));
                } else {
                    itemViewHolder.rowLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                }
                return;

            case 2:
                ViewMoreViewHolder viewMoreViewHolder = (ViewMoreViewHolder) viewHolder;
                // The footer's tap goes to ClickHandler with code 9 and this adapter.
                viewMoreViewHolder.viewMoreView.setOnClickListener(new ClickHandler(9, this));
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View newView;
        // The viewType values are the ones produced by getItemViewType.
        switch (viewType) {
            case 1:
                newView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_agent_locations, parent, false);
                return new AgentItemViewHolder(newView);

            case 2:
                newView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_more, parent, false);
                return new ViewMoreViewHolder(newView);

            default:
                // Reached when an item's list type mapped to -1.
                throw new RuntimeException("The type has to be ONE or TWO");
        }
    }

    @Override
    public final int getItemCount() {
        List<VendorLocationModel> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Looks up the child views once when the row layout is inflated, so binding only sets text,
     * colours and listeners.
     */
    public static final class AgentItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView addressView;
        public final TextView nameView;
        public final ConstraintLayout rowLayout;
        public final ConstraintLayout seeMoreLayout;
        public final TextView statusView;
        public final TextView distanceView;

        public AgentItemViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txt_name);
            addressView = itemView.findViewById(R.id.tv_address);
            distanceView = itemView.findViewById(R.id.tv_distance);
            statusView = itemView.findViewById(R.id.tv_shop_status);
            rowLayout = itemView.findViewById(R.id.cl_main);
            seeMoreLayout = itemView.findViewById(R.id.cl_see_more);
        }
    }

    /**
     * Holder for the footer row; only its "view more" text receives a click listener.
     */
    public static final class ViewMoreViewHolder extends RecyclerView.ViewHolder {
        public final TextView viewMoreView;

        public ViewMoreViewHolder(View itemView) {
            super(itemView);
            viewMoreView = itemView.findViewById(R.id.txt_viewmore);
        }
    }
}
