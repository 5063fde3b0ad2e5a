/*
 * Supplies merchant suggestions through an ArrayAdapter and filters them by typed text. The full
 * list is copied once into allItems at construction. Each filter pass searches that copy and sorts
 * the matches by name. publishResults then replaces the adapter's live list with those matches, so
 * the live list shrinks and regrows while allItems stays whole. getView shows each merchant as
 * name, code and number, dropping parts that are null.
 */
package app.billpay.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quamemex.mmgplus.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.biller.model.MerchantResponse.Merchant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class MerchantSuggestionAdapter extends ArrayAdapter {

    /**
     * Snapshot of the starting merchants; only read afterwards, so every search starts from the
     * full set.
     */
    public final ArrayList<Merchant> allItems;
    public final Context context;
    /**
     * Reused buffer for one filter pass; its contents are copied into the results, so a later pass
     * does not change a list already published.
     */
    public final ArrayList<Merchant> filteredItems;
    /**
     * The same list handed to ArrayAdapter's constructor, so clear() and addAll() in
     * publishResults change what getCount and getItem read.
     */
    public final ArrayList<Merchant> items;
    public final int layoutResId;
    public final MerchantFilter filter = new MerchantFilter();

    public MerchantSuggestionAdapter(FragmentActivity context, ArrayList items) {
        super(context, R.layout.custom_merchant_row, items);
        this.items = items;
        this.context = context;
        this.layoutResId = R.layout.custom_merchant_row;
        this.allItems = new ArrayList(items);
        this.filteredItems = new ArrayList();
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        return (long)position;
    }

    public final View getView(int position, @Nullable View convertView, @NotNull ViewGroup parent) {
        try {
            if (convertView == null) {
                // Inflation uses the Activity's inflater, so context must be an Activity; the
                // FragmentActivity from the constructor is one.
                convertView = ((Activity) this.context).getLayoutInflater().inflate(this.layoutResId, parent, false);
            }

            Merchant merchant = this.items.get(position);
            TextView textView = (TextView) convertView.findViewById(R.id.textView);

            // Example: name "Shop", code "S1" and number "600" give "Shop (S1)" with "600" on a
            // second line; a null code gives "Shop ()" instead.
            String displayText = merchant.getName() + " (" + merchant.getCode() + ")\n" + merchant.getMsisdn();
            if (merchant.getCode() == null) {
                displayText = merchant.getName() + " ()\n" + merchant.getMsisdn();
            }

            // Without a number only the first line is kept, and a null code then appears as
            // "(null)".
            if (merchant.getMsisdn() == null) {
                StringBuilder builder = new StringBuilder();
                builder.append(merchant.getName());
                builder.append(" (");
                builder.append(merchant.getCode());
                builder.append(')');
                displayText = builder.toString();
            }

            textView.setText(displayText);
        } catch (Exception ex) {
            ex.printStackTrace();

        }

        return convertView;
    }

    @NotNull
    public final Filter getFilter() {
        return (Filter) this.filter;
    }

    public static final class MerchantNameComparator implements Comparator<Merchant> {

        public MerchantNameComparator() {
        }

        /**
         * Compares names in lower case, so the order ignores case; both names must be non-null.
         */
        public int compare(@NotNull Merchant o1, @NotNull Merchant o2) {
            String firstName = o1.getName().toLowerCase();
            String secondName = o2.getName().toLowerCase();
            return firstName.compareTo(secondName);
        }
    }

    private final class MerchantFilter extends Filter {


        public Filter.FilterResults performFiltering(@Nullable CharSequence constraint) {
            Filter.FilterResults filterResults;
            // A null constraint yields empty results, whose count of 0 makes publishResults clear
            // the list.
            if (constraint != null) {

                MerchantSuggestionAdapter.this.filteredItems.clear();

                for (Merchant merchant : MerchantSuggestionAdapter.this.allItems) {
                    // A merchant missing a name or number gets empty search text, which matches
                    // only an empty constraint; an empty constraint matches every merchant.
                    String searchText = merchant.getMsisdn() != null && merchant.getName() != null
                            ? merchant.getName().toLowerCase() + merchant.getMsisdn().toLowerCase()
                            : "";
                    if (merchant.getCode() != null && merchant.getMsisdn() != null && merchant.getName() != null) {
                        // With a code as well, the code is searched too: "Shop", "S1", "600" give
                        // "shop (s1)600", so "s1" or "p (s" both match.
                        searchText = merchant.getName().toLowerCase() + " (" + merchant.getCode().toLowerCase() + ")" + merchant.getMsisdn().toLowerCase();
                    }
                    if (searchText.contains(constraint.toString().toLowerCase())) {
                        MerchantSuggestionAdapter.this.filteredItems.add(merchant);
                    }
                }

                // Matches are ordered by name, ignoring case, before they are copied into the
                // results.
                Collections.sort(MerchantSuggestionAdapter.this.filteredItems, new MerchantNameComparator());
                filterResults = new Filter.FilterResults();
                ArrayList<Merchant> results = new ArrayList<Merchant>(MerchantSuggestionAdapter.this.filteredItems);
                filterResults.values = results;
                filterResults.count = results.size();
            } else {
                filterResults = new Filter.FilterResults();
            }

            return filterResults;
        }

        public void publishResults(@Nullable CharSequence constraint, @NotNull Filter.FilterResults results) {
            ArrayList values = (ArrayList) results.values;
            int count = results.count;
            // An empty result clears the list rather than leaving it as it was, so no stale
            // suggestions remain.
            if (count > 0) {

                MerchantSuggestionAdapter.this.clear();
                MerchantSuggestionAdapter.this.addAll(values);
                MerchantSuggestionAdapter.this.notifyDataSetChanged();
            } else {
                MerchantSuggestionAdapter.this.clear();
                MerchantSuggestionAdapter.this.notifyDataSetChanged();
            }
        }
    }
}
