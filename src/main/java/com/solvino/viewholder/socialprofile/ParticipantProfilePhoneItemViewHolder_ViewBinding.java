/*
 * Looks up the phone number TextView for ParticipantProfilePhoneItemViewHolder and clears it on
 * unbind. The lookup throws if the layout lacks the id or the view is not a TextView.
 */
package com.solvino.viewholder.socialprofile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.R;

public class ParticipantProfilePhoneItemViewHolder_ViewBinding implements Unbinder {
  private ParticipantProfilePhoneItemViewHolder target;

  public ParticipantProfilePhoneItemViewHolder_ViewBinding(
      ParticipantProfilePhoneItemViewHolder target, View source) {
    this.target = target;

    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    ParticipantProfilePhoneItemViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumber = null;
  }
}
