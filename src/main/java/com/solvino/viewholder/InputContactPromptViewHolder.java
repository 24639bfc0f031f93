/*
 * Creates a holder for the input_contact_prompt layout, which has no bound views, data setter or
 * click handling, so it only inflates the view and passes it on to UberViewHolder.
 */
package com.solvino.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.adapter.UberAdapter;

public class InputContactPromptViewHolder extends UberViewHolder {

    public static InputContactPromptViewHolder instantiate(SolviNo uber,
                                                             UberAdapter adapter,
                                                             ViewGroup parent) {
        return new InputContactPromptViewHolder(uber, createView(parent, R.layout.input_contact_prompt), adapter);
    }

    private InputContactPromptViewHolder(SolviNo uber, View view, UberAdapter adapter) {
        super(uber, view, adapter);
    }
}
