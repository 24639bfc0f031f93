// Stand-in for the sticky-headers RecyclerView library (com.timehop:stickyheadersrecyclerview):
// the registry serves it only built against the old support RecyclerView, which the app's androidx
// lists can't use. An adapter whose rows fall into groups, each shown under one header view.
package com.timehop.stickyheadersrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {
    /** Rows with the same id share a header; a negative id means no header. */
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
