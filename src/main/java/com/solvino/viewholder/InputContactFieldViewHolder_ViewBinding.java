/*
 * Connects an InputContactFieldViewHolder to its layout. It assigns the edit text and delete view
 * by id and routes debounced delete clicks to the holder's onClick. unbind clears both fields and
 * removes the click listener from the delete view.
 */
package com.solvino.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvino.R;
import com.solvino.layout.UberEditText;

public class InputContactFieldViewHolder_ViewBinding implements Unbinder {
    private InputContactFieldViewHolder target;

    private View deleteClickView;

    public InputContactFieldViewHolder_ViewBinding(final InputContactFieldViewHolder target, View source) {
        this.target = target;

        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", UberEditText.class);
        View view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
        target.delete = view;
        deleteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InputContactFieldViewHolder target = this.target;
        // Fails on a second call, since the target is dropped on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
        target.delete = null;

        // Detaching the listener drops the delete view's reference to the holder.
        deleteClickView.setOnClickListener(null);
        deleteClickView = null;
    }
}
