/*
 * Base RecyclerView adapter holding a list of AdapterObject items, the owning Activity and that
 * Activity's Application cast to SolviNo. It derives item count and view type from the list.
 * Subclasses fill data through setData and read uber and data directly, since both are
 * package-private.
 */
package com.solvino.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvino.SolviNo;
import com.solvino.interfaces.AdapterObject;
import com.solvino.viewholder.UberViewHolder;

import java.util.List;

public abstract class UberAdapter<T extends AdapterObject> extends RecyclerView.Adapter<UberViewHolder> {
    private final Activity activity;
    final SolviNo uber;
    List<T> data;

    public UberAdapter(Activity activity) {
        this.activity = activity;
        // The cast assumes the Activity's Application is an SolviNo; any other Application
        // throws ClassCastException when the adapter is built.
        uber = (SolviNo) activity.getApplication();
    }

    public abstract void setData(@NonNull List<T> data);

    /**
     * Returns null rather than throwing for a null list or an index outside 0..size-1; with three
     * items, getItem(3) and getItem(-1) are both null.
     */
    public T getItem(int position) {
        if (data != null && data.size() > position && position >= 0) {
            return data.get(position);
        }

        return null;
    }

    public Activity getActivity() {
        return activity;
    }

    public SolviNo getUber() {
        return uber;
    }

    @Override
    public int getItemViewType(int position) {
        T item = getItem(position);
        // A position with no item reports view type 0.
        if (item != null) {
            return item.getViewType();
        }

        return 0;
    }

    @Override
    public int getItemCount() {
        // Null data, as before the first setData, counts as an empty list.
        return (data == null) ? 0 : data.size();
    }
}
