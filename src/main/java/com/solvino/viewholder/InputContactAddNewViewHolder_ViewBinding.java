/*
 * Connects an InputContactAddNewViewHolder to its layout. It assigns the row container, title and
 * add icon by id and routes clicks on the container to the holder's onClick. unbind clears the
 * fields and detaches the click listener.
 */
package com.solvino.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvino.R;

public class InputContactAddNewViewHolder_ViewBinding implements Unbinder {
    private InputContactAddNewViewHolder target;

    private View layoutClickView;

    public InputContactAddNewViewHolder_ViewBinding(final InputContactAddNewViewHolder target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.layout, "field 'layout' and method 'onClick'");
        target.layout = view;
        layoutClickView = view;
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a rapid
        // double tap is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
        target.addNew = Utils.findRequiredViewAsType(source, R.id.addNew, "field 'addNew'", ImageView.class);
    }

    @Override
    public void unbind() {
        InputContactAddNewViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout = null;
        target.title = null;
        target.addNew = null;

        // Removing the listener drops the container's reference to the target holder.
        layoutClickView.setOnClickListener(null);
        layoutClickView = null;
    }
}
