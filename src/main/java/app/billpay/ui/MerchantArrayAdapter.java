/*
 * Supplies merchant names to a list or dropdown and filters them by prefix. allItems is a copy
 * taken at construction and is the only source the filter searches. The list passed to super is
 * the live data behind getView and getCount, so publishResults clearing and refilling the adapter
 * changes what items shows. Because the copy is never changed, each new filter starts again from
 * the full set.
 */
package app.billpay.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import app.biller.model.FetchConfigResponse;
import com.quamemex.mmgplus.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MerchantArrayAdapter extends ArrayAdapter {
    public final Context context;
    public final int layoutResId;
    public final List<FetchConfigResponse.Merchant> items;

    public final ArrayList allItems;
    public final ArrayList filteredItems;

    // Filters merchants whose name starts with the typed text
    public final Filter filter = new Filter() {
        @Override
        public final FilterResults performFiltering(CharSequence input) {
            // A null constraint returns results with count 0, so publishResults empties the list
            // rather than restoring every merchant.
            if (input == null) {
                return new FilterResults();
            }

            MerchantArrayAdapter adapter = MerchantArrayAdapter.this;
            ArrayList matches = new ArrayList();
            Iterator iterator = adapter.allItems.iterator();
            
            while (iterator.hasNext()) {
                FetchConfigResponse.Merchant merchant = (FetchConfigResponse.Merchant) iterator.next();
                // Both sides are lower-cased, so typing "ca" matches "Cable Co" but not "Local
                // Cab".
                if (merchant.getName().toLowerCase().startsWith(input.toString().toLowerCase())) {
                    matches.add(merchant);
                }
            }
            
            FilterResults filterResults = new FilterResults();
            filterResults.values = matches;
            filterResults.count = matches.size();
            return filterResults;
        }

        @Override
        public final void publishResults(CharSequence constraint, FilterResults filterResults) {
            ArrayList filteredList = (ArrayList) filterResults.values;
            
            // Zero matches takes the else branch and leaves the list empty.
            if (filterResults.count > 0) {
                MerchantArrayAdapter.this.clear();
                MerchantArrayAdapter.this.addAll(filteredList);
                MerchantArrayAdapter.this.notifyDataSetChanged();
            } else {
                MerchantArrayAdapter.this.clear();
                MerchantArrayAdapter.this.notifyDataSetChanged();
            }
        }
    };

    public MerchantArrayAdapter(Context context, List list) {
        super(context, R.layout.custom_merchant_row, list);
        this.items = list;
        this.context = context;
        this.layoutResId = R.layout.custom_merchant_row;
        
        // Snapshot of the full list taken before any filtering, so cleared entries can be found
        // again later.
        this.allItems = new ArrayList(list);
        this.filteredItems = new ArrayList();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        try {
            if (view == null) {
                // The context must be an Activity for this cast. Any exception in this block is
                // printed, and the view as it stands is returned.
                LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();
                view = inflater.inflate(this.layoutResId, parent, false);
            }

            FetchConfigResponse.Merchant merchant = this.items.get(position);
            TextView textView = (TextView) view.findViewById(R.id.textView);
            textView.setText(merchant.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int itemId) {
        // The position doubles as the row id.
        return itemId;
    }

    @Override
    public final Filter getFilter() {
        return this.filter;
    }
}
