/*
 * Binds the Toolbar view of InputContactActivity by id, and on unbind clears that field and this
 * binding's target.
 */
package com.solvino.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.R;

@SuppressWarnings({
    "unchecked",
    "TypeParameterUnusedInFormals"
})
public class InputContactActivity_ViewBinding implements Unbinder {
    private InputContactActivity target;

    @UiThread
    public InputContactActivity_ViewBinding(InputContactActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputContactActivity_ViewBinding(InputContactActivity target, View source) {
        this.target = target;

        // A missing toolbar, or one of the wrong type, makes this lookup fail here, while the view
        // is being bound.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InputContactActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
