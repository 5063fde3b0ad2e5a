/*
 * Shows a biller's QuickPay favourites in a RecyclerView with two row kinds, favourite rows and an
 * add-new row, chosen from each QuickPayFavList's item type. Binding a favourite row parses its
 * stored favourite data into key/value pairs. It then finds the matching service in the biller
 * data saved in PrefsManager, indexed by billerPosition and subBillerPosition, to fill in the
 * biller name. Only after that does it attach the select, favourite and delete listeners. Those
 * listeners read favourites and callback back from this adapter, so the adapter shares both with
 * them.
 */
package app.billpay.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.biller.model.BillerResponse;
import app.dialogs.FavouriteActionListener;
import app.dialogs.PrefsManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.ItemQuickModel;
import com.quamemex.mmgplus.model.QuickPayFavList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class QuickPayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final FragmentActivity activity;
    public final FavouriteActionListener callback;
    public final ArrayList<QuickPayFavList> favourites;
    public final String logoUrl;
    /**
     * Together with subBillerPosition, indexes the sub-biller whose services are searched in the
     * saved biller data.
     */
    public final int billerPosition;
    public final int subBillerPosition;

    public QuickPayAdapter(FragmentActivity activity, FavouriteActionListener callback, ArrayList<QuickPayFavList> favourites, String logoUrl, int billerPosition, int subBillerPosition) {
        this.activity           = activity;
        this.callback           = callback;
        this.favourites         = favourites;
        this.logoUrl            = logoUrl;
        this.billerPosition     = billerPosition;
        this.subBillerPosition  = subBillerPosition;
    }

    @Override
    public int getItemViewType(int position) {
        QuickPayFavList fav = favourites.get(position);
        // ONE_ITEM maps to view type 1 (favourite row) and TWO_ITEM to 2 (add-new row). Any other
        // type gives -1, which onCreateViewHolder rejects with a RuntimeException.
        if (fav.getType() == ItemQuickModel.ItemType.ONE_ITEM) return 1;
        if (fav.getType() == ItemQuickModel.ItemType.TWO_ITEM) return 2;
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == 1) {
            QuickPayItemHolder itemHolder = (QuickPayItemHolder) holder;
            int sBPos = subBillerPosition;
            int bPos  = billerPosition;

            // An empty logo URL skips the Glide load and leaves whatever image the view already
            // holds.
            if (!logoUrl.isEmpty()) {
                Glide.with(activity)
                        .load(logoUrl)
                        .centerCrop()
                        .placeholder(R.drawable.biller_placeholder)
                        .into(itemHolder.logoView);
            }

            String favouriteName = favourites.get(position).getFavouriteName();
            itemHolder.favouriteNameView.setText(favouriteName);
            // Text and listeners are reset first because rows are recycled. If parsing fails
            // below, the row keeps an empty biller name and no click handlers.
            itemHolder.billerNameView.setText("");
            itemHolder.favouriteNameView.setOnClickListener(null);
            itemHolder.logoView.setOnClickListener(null);
            itemHolder.closeView.setOnClickListener(null);

            try {
                String jsonStr = favourites.get(position).getFavouriteData();
                // The data is read as a map-style string, not JSON. For "{account=123,
                // transaction_type=BILL}", the braces are stripped, pairs split on commas and then
                // on "=". That gives keys "account" and "transaction_type", with whitespace
                // removed, and values "123" and "BILL". A pair without "=" throws and is caught
                // below.
                jsonStr = jsonStr.replace("{", "").replace("}", "");
                List<String> elements = Arrays.asList(jsonStr.split(","));
                Log.e("favData", elements + "");

                JsonObject jsonObject = new JsonObject();
                for (int i = 0; i < elements.size(); i++) {
                    String[] parts = elements.get(i).split("=");
                    jsonObject.addProperty(parts[0].replaceAll("\\s", ""), parts[1]);
                }

                Gson gson = new Gson();
                JsonObject params = gson.fromJson(jsonObject, JsonObject.class);

                if (params.has("transaction_type")) {
                    // String.valueOf on a JSON string element keeps its quotes, so "\"BILL\""
                    // becomes BILL once the regex strips one leading and one trailing quote.
                    String type2 = String.valueOf(params.get("transaction_type")).replaceAll("^\"|\"$", "");

                    PrefsManager prefs  = PrefsManager.getInstance();
                    String json         = prefs.getString("billersData");
                    gson = new Gson();
                    BillerResponse billers = gson.fromJson(json, BillerResponse.class);
                    if (billers != null) {
                        // Compares each service's transaction-type text to type2, ignoring case.
                        // If several services match, the last one's sub-biller name wins, both in
                        // the favourite and on screen.
                        for (int i = 0; i < billers.getBillers().get(bPos).getSubBillers().get(sBPos).getServices().size(); i++) {
                            BillerResponse.BillerService service = billers.getBillers().get(bPos).getSubBillers().get(sBPos).getServices().get(i);
                            if (service.getNTrnsTypeText().equalsIgnoreCase(type2)) {
                                favourites.get(position).setServiceName(billers.getBillers().get(bPos).getSubBillers().get(sBPos).getServices().get(i).getSubBillerName());
                                itemHolder.billerNameView.setText(billers.getBillers().get(bPos).getSubBillers().get(sBPos).getServices().get(i).getSubBillerName());
                            }
                        }
                    }

                    // QuickPayDeleteClickListener returns early while the service name is null,
                    // and the lookup above is where this row sets it. Favourites without
                    // transaction_type get no listeners at all.
                    itemHolder.favouriteNameView.setOnClickListener(new ServiceSelectClickListener(this, position));
                    itemHolder.logoView.setOnClickListener(new QuickPayFavoriteClickListener(this, position));
                    itemHolder.closeView.setOnClickListener(new QuickPayDeleteClickListener(this, position));
                }
            } catch (Exception e) {
                Log.e("favData", "Could not read favourite data", e);
            }
        } else if (type == 2) {
            AddNewHolder addNewHolder = (AddNewHolder) holder;
            // The add-new row passes 1, with its position, to ServiceClickListener.
            addNewHolder.addNewContainer.setOnClickListener(
                    new ServiceClickListener(this, position, 1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_quickpay_item, parent, false);
            return new QuickPayItemHolder(v);
        } else if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_add_new_item, parent, false);
            return new AddNewHolder(v);
        } else {
            throw new RuntimeException("The type has to be ONE or TWO");
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return favourites == null ? 0 : favourites.size();
    }

    // ---------------------------------------------------------------
    // Holder classes
    // ---------------------------------------------------------------

    public static final class QuickPayItemHolder extends RecyclerView.ViewHolder {

        public final TextView  favouriteNameView;
        public final TextView  billerNameView;
        public final ImageView logoView;
        public final ImageView closeView;

        public QuickPayItemHolder(@NonNull View itemView) {
            super(itemView);
            favouriteNameView = itemView.findViewById(R.id.tvTitle);
            billerNameView    = itemView.findViewById(R.id.tvBillerName);
            logoView         = itemView.findViewById(R.id.imgquickpay);
            closeView        = itemView.findViewById(R.id.img_close);
        }
    }

    public static final class AddNewHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout addNewContainer;

        public AddNewHolder(@NonNull View itemView) {
            super(itemView);
            addNewContainer = itemView.findViewById(R.id.cl_addnew);
        }
    }
}
