/*
 * Passes the URL of a tapped agent photo to the owning adapter's listener. The listener field is
 * read at click time, not when this object is built.
 */
package app.billpay.ui;

import android.view.View;

public final class ImageClickListener implements View.OnClickListener {
    public final AgentPhotosAdapter adapter;
    public final String imageUrl;

    public ImageClickListener(AgentPhotosAdapter adapter, String imageUrl) {
        this.adapter = adapter;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.onResult(imageUrl);
    }
}
