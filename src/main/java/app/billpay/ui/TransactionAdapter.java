package app.billpay.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.MiniStatement;
import com.quamemex.mmgplus.network.response.SelfViewResponse;

import java.util.ArrayList;

import app.format.CurrencyFormatter;
import app.transfer.PayloadClickHandler;

/**
 * Rows of a wallet statement or of the transaction history: description, date and amount of each
 * mini statement. An amount the user paid (the user is the debit party) is shown with a minus in
 * pink, one received with a plus in green. A tap opens the transaction details (PayloadClickHandler
 * action 7).
 */
public final class TransactionAdapter extends RecyclerView.Adapter {
    public final ArrayList<MiniStatement> items;
    /**
     * Which list the rows belong to, e.g. "mywallet", "bonuswallet" or "transactions".
     */
    public final String listType;
    public final SelfViewResponse selfView;
    /**
     * The fragment that shows the list, found from the list view when the first row is created.
     */
    public Fragment fragment;

    public TransactionAdapter(ArrayList items, String listType, SelfViewResponse selfView) {
        this.items = items;
        this.listType = listType;
        this.selfView = selfView;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (fragment == null) {
            fragment = FragmentManager.findFragment(parent);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_transaction_item, parent, false);
        return new TransactionViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TransactionViewHolder holder = (TransactionViewHolder) viewHolder;
        MiniStatement item = items.get(position);
        holder.titleText.setText(item.getDescriptionText());
        holder.dateText.setText(CurrencyFormatter.formatDate(item.getCreationDate()));
        // The user paid when one of the debit parties is the user's own number or login.
        boolean paid = false;
        if (selfView != null && item.getDebitParty() != null) {
            for (MiniStatement.DebitParty party : item.getDebitParty()) {
                String value = party.getValue();
                if (value != null && (value.equals(selfView.getMsisdn()) || value.equals(selfView.getLoginId()))) {
                    paid = true;
                    break;
                }
            }
        }
        String amount = CurrencyFormatter.formatAmount(item.getAmount());
        holder.amountText.setText((paid ? "- " : "+ ") + amount);
        holder.amountText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), paid ? R.color.pink : R.color.green));
        holder.statusText.setText(item.getTransactionStatus() != null ? item.getTransactionStatus() : item.getStatus());
        // A new listener on each bind keeps a recycled row tied to the item it shows.
        holder.itemLayout.setOnClickListener(new PayloadClickHandler(7, this, item));
    }

    @Override
    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public static final class TransactionViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout itemLayout;
        public final TextView titleText;
        public final TextView dateText;
        public final TextView amountText;
        public final TextView statusText;

        public TransactionViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.cl_transaction_item);
            titleText = view.findViewById(R.id.tv_transaction_title);
            dateText = view.findViewById(R.id.tv_transaction_date);
            amountText = view.findViewById(R.id.tv_transaction_amount);
            statusText = view.findViewById(R.id.tv_transaction_status);
        }
    }
}
