/*
 * Base class for the list's view holders. It keeps the SolviNo and adapter passed at creation and
 * gives subclasses an inflation helper for their static instantiate factories. getItem looks up
 * the adapter item that matches this holder's row.
 */
package com.solvino.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvino.SolviNo;
import com.solvino.adapter.UberAdapter;
import com.solvino.interfaces.AdapterObject;

public abstract class UberViewHolder extends RecyclerView.ViewHolder {
    protected final SolviNo uber;
    protected final UberAdapter adapter;

    // --
    // creation
    // --

    protected UberViewHolder(SolviNo solviNo, View itemView, UberAdapter uberAdapter) {
        super(itemView);
        uber = solviNo;
        adapter = uberAdapter;
    }

    // --
    // util
    // --

    protected static View createView(ViewGroup parent, int id) {
        // Passing false means the parent only supplies layout params; RecyclerView attaches the
        // view itself.
        return LayoutInflater.from(parent.getContext()).inflate(id, parent, false);
    }

    protected AdapterObject getItem() {
        // The layout position can differ from the adapter position while adapter updates are still
        // pending.
        int position = getLayoutPosition();
        return adapter.getItem(position);
    }

    // --
    // get
    // --

    protected SolviNo getSolviNo() {
        return uber;
    }

    protected UberAdapter getAdapter() {
        return adapter;
    }
}
