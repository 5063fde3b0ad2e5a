/*
 * Lists the services of one sub-biller, chosen by billerIndex and serviceIndex within a
 * BillerResponse. Each bind walks billers, then sub-billers, then services down to the row. It
 * shows the name upper-cased and styles "Check Balance" and "View Bills" rows as info rows with an
 * icon, a description, a PROCEED label and a row click listener; other rows show PAY with no row
 * listener. Every row's select text gets an ActionClickListener of kind 2. getItemCount walks the
 * same path, so both indices must stay valid for the response.
 */
package app.billpay.ui;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.biller.model.BillerResponse;
import androidx.core.content.ContextCompat;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.fragments.PayBills_ServiceListFramnet;

import java.util.List;

public final class SubBillerAdapter extends RecyclerView.Adapter {
    public final PayBills_ServiceListFramnet fragment;
    public final BillerResponse billers;
    public final int billerIndex;
    public final int serviceIndex;
    public Boolean selected = Boolean.FALSE;

    public SubBillerAdapter(PayBills_ServiceListFramnet fragment, BillerResponse billers, int billerIndex, int serviceIndex, Boolean selected) {
        this.fragment = fragment;
        this.billers = billers;
        this.billerIndex = billerIndex;
        this.serviceIndex = serviceIndex;
        this.selected = selected;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SubBillerViewHolder viewHolder = (SubBillerViewHolder) holder;
        
        BillerResponse billers = this.billers;
        List<BillerResponse.SubBiller> subBillers = billers.getBillers().get(this.billerIndex).getSubBillers();
        List<BillerResponse.BillerService> services = subBillers.get(this.serviceIndex).getServices();
        String subBillerName = services.get(position).getSubBillerName();
        // Displayed upper-cased, so "View Bills" shows as "VIEW BILLS"; the checks below compare
        // the original name ignoring case.
        String serviceName = subBillerName.toUpperCase();
        viewHolder.titleText.setText(serviceName);

        List<BillerResponse.Biller> billersList = billers.getBillers();
        List<BillerResponse.SubBiller> subBillersList2 = billersList.get(this.billerIndex).getSubBillers();
        List<BillerResponse.BillerService> servicesList2 = subBillersList2.get(this.serviceIndex).getServices();
        boolean isCheckBalance = servicesList2.get(position).getSubBillerName().equalsIgnoreCase("Check Balance");

        List<BillerResponse.Biller> billersList2 = billers.getBillers();
        List<BillerResponse.SubBiller> subBillersList3 = billersList2.get(this.billerIndex).getSubBillers();
        List<BillerResponse.BillerService> servicesList3 = subBillersList3.get(this.serviceIndex).getServices();
        boolean isViewBills = servicesList3.get(position).getSubBillerName().equalsIgnoreCase("View Bills");

        TextView titleText = viewHolder.titleText;
        TextView selectText = viewHolder.selectText;
        TextView descriptionText = viewHolder.descriptionText;
        ImageView iconView = viewHolder.iconView;

        // Both branches set colour, typeface, label, visibility and the row listener, because
        // recycled holders keep whatever the previous row left on them.
        if (!isCheckBalance && !isViewBills) {
            // Restores the colours the title had when the holder was created, undoing an earlier
            // info-row colour.
            titleText.setTextColor(viewHolder.defaultTitleColors);
            titleText.setTypeface(null, Typeface.NORMAL);
            selectText.setText("PAY");
            // Clears a row listener that a recycled info row may have left, so tapping a pay row
            // does nothing outside its select text.
            viewHolder.itemLayout.setOnClickListener(null);
            iconView.setVisibility(View.GONE);
            descriptionText.setVisibility(View.GONE);
        } else {
            // The info text colour is set only for the two info rows.
            titleText.setTextColor(ContextCompat.getColor(this.fragment.getContext(), R.color.bluish));
            titleText.setTypeface(null, Typeface.BOLD);
            selectText.setText("PROCEED");
            iconView.setVisibility(View.VISIBLE);
            descriptionText.setVisibility(View.VISIBLE);
            
            List<BillerResponse.Biller> billersList4 = billers.getBillers();
            List<BillerResponse.SubBiller> subBillersList4 = billersList4.get(this.billerIndex).getSubBillers();
            List<BillerResponse.BillerService> servicesList4 = subBillersList4.get(this.serviceIndex).getServices();
            boolean isCheckBalance2 = servicesList4.get(position).getSubBillerName().equalsIgnoreCase("Check Balance");
            
            // Only "Check Balance" and "View Bills" reach this branch, so a false check here means
            // the row is "View Bills".
            if (isCheckBalance2) {
                iconView.setImageDrawable(this.fragment.getContext().getDrawable(R.drawable.ic_check_balance));
                descriptionText.setText(this.fragment.getContext().getResources().getString(R.string.str_check_balance_desc));
            } else {
                iconView.setImageDrawable(this.fragment.getContext().getDrawable(R.drawable.ic_view_bills));
                descriptionText.setText(this.fragment.getContext().getResources().getString(R.string.str_view_bills_desc));
            }

            List<BillerResponse.Biller> billersList5 = billers.getBillers();
            List<BillerResponse.SubBiller> subBillersList5 = billersList5.get(this.billerIndex).getSubBillers();
            List<BillerResponse.BillerService> servicesList5 = subBillersList5.get(this.serviceIndex).getServices();
            // The tag comes from the sub-biller's first service, not the tapped row, so every info
            // row in the list passes the same tag.
            String tag = servicesList5.get(0).getTag();
            Log.e("billertag", tag);

            // Kind 1 gives the row listener the row position and the shared tag.
            ActionClickListener clickListener = new ActionClickListener(this, position, tag, 1);
            viewHolder.itemLayout.setOnClickListener(clickListener);
        }

        // The select text always gets a kind 2 listener with the holder, for pay rows and info
        // rows alike.
        ActionClickListener actionListener = new ActionClickListener(this, position, viewHolder, 2);
        selectText.setOnClickListener(actionListener);
        
        titleText.getText();
    }

    @Override
    public final int getItemCount() {
        // Throws IndexOutOfBoundsException if billerIndex or serviceIndex points past the current
        // lists.
        List<BillerResponse.SubBiller> subBillers = this.billers.getBillers().get(this.billerIndex).getSubBillers();
        List<BillerResponse.BillerService> services = subBillers.get(this.serviceIndex).getServices();
        return services.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.fragment.getContext());
        View itemView = inflater.inflate(R.layout.rv_subbillers_item, parent, false);
        return new SubBillerViewHolder(itemView);
    }

    public final class SubBillerViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView selectText;
        public final ImageView iconView;
        public final TextView descriptionText;
        public final ConstraintLayout itemLayout;
        private final ColorStateList defaultTitleColors;

        public SubBillerViewHolder(View itemView) {
            super(itemView);
            this.itemLayout = itemView.findViewById(R.id.ll_item);
            this.titleText = itemView.findViewById(R.id.tv_subBillerTitle);
            // Captured right after lookup, before any binding changes the colour, so it holds the
            // layout's original title colours.
            this.defaultTitleColors = this.titleText.getTextColors();
            this.selectText = itemView.findViewById(R.id.tv_select);
            this.iconView = itemView.findViewById(R.id.iv_itemImage);
            this.descriptionText = itemView.findViewById(R.id.tv_description);
        }
    }
}
