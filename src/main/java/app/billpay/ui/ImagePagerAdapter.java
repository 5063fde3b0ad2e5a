/*
 * Supplies ViewPager pages, one per URL, each an inflated image layout that Glide fills.
 * instantiateItem adds the page to the container and returns the page view itself as the key. That
 * is why isViewFromObject compares by identity and destroyItem removes that same object.
 */
package app.billpay.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quamemex.mmgplus.R;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Pager adapter that shows images loaded from a list of URLs
 */
public final class ImagePagerAdapter extends PagerAdapter {

    public final LayoutInflater inflater;
    public final Context context;
    public final ArrayList<String> imageUrls;


    public ImagePagerAdapter(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return imageUrls.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The cast requires the root of item_individaul_image_view to be a ConstraintLayout. Any
        // other root type throws ClassCastException here and in destroyItem.
        return view == ((ConstraintLayout) object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Inflate the layout to be loaded into the ImageView
        View itemView = inflater.inflate(R.layout.item_individaul_image_view, container, false);
        ImageView imageView = itemView.findViewById(R.id.imageViewMain);
        Glide.with(context).load(imageUrls.get(position)).into(imageView);
        // The page must be added to the container before returning, since the pager only shows
        // views it finds there.
        Objects.requireNonNull(container).addView(itemView);
        return itemView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ConstraintLayout) object);
    }
}
