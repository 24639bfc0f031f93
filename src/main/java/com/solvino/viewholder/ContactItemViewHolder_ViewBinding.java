/*
 * Connects a ContactItemViewHolder to its row layout. The constructor assigns the name, summary,
 * more label, check mark and details container by id, and unbind clears them so the holder stops
 * referencing the views.
 */
package com.solvino.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.R;

public class ContactItemViewHolder_ViewBinding implements Unbinder {
    private ContactItemViewHolder target;

    public ContactItemViewHolder_ViewBinding(ContactItemViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so the layout must
        // define all five views.
        target.displayText = Utils.findRequiredViewAsType(source, R.id.displayName, "field 'displayText'", TextView.class);
        target.notificationsDetails = Utils.findRequiredViewAsType(source, R.id.notificationsDetails, "field 'notificationsDetails'", TextView.class);
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
        target.checkMark = Utils.findRequiredViewAsType(source, R.id.checkMark, "field 'checkMark'", ImageView.class);
        target.detailsContainer = Utils.findRequiredViewAsType(source, R.id.detailsContainer, "field 'detailsContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ContactItemViewHolder target = this.target;
        // A second unbind fails because the target reference is dropped on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.displayText = null;
        target.notificationsDetails = null;
        target.more = null;
        target.checkMark = null;
        target.detailsContainer = null;
    }
}
