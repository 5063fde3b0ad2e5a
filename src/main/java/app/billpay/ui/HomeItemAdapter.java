/*
 * Fills menu tiles from a list of MenuItemModel entries. onCreateViewHolder sizes each tile to a
 * fifth of the screen width less a margin. onBindViewHolder sets the tile's label, a count badge
 * and an icon, which is loaded through Glide when the item's tag is "new". It also attaches a
 * MenuItemClickListener that receives this adapter and the item.
 */
package app.billpay.ui;

import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.MenuItemModel;
import com.quamemex.mmgplus.views.fragments.HomeFragment;

import org.jetbrains.annotations.NotNull;

import app.transfer.HomeServicesHelper;

import java.util.ArrayList;

public final class HomeItemAdapter extends RecyclerView.Adapter {

    public final HomeFragment homeFragment;
    /**
     * Held by reference, not copied, so size and binding read the caller's list as it is at each
     * call; changes there need a notify call before they show.
     */
    public final ArrayList<MenuItemModel> items;
    public final HomeServicesHelper callback;

    public HomeItemAdapter(
            HomeFragment homeFragment,
            ArrayList<MenuItemModel> items,
            HomeServicesHelper callback) {
        super();
        this.homeFragment = homeFragment;
        this.items = items;
        this.callback = callback;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recents_list_item, parent, false);
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        Fragment fragment = this.homeFragment;
        // The fragment must be attached, since its activity supplies the window service and the
        // display metrics.
        Object windowService = fragment.getActivity().getSystemService("window");
        Display defaultDisplay = ((WindowManager) windowService).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        // five items fit across the screen after a 30dp margin
        layoutParams.width = (int) (((float) point.x - fragment.getActivity().getResources().getDisplayMetrics().densityDpi / 160.0F * (float) 30) / (float) 5);
        return new HomeItemViewHolder(rootView);
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeItemViewHolder viewHolder = (HomeItemViewHolder) holder;
        MenuItemModel item = this.items.get(position);
        String itemLabel = item.label;
        viewHolder.title.setText(itemLabel);
        TextView countTextView = viewHolder.badge;
        // Visibility is set in both branches because holders are recycled: a zero or negative
        // count must hide a badge left over from an earlier item.
        if (item.count > 0) {
            countTextView.setText(String.valueOf(item.count));
            countTextView.setVisibility(View.VISIBLE);
        } else {
            countTextView.setVisibility(View.GONE);
        }
        ImageView imageView = viewHolder.icon;
        // The tag is compared ignoring case and must not be null.
        if(item.tag.equalsIgnoreCase("new")) {

            // Glide shows item.iconRes as a placeholder until the raw resource is loaded, then
            // center-crops it into the icon view.
            Glide.with(this.homeFragment.getActivity())
                    .load(R.raw.new_feature)
                    .centerCrop()
                    .placeholder(item.iconRes)
                    .into(imageView);
        }else {
            imageView.setImageResource(item.iconRes);
        }


        // A new listener is made on every bind, so it always refers to the item now at this
        // position.
        viewHolder.container.setOnClickListener(new MenuItemClickListener(this, item));
    }

    public interface HomeItemCallback {
    }

    /**
     * Inner holder that looks up the tile's views once by id from recents_list_item.
     */
    public final class HomeItemViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final TextView badge;
        public final ImageView icon;
        public final RelativeLayout container;

        public HomeItemViewHolder(@NotNull View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.tvTitle);
            this.badge = (TextView) view.findViewById(R.id.tv_notification);
            this.icon = (ImageView) view.findViewById(R.id.itemImage);
            this.container = (RelativeLayout) view.findViewById(R.id.cl_payBills);
        }
    }
}
