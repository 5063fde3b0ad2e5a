/*
 * Hides the fragment's hideOnScrollView while the autopay list is moving and shows it again once
 * scrolling stops.
 */
package app.screens;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.mmgplus.views.fragments.AutoPayListFragment;

public final class AutoPayScrollListener extends RecyclerView.OnScrollListener {
    public final AutoPayListFragment fragment;

    public AutoPayScrollListener(AutoPayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        // Dragging and settling both count as not idle, so the view stays hidden until a fling
        // fully ends.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.binding.hideOnScrollView.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.hideOnScrollView.setVisibility(View.GONE);
        }
    }
}
