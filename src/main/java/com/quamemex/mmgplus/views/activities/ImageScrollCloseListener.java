/*
 * Finishes ImageScrollActivity when the view it is attached to is clicked.
 */
package com.quamemex.mmgplus.views.activities;

import android.view.View;

public final class ImageScrollCloseListener implements View.OnClickListener {
    public final ImageScrollActivity activity;

    public ImageScrollCloseListener(final ImageScrollActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.finish();
    }
}
