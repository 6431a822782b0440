/*
 * Loads the next page of a tag feed while the user scrolls down near its end.
 */
package acr.browser.lightning.fragment;

import androidx.recyclerview.widget.RecyclerView;

class FeedsScrollListener extends RecyclerView.OnScrollListener {
    final FeedsByTagFragment feedsFragment;

    FeedsScrollListener(FeedsByTagFragment feedsFragment) {
        this.feedsFragment = feedsFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (dy > 0) //check for scroll down
        {
            // findLastVisibleItemPositions(null) returns one position per span, and only the first
            // span is checked. Example: with 20 feeds, a load starts once that position exceeds
            // 15, if more pages exist and no load is running.
            if (feedsFragment.hasMorePages && !feedsFragment.loading
                    && feedsFragment.layoutManager.findLastVisibleItemPositions(null)[0] > feedsFragment.feeds.size() - 5) {
                feedsFragment.loadFeeds();
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
