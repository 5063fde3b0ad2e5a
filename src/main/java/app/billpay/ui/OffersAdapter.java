/*
 * Shows offer images in a RecyclerView. Each OfferItem's imageUrl is loaded with Glide,
 * centre-cropped, and the offersforu drawable is shown while the image loads. A tap on the image
 * goes to PayloadClickHandler with code 4, this adapter and the tapped item.
 */
package app.billpay.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.transfer.PayloadClickHandler;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.OfferItem;

import java.util.ArrayList;
import java.util.List;

public final class OffersAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<OfferItem> items;


    public OffersAdapter(FragmentActivity activity, ArrayList<OfferItem> staffList) {
        this.items = staffList;
        this.context = activity;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OfferViewHolder tag = (OfferViewHolder) viewHolder;
        OfferItem item = this.items.get(position);
        Context context = this.context;

        // Glide.with on the activity context ties the image request to that activity's lifecycle.
        RequestBuilder<Drawable> request = Glide.with(context)
                .load(item.imageUrl).centerCrop().placeholder(R.drawable.offersforu);
        ImageView imageView = tag.imageView;
        request.into(imageView);

        // A new handler is attached on every bind, so a recycled image view always refers to its
        // current item.
        imageView.setOnClickListener(new PayloadClickHandler(4, this, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.offersforyou_list_item, null);
        return new OffersAdapter.OfferViewHolder(inflate);
    }

    @Override
    public final int getItemCount() {
        List<OfferItem> list = this.items;
        // A null list counts as empty.
        if (list != null) {
            return list.size();
        }
        else {
            return 0;
        }
    }

    public static final class OfferViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public OfferViewHolder(View itemView) {
            super(itemView);
            // Looks up the image view once per inflated row.
            this.imageView = (ImageView) itemView.findViewById(R.id.itemImage);
        }
    }
}
