/*
 * Assigns the details fragment's socialProfileList from the RecyclerView with that id inside
 * source, and clears it on unbind. A second unbind throws IllegalStateException.
 */
package com.solvino.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.R;

public class SocialProfileDetailsFragment_ViewBinding implements Unbinder {
  private SocialProfileDetailsFragment target;

  @UiThread
  public SocialProfileDetailsFragment_ViewBinding(SocialProfileDetailsFragment target,
      View source) {
    this.target = target;

    // Throws if source has no view with this id or the view is not a RecyclerView.
    target.socialProfileList = Utils.findRequiredViewAsType(source, R.id.socialProfileList, "field 'socialProfileList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialProfileDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the guard above.
    this.target = null;

    target.socialProfileList = null;
  }
}
