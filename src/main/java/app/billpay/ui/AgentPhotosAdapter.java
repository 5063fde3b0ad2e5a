/*
 * Shows a row of image thumbnails from a list of URL strings in a RecyclerView. onCreateViewHolder
 * inflates one row per holder. onBindViewHolder loads the URL at that position with Glide and
 * attaches an ImageClickListener, which passes the tapped URL to the listener given at
 * construction.
 */
package app.billpay.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.NearByAgentsCallback;

import java.util.ArrayList;

public final class AgentPhotosAdapter extends RecyclerView.Adapter {

    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder never indexes into it.
     */
    public final ArrayList<String> imageUrls;
    public final Context context;
    public final StringCallback listener;

    public AgentPhotosAdapter(Context context, ArrayList imageUrls, NearByAgentsCallback callback) {
        this.imageUrls = imageUrls;
        this.context = context;
        this.listener = callback;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflate the custom layout
        View contactView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.agent_photo_list_item, null);
        return new ImageViewHolder(contactView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final String item = imageUrls.get(position);
        // The cast holds because onCreateViewHolder only creates ImageViewHolder. A new click
        // listener replaces the one from any earlier bind of this recycled holder.
        Glide.with(context).load(item).into(((ImageViewHolder) holder).image);
        ((ImageViewHolder) holder).image.setOnClickListener(new ImageClickListener(this, item));
    }

    @Override
    public final int getItemCount() {
        return imageUrls != null ? imageUrls.size() : 0;
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.itemImage);
        }
    }
}
