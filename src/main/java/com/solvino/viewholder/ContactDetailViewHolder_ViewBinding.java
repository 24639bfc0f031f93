/*
 * Connects a ContactDetailViewHolder to the views of its item layout. The constructor looks up the
 * name label, check mark and notification type label by id and assigns them to the holder's
 * fields, and unbind later clears those fields.
 */
package com.solvino.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.R;

public class ContactDetailViewHolder_ViewBinding implements Unbinder {
    private ContactDetailViewHolder target;

    public ContactDetailViewHolder_ViewBinding(ContactDetailViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so the
        // layout must contain all three views.
        target.displayText = Utils.findRequiredViewAsType(source, R.id.displayName, "field 'displayText'", TextView.class);
        target.checkMark = Utils.findRequiredViewAsType(source, R.id.checkMark, "field 'checkMark'", ImageView.class);
        target.notificationType = Utils.findRequiredViewAsType(source, R.id.notificationType, "field 'notificationType'", TextView.class);
    }

    @Override
    public void unbind() {
        ContactDetailViewHolder target = this.target;
        // A second call fails because the target reference is dropped on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.displayText = null;
        target.checkMark = null;
        target.notificationType = null;
    }
}
