/*
 * Binds the social profile activity's toolbar field to the view with id toolbar, found in the
 * window's decor view or in a given root view. Unbind clears the field again.
 */
package com.solvino.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.R;

public class SocialProfileActivity_ViewBinding implements Unbinder {
  private SocialProfileActivity target;

  public SocialProfileActivity_ViewBinding(SocialProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SocialProfileActivity_ViewBinding(SocialProfileActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SocialProfileActivity target = this.target;
    // Unbinding twice throws, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
