/*
 * Looks up the divider view for SocialProfileBlueDividerViewHolder and clears it on unbind.
 * findRequiredView throws if the layout lacks the id.
 */
package com.solvino.viewholder.socialprofile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.R;

public class SocialProfileBlueDividerViewHolder_ViewBinding implements Unbinder {
  private SocialProfileBlueDividerViewHolder target;

  public SocialProfileBlueDividerViewHolder_ViewBinding(SocialProfileBlueDividerViewHolder target,
      View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    SocialProfileBlueDividerViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
  }
}
