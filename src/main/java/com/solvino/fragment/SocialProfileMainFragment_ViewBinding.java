/*
 * Binds the fragment's list view: the constructor looks up the required RecyclerView in the source
 * view and stores it in the fragment. unbind clears that field and the target.
 */
package com.solvino.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.R;

public class SocialProfileMainFragment_ViewBinding implements Unbinder {
  private SocialProfileMainFragment target;

  public SocialProfileMainFragment_ViewBinding(SocialProfileMainFragment target, View source) {
    this.target = target;

    target.socialProfileList = Utils.findRequiredViewAsType(source, R.id.socialProfileList, "field 'socialProfileList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialProfileMainFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.socialProfileList = null;
  }
}
