/*
 * Shows a swipeable gallery of images in a ViewPager, with tab indicators, for the vendor
 * currently held in the VendorData singleton. The toolbar shows the vendor location's name. The
 * page whose tag matches the vendor's name is shown first. Any exception during setup is reported
 * as a short toast with the exception's message.
 */
package com.quamemex.mmgplus.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quamemex.mmgplus.R;

import java.util.ArrayList;

import app.billpay.ui.ImagePagerAdapter;

import app.dialogs.VendorData;

public class ImageScrollActivity extends BaseActivity {

    public ImageView backImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_imageview_scroll);

            ViewPager viewPager = findViewById(R.id.viewPagerMain);
            TabLayout tabLayout = findViewById(R.id.tab_layout);

            backImage = findViewById(R.id.backImg);
            TextView textView = findViewById(R.id.tv_toolbarTitle);

            // The close listener gets the activity so that it can act on it when the back image is
            // tapped.
            backImage.setOnClickListener(new ImageScrollCloseListener(this));

            VendorData data = VendorData.INSTANCE;
            if (getIntent() != null) {
                textView.setText(data.location.getName());
                String selectedName = "";
                selectedName = data.name;
                ArrayList<String> imageTags = data.tags;
                int scrollPosition = -1;
                // The loop does not stop at the first hit, so the last tag that matches wins: with
                // tags [a, b, A] and name "a" the position is 2. If nothing matches, the position
                // stays -1 and the pager opens on its first page.
                for (int a = 0; a < imageTags.size(); a++) {
                    if (selectedName.equalsIgnoreCase(imageTags.get(a))) {
                        scrollPosition = a;
                    }
                }

                viewPager.setAdapter(new ImagePagerAdapter(this, imageTags));
                // setCurrentItem has to come after setAdapter, because the pager has no pages to
                // move to before then.
                if (scrollPosition != -1)
                    viewPager.setCurrentItem(scrollPosition);

                // The tab layout copies its tabs from the pager's adapter, so the adapter must
                // already be set.
                tabLayout.setupWithViewPager(viewPager);

                // With a single image there is nothing to swipe between, so the tab dots are
                // hidden.
                if (imageTags.size() == 1)
                    tabLayout.setVisibility(View.GONE);
                else
                    tabLayout.setVisibility(View.VISIBLE);

            }

        } catch (Exception error) {
            // An exception with a null message fails silently, leaving whatever part of the screen
            // was already set up.
            if (error.getMessage() != null) {
                Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
