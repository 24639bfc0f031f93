/*
 * Fills the pill's three view fields by required lookups in a source view and clears them again on
 * unbind. The one-argument constructor uses the pill itself as the source.
 */
package com.solvino.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ConversationPill_ViewBinding implements Unbinder {
    private ConversationPill target;

    public ConversationPill_ViewBinding(ConversationPill target) {
        this(target, target);
    }

    public ConversationPill_ViewBinding(ConversationPill target, View source) {
        this.target = target;

        // The title id comes from butterknife.R, the same id as the R.id.title the field's
        // @BindView names.
        target.textView = Utils.findRequiredViewAsType(source, R.id.title, "field 'textView'", TextView.class);
        // A required lookup fails at bind time if the id is absent or the view has another class.
        target.showMoreArrow = Utils.findRequiredViewAsType(source, com.solvino.R.id.arrow, "field 'showMoreArrow'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, com.solvino.R.id.progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ConversationPill target = this.target;
        // A second unbind throws rather than clearing again; the target reference is dropped so
        // the binding no longer holds the pill.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
        target.showMoreArrow = null;
        target.progressBar = null;
    }
}
