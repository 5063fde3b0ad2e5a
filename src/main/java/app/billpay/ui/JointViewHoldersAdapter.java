/*
 * Binds rows of a single layout in two formats chosen by listType. Staff rows show name, family
 * name, reference, login id, registrar and registration date. Rows of any other list show child
 * name, number, contact, agent login id and two balances. Each bind sets the visibility of every
 * optional view explicitly, because RecyclerView reuses holders across both kinds of content. A
 * balance is accepted only when its text carries "GYD", and it is reparsed through
 * CurrencyFormatter so all balances share one format.
 */
package app.billpay.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.JointViewHoldersModel;

import org.jetbrains.annotations.NotNull;

import app.format.CurrencyFormatter;

import java.util.List;

public final class JointViewHoldersAdapter extends RecyclerView.Adapter {

    public final List<JointViewHoldersModel> items;
    public final String listType;

    /**
     * The raw List is stored unchecked in a typed field. Its elements must be
     * JointViewHoldersModel, or binding fails with a ClassCastException.
     */
    public JointViewHoldersAdapter(String listType, List items) {
        super();
        this.items = items;
        this.listType = listType;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jointviewholder, parent, false);
        return new JointViewHoldersAdapter.JointViewHolder(rootView);
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JointViewHoldersAdapter.JointViewHolder viewHolder = (JointViewHoldersAdapter.JointViewHolder) holder;
        JointViewHoldersModel recentListItem = this.items.get(position);
        // The match ignores case, so "staffmembers" also selects the staff format; any other
        // value, including an empty one, falls to the second format.
        boolean isStaffList = listType.equalsIgnoreCase("StaffMembers");

        if (isStaffList) {

            // Example: name "A", family name "B" and reference "R1" give "A B ( R1 )"; a null part
            // appears as the text "null".
            viewHolder.name.setText(recentListItem.getName()+" "+recentListItem.getFamily_name()+" ( "+recentListItem.getReference()+" )");
            viewHolder.msisdn.setVisibility(View.GONE);
            viewHolder.loginId.setText(recentListItem.getLoginId());

            // The registrar line is hidden when no registrar is set and shown otherwise, so a
            // recycled row cannot keep another member's value.
            if(recentListItem.getRegistrar() != null) {
                viewHolder.createdBy.setText("Created by: " + recentListItem.getRegistrar());
                viewHolder.createdBy.setVisibility(View.VISIBLE);
            }else{
                viewHolder.createdBy.setVisibility(View.GONE);
            }
            // The registration date has ".00" appended before CurrencyFormatter.formatDate formats
            // it for display.
            String regDate = CurrencyFormatter.formatDate(recentListItem.getRegistration_date()+ ".00");

            viewHolder.createdOn.setText("Created on: "+regDate);
            // Staff rows carry no balances, so both balance views are hidden.
            viewHolder.availableBalance.setVisibility(View.GONE);
            viewHolder.currentBalance.setVisibility(View.GONE);

            viewHolder.createdOn.setVisibility(View.VISIBLE);
        }else {
            viewHolder.name.setText(recentListItem.getChildName() + " ( " + recentListItem.getMsisdnval() + " )");
            viewHolder.msisdn.setText("(592) " + recentListItem.getContactNo());
            viewHolder.loginId.setText(recentListItem.getLoginIdagent());
            // Both balances are made visible first; the blocks below then hide either one that
            // cannot be shown.
            viewHolder.createdOn.setVisibility(View.GONE);
            viewHolder.createdBy.setVisibility(View.GONE);
            viewHolder.availableBalance.setVisibility(View.VISIBLE);
            viewHolder.currentBalance.setVisibility(View.VISIBLE);
            // A balance is shown only when its text contains "GYD". The marker is removed, and the
            // rest is parsed and reformatted. Any exception here is caught and hides that balance, so
            // binding still goes on to the current balance.
            try {
                // Example: "1,500.00GYD" becomes "1,500.00" before it reaches parseAmount. A null
                // balance throws on contains, and the catch hides that line.
                if (recentListItem.getAvailableBalance().contains("GYD")) {

                    String formattedBalance = CurrencyFormatter.formatAmount(CurrencyFormatter.parseAmount(recentListItem.getAvailableBalance().replace("GYD", "")));
                    viewHolder.availableBalance.setText("Available Balance: " + formattedBalance);
                } else {
                    viewHolder.availableBalance.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                viewHolder.availableBalance.setVisibility(View.GONE);
            }
            try {
                if (recentListItem.getCurrentBalance().contains("GYD")) {
                    String formattedBalance = CurrencyFormatter.formatAmount(CurrencyFormatter.parseAmount(recentListItem.getCurrentBalance().replace("GYD", "")));
                    viewHolder.currentBalance.setText("Current Balance: " + formattedBalance);
                } else {
                    viewHolder.currentBalance.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                viewHolder.currentBalance.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Static holder that looks up the row's text views once, so binding only sets text and
     * visibility.
     */
    public static final class JointViewHolder extends RecyclerView.ViewHolder {

        public final TextView name;
        public final TextView msisdn;
        public final TextView loginId;
        public final TextView createdOn;
        public final TextView createdBy;
        public final TextView availableBalance;
        public final TextView currentBalance;


        public JointViewHolder(@NotNull View view) {
            super(view);
            this.name = (TextView) view.findViewById(R.id.tv_name);
            this.loginId = (TextView) view.findViewById(R.id.tv_login_id);
            this.msisdn = (TextView) view.findViewById(R.id.tv_msisdn);
            this.createdOn = (TextView) view.findViewById(R.id.tv_CreatedON);
            this.createdBy = (TextView) view.findViewById(R.id.tv_creadtedBY);
            this.availableBalance = (TextView) view.findViewById(R.id.tv_availablebalance);
            this.currentBalance = (TextView) view.findViewById(R.id.tv_currentbalance);
        }
    }
}
