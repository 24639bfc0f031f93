package com.solvino.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.solvino.interfaces.AdapterObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that can cap how many rows are shown without trimming the list itself.
 */
public abstract class UberRealmAdapter<T extends AdapterObject> extends UberAdapter<T> {

    public static final int NO_DISPLAY_LIMIT = -1;
    private int limit = NO_DISPLAY_LIMIT;

    public UberRealmAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void setData(@NonNull List<T> data) {
        // A null list becomes a new empty list, so getItemCount returns 0 instead of failing.
        this.data = (data == null) ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }

        if (limit == NO_DISPLAY_LIMIT) {
            return data.size();
        }

        // With a limit, the count is the smaller of list size and limit; for example 10 items with
        // limit 3 show 3.
        return Math.min(data.size(), limit);
    }

    /**
     * Sets the maximum number of items this adapter should display at a time.
     *
     * @param limit The maximum number of items to display. Pass in
     *              {@link #NO_DISPLAY_LIMIT} to remove any previously set limit.
     */
    public void setVisibleLimit(int limit) {
        // Values below -1 are ignored. A limit of 0 is accepted and hides every row.
        if (limit >= NO_DISPLAY_LIMIT) {
            this.limit = limit;
            notifyDataSetChanged();
        }
    }
}
