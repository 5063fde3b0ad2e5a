/*
 * ArrayAdapter over agents, rendering each as name, code and msisdn and supporting text filtering.
 * ArrayAdapter keeps the list passed to it, so clear and addAll change items, which getView,
 * getCount and getItem read. originalItems is a copy taken at construction, and filtering always
 * searches that copy, so entries cleared by one query come back for the next. MerchantFilter
 * lowercases each agent's text, keeps those containing the lowercased query, sorts the matches by
 * name, and publishResults swaps them into the displayed list.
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

import app.biller.model.AgentResponse;

import com.quamemex.mmgplus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public final class MerchantListAdapter extends ArrayAdapter {
    public final ArrayList<AgentResponse.Agent> items;
    public final Context context;
    public final int itemLayoutRes;

    public final ArrayList<AgentResponse.Agent> originalItems;
    public final ArrayList<AgentResponse.Agent> filteredItems;
    public final MerchantFilter filter;

    public MerchantListAdapter(FragmentActivity activity, ArrayList<AgentResponse.Agent> items) {
        super(activity, R.layout.custom_merchant_row, items);
        this.filter = new MerchantFilter();
        this.items = items;
        this.context = activity;
        this.itemLayoutRes = R.layout.custom_merchant_row;

        // A separate copy, so clearing items during filtering does not empty the search source.
        this.originalItems = new ArrayList<>(items);
        this.filteredItems = new ArrayList<>();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        try {
            if (convertView == null) {
                // The cast needs an Activity context; the constructor accepts only a
                // FragmentActivity, so it holds.
                convertView = ((Activity) this.context).getLayoutInflater()
                        .inflate(this.itemLayoutRes, parent, false);
            }

            AgentResponse.Agent item = this.items.get(position);
            TextView textViewItem = convertView.findViewById(R.id.textView);

            // With name "Shop", code "S1" and msisdn "592", the text is "Shop (S1)\n592". A null
            // code gives "Shop ()\n592", and a null msisdn drops the second line, giving "Shop
            // (S1)".
            String text = item.getName() + " (" + item.getCode() + ")\n" + item.getMsisdn();
            String textWithoutCode = item.getCode() == null ? item.getName() + " ()\n" + item.getMsisdn() : text;

            textViewItem.setText(item.getMsisdn() == null ? item.getName() + " (" + item.getCode() + ")" : textWithoutCode);
        }
        catch (Exception ex) {
            // A binding error is printed, and the view is still returned, possibly without its
            // text set.
            ex.printStackTrace();
        }

        return convertView;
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
    public final long getItemId(int position) {
        // Ids are positions, so they change whenever filtering reorders or removes entries.
        return position;
    }

    @Override
    public final Filter getFilter() {
        return filter;
    }

    /**
     * Orders agents by name without regard to case, by lowercasing both names before comparing.
     */
    public static final class NameComparator implements Comparator {
        @Override
        public final int compare(Object lhs, Object rhs) {
            AgentResponse.Agent left = (AgentResponse.Agent) lhs;
            AgentResponse.Agent right = (AgentResponse.Agent) rhs;
            return left.getName().toLowerCase().compareTo(right.getName().toLowerCase());
        }
    }

    private final class MerchantFilter extends Filter {
        @Override
        public final FilterResults performFiltering(CharSequence constraint) {
            // A null query returns empty results with count 0, which publishResults turns into an
            // empty list.
            if (constraint != null) {
                ArrayList<AgentResponse.Agent> filteredItems = new ArrayList<>();

                Iterator<AgentResponse.Agent> iterator = originalItems.iterator();
                while (iterator.hasNext()) {
                    AgentResponse.Agent bill = iterator.next();

                    String billString;
                    // The search text is the name followed by the msisdn with no separator. Agents
                    // that lack either get "", which only the empty query matches.
                    if (bill.getMsisdn() != null && bill.getName() != null) {
                        billString = bill.getName().toLowerCase() + bill.getMsisdn().toLowerCase();
                    }
                    else {
                        billString = "";
                    }

                    // When the code is also present, the search text becomes, for example, "shop
                    // (s1)592", so the query "p (s" matches across fields.
                    if (bill.getCode() != null && bill.getMsisdn() != null && bill.getName() != null) {
                        billString = bill.getName().toLowerCase() + " (" + bill.getCode().toLowerCase() + ")" + bill.getMsisdn().toLowerCase();
                    }

                    if (billString.contains(constraint.toString().toLowerCase())) {
                        filteredItems.add(bill);
                    }
                }

                // Matches are shown in name order, not in their original order.
                Collections.sort(filteredItems, new NameComparator());
                FilterResults results = new Filter.FilterResults();
                results.values = filteredItems;
                results.count = filteredItems.size();
                return results;
            }
            else {
                return new FilterResults();
            }
        }

        @Override
        public final void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<AgentResponse.Agent> list = (ArrayList<AgentResponse.Agent>) results.values;
            // Zero matches clear the displayed list; they do not restore it.
            if (results.count > 0) {
                MerchantListAdapter.this.clear();
                MerchantListAdapter.this.addAll(list);
                MerchantListAdapter.this.notifyDataSetChanged();
            }
            else {
                MerchantListAdapter.this.clear();
                MerchantListAdapter.this.notifyDataSetChanged();
            }
        }
    }
}
