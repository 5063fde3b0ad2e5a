package app.billpay.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.NearByAgentsCallback;

import java.util.ArrayList;

public final class AgentPhotosAdapter extends RecyclerView.d_2 {

    public final ArrayList<String> imageUrls;
    public final Context context;
    public final StringCallback listener;

    /**
     * The list is raw, so every element must be a String, or binding fails on the read. callback
     * becomes the listener for tapped URLs.
     */
    public AgentPhotosAdapter(Context context, ArrayList imageUrls, NearByAgentsCallback callback) {
        this.imageUrls = imageUrls;
        this.context = context;
        this.listener = callback;
    }

    @Override
    public final RecyclerView.z_2 f(RecyclerView viewGroup, int i) {
        // Inflate the custom layout
        View contactView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.agent_photo_list_item, null);
        ImageViewHolder viewHolder = new ImageViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public final void e(RecyclerView.z_2 holder, int position) {
        final String item = imageUrls.get(position);
        com.bumptech.glide.b_2.c(context).b(context).l(item).y(((ImageViewHolder) holder).image);
        ((ImageViewHolder) holder).image.setOnClickListener(new ImageClickListener(this, item));
    }

    @Override
    public final int a() {
        // A null list yields no rows, so binding never reads it.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    public static final class ImageViewHolder extends RecyclerView.z_2 {
        public final ImageView image;
        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.itemImage);
        }
    }
}
