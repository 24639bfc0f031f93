/*
 * Triggers paging for a list laid out by a LinearLayoutManager. On each scroll, it compares the
 * item count with the count recorded after the last load. It calls the subclass's onLoadMore when
 * the last visible row comes within the threshold of the end. The loading flag blocks repeat calls
 * until the count grows, and reset returns to the starting state for a list that begins again.
 */
package com.solvino.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    public static String TAG = EndlessRecyclerOnScrollListener.class.getSimpleName();

    private int previousTotal = 0; // The total number of items in the dataset after the last load
    private boolean loading = true; // True if we are still waiting for the last set of data to load.
    private int visibleThreshold = 5; // The minimum amount of items to have below your current scroll position before loading more.

    private final LinearLayoutManager mLinearLayoutManager;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager, int visibleThreshold) {
        this(linearLayoutManager);
        this.visibleThreshold = visibleThreshold;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = mLinearLayoutManager.getItemCount();
        int lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();

        // Only if more items have loaded since last call we set loading to false
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }

        // Only if loading is done and there are more items to load, make the call for more items
        if (!loading && (totalItemCount != visibleItemCount)) {
            // For example, with 20 items, last visible position 16 and threshold 5: 20 − 16 = 4,
            // which is at most 5, so more items are requested.
            if ((totalItemCount - lastVisibleItem) <= visibleThreshold) {
                onLoadMore();

                // Set the loading flag to true so this code is not executed twice until load finishes
                loading = true;
            }
        }
    }

    /**
     * Without this, a reloaded list smaller than previousTotal would keep loading true and never
     * trigger onLoadMore until it grew past the old size.
     */
    public void reset() {
        previousTotal = 0;
        loading = true;
    }

    public abstract void onLoadMore();
}
