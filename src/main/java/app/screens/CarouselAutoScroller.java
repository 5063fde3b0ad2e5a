package app.screens;

import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.mmgplus.views.fragments.HomeFragment;

/**
 * Reposts itself every 7000 ms on homeFragment.handler, so it keeps running until it is removed
 * from that handler.
 */
public final class CarouselAutoScroller implements Runnable {

    public final HomeFragment homeFragment;
    public final RecyclerView recyclerView;
    public int scrollIndex;
    public boolean scrollingForward;

    public CarouselAutoScroller(HomeFragment homeFragment, RecyclerView recyclerView) {
        this.homeFragment = homeFragment;
        this.recyclerView = recyclerView;
        this.scrollIndex = 0;
        this.scrollingForward = true;
    }

    @Override
    public final void run() {
        // With no adapter, or an index not below the adapter's getItemCount(), it only reschedules.
        if (recyclerView.getAdapter() != null &&
                scrollIndex < recyclerView.getAdapter().getItemCount()) {

            if (scrollIndex == recyclerView.getAdapter().getItemCount() - 1) {
                scrollingForward = false;
            } else if (scrollIndex == 0) {
                scrollingForward = true;
            }

            // At the last position the next tick jumps to 0 instead of stepping back. With getItemCount() of
            // 3, the index goes 1, 2, 0, 1, 2, 0.
            if (scrollingForward) {
                scrollIndex++;
            } else {
                scrollIndex = 0;
            }

            recyclerView.smoothScrollToPosition(scrollIndex);
            homeFragment.handler.postDelayed(this, 7000);
        } else {
            homeFragment.handler.postDelayed(this, 7000);
        }
    }
}
