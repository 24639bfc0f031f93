/*
 * Holds a list header row whose only content is one TextView: instantiate inflates list_header,
 * the constructor binds headerText, and setValues replaces its text on each bind.
 */
package com.solvino.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.adapter.UberAdapter;

public class ListHeaderViewHolder extends UberViewHolder {
    @BindView(R.id.headerText) TextView headerText;

    public static ListHeaderViewHolder instantiate(SolviNo uber, UberAdapter adapter, ViewGroup parent) {
        return new ListHeaderViewHolder(uber, createView(parent, R.layout.list_header), adapter);
    }

    private ListHeaderViewHolder(SolviNo uber, View view, UberAdapter adapter) {
        super(uber, view, adapter);
        ButterKnife.bind(this, view);
    }

    /**
     * Takes any CharSequence, so styled text keeps its spans; the text from an earlier bind is
     * simply replaced.
     */
    public void setValues(CharSequence text) {
        headerText.setText(text);
    }
}
