/*
 * Stand-in for the sticky-headers RecyclerView library (com.timehop.stickyheadersrecyclerview),
 * which is served only built against the old support RecyclerView. This is its adapter contract
 * against androidx: rows that share a header id share one header, made and bound by the adapter.
 */
package com.timehop.stickyheadersrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {
    /** The header of the row at this position; a negative id means the row has no header. */
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
