/*
 * Holds a plain divider row: instantiate builds the view from the drawer_divider layout through
 * createView and wraps it. No data or listeners are bound, so nothing needs updating when the
 * holder is reused.
 */
package com.solvino.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.adapter.UberAdapter;

public class DividerViewHolder extends UberViewHolder {

    private DividerViewHolder(SolviNo uber, View itemView, UberAdapter adapter) {
        super(uber, itemView, adapter);
    }

    public static DividerViewHolder instantiate(SolviNo uber, UberAdapter adapter, ViewGroup parent) {
        return new DividerViewHolder(uber, createView(parent, R.layout.drawer_divider), adapter);
    }
}
