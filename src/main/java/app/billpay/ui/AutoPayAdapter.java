/*
 * Shows auto-pay records in a RecyclerView, one row per AutoPayDataModel. onCreateViewHolder
 * inflates the row and AutoPayViewHolder caches its views. onBindViewHolder fills those views from
 * the list item at that position and attaches switch, delete and history listeners, each built
 * with this adapter and the bound item. The list is held by reference, so callers change it and
 * then call refresh to redraw.
 */
package app.billpay.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.screens.AutoPayActions;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.AutoPayDataModel;
import com.quamemex.mmgplus.views.fragments.AutoPayListFragment;

import java.util.List;

/**
 * The adapter's own onClick is empty; row actions go through the listeners set in
 * onBindViewHolder.
 */
public final class AutoPayAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public final List<AutoPayDataModel> autoPayList;
    public final AutoPayActions fragment;

    public AutoPayAdapter(List list, AutoPayListFragment autoPayListFragment) {
        this.autoPayList = list;
        this.fragment = autoPayListFragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AutoPayViewHolder viewHolder = (AutoPayViewHolder) holder;
        AutoPayDataModel item = this.autoPayList.get(position);
        // Writes the bound index onto the item itself, so the model carries the row it was last
        // shown at; it is rewritten on every bind.
        item.setPosition(position);
        viewHolder.nicknameText.setText(item.getNickName());
        viewHolder.serviceNameText.setText(item.getTransactionType());
        viewHolder.amountText.setText("$" + item.getAmount());
        viewHolder.billerText.setText(item.getBiller());
        // The next payment date is shown with a fixed time suffix, so a date value D displays as
        // "D 11:00PM".
        viewHolder.nextDueDateText.setText(item.getNextPaymentDate() + " 11:00PM");
        // parseInt throws NumberFormatException when the status is null or not numeric. Only a
        // value that parses to 1, such as "1" or "01", counts as enabled; any other number takes
        // the else branch.
        if (Integer.parseInt(item.getAutopayStatus()) == 1) {
            // The old listener is removed before setChecked because a recycled row still holds the
            // previous item's listener, and setChecked would fire it against that other record.
            viewHolder.enableSwitch.setOnCheckedChangeListener(null);
            viewHolder.enableSwitch.setChecked(true);
            // Enabled rows get AutoPaySwitchListener and disabled rows get AutoPayToggleListener,
            // so the listener type follows the state at bind time.
            viewHolder.enableSwitch.setOnCheckedChangeListener(new AutoPaySwitchListener(this, item));
        } else {
            viewHolder.enableSwitch.setOnCheckedChangeListener(null);
            viewHolder.enableSwitch.setChecked(false);
            viewHolder.enableSwitch.setOnCheckedChangeListener(new AutoPayToggleListener(this, item));
        }
        AutoPayRowClickListener autoPayRowClickListener = new AutoPayRowClickListener(this, item);
        TextView deleteText = viewHolder.deleteText;
        deleteText.setOnClickListener(autoPayRowClickListener);
        AutoPayInfoClickListener autoPayInfoClickListener = new AutoPayInfoClickListener(this, item);
        TextView historyText = viewHolder.historyText;
        historyText.setOnClickListener(autoPayInfoClickListener);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row root's layout attributes are not resolved
        // against the RecyclerView.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_autopaydetails, null);
        return new AutoPayViewHolder(inflate);
    }

    /**
     * Redraws every row after an auto-pay was enabled, disabled or deleted.
     */
    public final void refresh() {
        // Rebinds every visible row, which also rewrites each item's position and replaces its
        // switch listener.
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.autoPayList.size();
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }

    public static final class AutoPayViewHolder extends RecyclerView.ViewHolder {
        public final TextView amountText;
        public final TextView billerText;
        public final TextView deleteText;
        public final SwitchCompat enableSwitch;
        public final TextView historyText;
        public final TextView nextDueDateText;
        public final TextView nicknameText;
        public final TextView serviceNameText;

        public AutoPayViewHolder(View itemView) {
            super(itemView);
            this.nicknameText = itemView.findViewById(R.id.txt_nicknamedata);
            this.serviceNameText = itemView.findViewById(R.id.txt_servicenamedata);
            this.amountText = itemView.findViewById(R.id.txt_amountdata);
            this.billerText = itemView.findViewById(R.id.txt_billernamedata);
            this.nextDueDateText = itemView.findViewById(R.id.txt_nextduedatedata);
            this.historyText = itemView.findViewById(R.id.txt_history);
            this.deleteText = itemView.findViewById(R.id.txt_delete);
            this.enableSwitch = itemView.findViewById(R.id.swt_enableautopay);
            TextView textView = itemView.findViewById(R.id.txt_enable);
        }
    }
}
