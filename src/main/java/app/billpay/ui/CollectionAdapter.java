/*
 * Fills rows from a list of transaction entries, reusing the row layout and view holder of
 * TransactionAdapter. Each bind formats the date and amount through CurrencyFormatter and gives
 * the row a click handler that carries this adapter and that row's entry.
 */
package app.billpay.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.fragments.TodaysCollectionFragment;

import java.util.List;

import app.biller.model.TransactionHistory;
import app.format.CurrencyFormatter;
import app.transfer.PayloadClickHandler;

/**
 * Rows of today's collection: who paid (the debit party), what for, when and how much. A tap opens
 * the transaction details (PayloadClickHandler action 6).
 */
public final class CollectionAdapter extends RecyclerView.Adapter {
    public final TodaysCollectionFragment fragment;
    public final List<TransactionHistory.TransactionEntry> items;

    public CollectionAdapter(TodaysCollectionFragment fragment, List<TransactionHistory.TransactionEntry> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_transaction_item, parent, false);
        // The holder type is borrowed from TransactionAdapter, so this layout must contain the
        // views that holder looks up.
        return new TransactionAdapter.TransactionViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        TransactionAdapter.TransactionViewHolder holder = (TransactionAdapter.TransactionViewHolder) viewHolder;
        TransactionHistory.TransactionEntry entry = items.get(position);
        holder.titleText.setText(entry.getDebitParty());
        holder.statusText.setText(entry.getDescriptionText());
        holder.dateText.setText(CurrencyFormatter.formatDate(entry.getModificationDate()));
        holder.amountText.setText(CurrencyFormatter.formatAmount(entry.getAmount()));
        // A new handler is set on every bind, so a recycled row opens its current entry and never
        // the one it showed before.
        holder.itemLayout.setOnClickListener(new PayloadClickHandler(6, this, entry));
    }

    @Override
    public final int getItemCount() {
        // A null list shows no rows instead of failing, and the RecyclerView binds only positions
        // below this count.
        return items != null ? items.size() : 0;
    }
}
