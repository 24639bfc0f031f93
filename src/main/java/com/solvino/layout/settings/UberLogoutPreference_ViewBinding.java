/*
 * ButterKnife binding that routes clicks on the logout view to UberLogoutPreference.logout through
 * a debouncing listener and detaches that listener on unbind.
 */
package com.solvino.layout.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvino.R;

public class UberLogoutPreference_ViewBinding implements Unbinder {
  private UberLogoutPreference target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View logoutView;

  public UberLogoutPreference_ViewBinding(final UberLogoutPreference target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.logout, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  public void unbind() {
    // Target is cleared first, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
