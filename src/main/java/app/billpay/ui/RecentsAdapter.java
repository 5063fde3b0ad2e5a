/*
 * Shows recent transaction parties as tiles, each a fifth of the screen width less a margin.
 * listType decides what each tile shows. "requestmoney" lists the debit party instead of the
 * credit party, and "mmo" shows an icon with the credit party number as title. "shopngo" shows a
 * merchant icon, and other types show the party's initials in a text badge. Each tile's tap goes
 * to DenyRequestOrPickRecentListener with the party name, number and entry chosen during binding.
 */
package app.billpay.ui;

import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.ModuleRecentsListResponse;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class RecentsAdapter extends RecyclerView.Adapter {

    public final List<ModuleRecentsListResponse.Recentlist> items;
    public final OnRecentClickListener listener;
    public final String listType;
    public final FragmentActivity context;

    /**
     * Callback for a picked recent entry, giving the party's name and number, the list type and
     * the whole entry.
     */
    public interface OnRecentClickListener {
        void onItemClick(String partyName, String partyNumber, String listType, ModuleRecentsListResponse.Recentlist recentlist);
    }

    public RecentsAdapter(List<ModuleRecentsListResponse.Recentlist> items, String listType, OnRecentClickListener listener, FragmentActivity context) {
        super();
        this.items = items;
        this.listType = listType;
        this.context = context;
        this.listener = listener;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recents, parent, false);
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        FragmentActivity activity = this.context;
        // The activity supplies the window service and display metrics used for sizing.
        Object windowService = activity.getSystemService("window");
        Display defaultDisplay = ((WindowManager) windowService).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        // five items fit across the screen after a 20dp margin
        layoutParams.width = (int) (((float) point.x - activity.getResources().getDisplayMetrics().densityDpi / 160.0F * (float) 20) / (float) 5);
        return new RecentsAdapter.RecentsViewHolder(rootView);
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecentsViewHolder viewHolder = (RecentsViewHolder) holder;
        ModuleRecentsListResponse.Recentlist recentListItem = this.items.get(position);
        String itemName = recentListItem.getCreditpartyName();
        String itemNumber = recentListItem.getCreditparty();
        String type = this.listType;
        // List types are matched ignoring case.
        if (type.equalsIgnoreCase("requestmoney")) {
            itemName = recentListItem.getDebitpartyName();
            itemNumber = recentListItem.getDebitparty();
        }
        viewHolder.title.setText(itemName);
        if (type.equalsIgnoreCase("mmo")) {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.subtitle.setVisibility(View.GONE);
            // For "mmo" the title is replaced by the credit party number, so the name set above is
            // not shown.
            viewHolder.title.setText(recentListItem.getCreditparty());
        } else {
            viewHolder.icon.setVisibility(View.GONE);
            viewHolder.subtitle.setVisibility(View.VISIBLE);
            // Only names with at least one ASCII letter get initials. "12345" or a null name shows
            // the credit party number as title and an empty badge, whatever the list type.
            if (itemName != null && itemName.matches(".*[a-zA-Z].*")) {
                if (itemName.contains(" ")) {
                    try {
                        // Example: "john smith" gives "JS". "John  Smith" (two spaces) splits into
                        // "John", "", "Smith", so the empty second part gives just "J". A leading
                        // space leaves an empty first part; substring then throws, and the
                        // catch falls back to the first letter of the trimmed name.
                        String[] splitName = itemName.split(" ");
                        // A single trailing space, as in "John ", splits into one part only, so
                        // reading splitName[1] throws and the catch shows "J".
                        String firstName = splitName[0];
                        String lastName = splitName[1];
                        if (lastName.length() > 0) {
                            String firstInitial = firstName.trim().substring(0, 1).toUpperCase();
                            String lastInitial = lastName.trim().substring(0, 1).toUpperCase();
                            viewHolder.subtitle.setText(firstInitial + lastInitial);
                        } else {
                            // An empty second part uses the first character of the untrimmed name.
                            String initial = itemName.substring(0, 1).toUpperCase();
                            viewHolder.subtitle.setText(initial);
                        }
                    } catch (Exception ignored) {
                        viewHolder.subtitle.setText(itemName.trim().substring(0, 1).toUpperCase());
                    }
                } else {
                    // A single word shows its first letter: "anna" gives "A".
                    String initial = itemName.substring(0, 1).toUpperCase();
                    viewHolder.subtitle.setText(initial);
                }
            } else {
                viewHolder.title.setText(recentListItem.getCreditparty());
                viewHolder.subtitle.setText("");
            }
            // This check runs after the badge text is set, and then hides that badge behind the
            // merchant icon.
            if (type.equalsIgnoreCase("shopngo")) {
                viewHolder.icon.setVisibility(View.VISIBLE);
                viewHolder.subtitle.setVisibility(View.GONE);
                viewHolder.icon.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.merchant_icon));
            }
        }

        // The listener gets itemName and itemNumber as chosen above, so for "requestmoney" it
        // receives the debit party; itemName may be null even when the title shows a number.
        DenyRequestOrPickRecentListener clickListener = new DenyRequestOrPickRecentListener(this, itemName, recentListItem, itemNumber, 2);
        viewHolder.container.setOnClickListener(clickListener);
    }

    /**
     * Static holder that looks up the tile's title, badge, icon and tappable container once by id.
     */
    public static final class RecentsViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final TextView subtitle;

        public final ImageView icon;
        public final LinearLayout container;

        public RecentsViewHolder(@NotNull View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.tvTitle);
            this.subtitle = (TextView) view.findViewById(R.id.tv_firstName_lastName);
            this.icon = (ImageView) view.findViewById(R.id.iv_firstName_lastName);
            this.container = (LinearLayout) view.findViewById(R.id.ll_itemRecents);
        }
    }

}
