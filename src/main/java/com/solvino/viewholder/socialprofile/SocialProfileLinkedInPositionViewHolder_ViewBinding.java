/*
 * Looks up the header and info TextViews for SocialProfileLinkedInPositionViewHolder and clears
 * both on unbind. Each lookup throws if its id is missing or its view is not a TextView.
 */
package com.solvino.viewholder.socialprofile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.R;

public class SocialProfileLinkedInPositionViewHolder_ViewBinding implements Unbinder {
  private SocialProfileLinkedInPositionViewHolder target;

  public SocialProfileLinkedInPositionViewHolder_ViewBinding(
      SocialProfileLinkedInPositionViewHolder target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
  }

  @Override
  public void unbind() {
    SocialProfileLinkedInPositionViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.info = null;
  }
}
