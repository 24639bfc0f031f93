/*
 * Draws an empty spacer row whose height comes from an InputContactWhitespace item. setData
 * resizes the bound view each time the holder is rebound.
 */
package com.solvino.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.adapter.UberAdapter;
import com.solvino.objects.InputContactWhitespace;

public class WhitespaceViewHolder extends UberViewHolder {
    //  --
    // views
    // --

    @BindView(R.id.view) View view;

    // --
    // creation
    // --

    public static WhitespaceViewHolder instantiate(SolviNo solviNo, UberAdapter uberAdapter, ViewGroup parent) {
        return new WhitespaceViewHolder(solviNo, createView(parent, R.layout.input_contact_whitespace), uberAdapter);
    }

    private WhitespaceViewHolder(SolviNo solviNo, View itemView, UberAdapter uberAdapter) {
        super(solviNo, itemView, uberAdapter);
        ButterKnife.bind(this, itemView);
    }

    public void setData(InputContactWhitespace inputContactWhitespace) {
        // The cast requires the bound view's params to be RecyclerView.LayoutParams, so it must be
        // the item's root; any other parent type throws ClassCastException.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        lp.height = inputContactWhitespace.getHeight();
        // The params are set again so the view asks for a new layout; changing the height field
        // alone would not be applied.
        view.setLayoutParams(lp);
    }
}
