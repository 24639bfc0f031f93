/*
 * Looks up the email TextView for ParticipantProfileEmailItemViewHolder and clears it on unbind.
 * The lookup throws if the layout lacks the id or the view is not a TextView.
 */
package com.solvino.viewholder.socialprofile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.R;

public class ParticipantProfileEmailItemViewHolder_ViewBinding implements Unbinder {
  private ParticipantProfileEmailItemViewHolder target;

  public ParticipantProfileEmailItemViewHolder_ViewBinding(
      ParticipantProfileEmailItemViewHolder target, View source) {
    this.target = target;

    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
  }

  @Override
  public void unbind() {
    ParticipantProfileEmailItemViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
  }
}
