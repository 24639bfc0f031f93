/*
 * Connects the tutorial fragment to its layout. The constructor finds the indicator and pager and
 * stores them in the fragment, then wires the sign-up and log-in views to the fragment's methods
 * through debouncing click listeners. Both clickable views are kept in fields so that unbind can
 * remove their listeners.
 */
package com.solvino.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvino.R;
import com.solvino.layout.DotsIndicator;

public class TutorialFragment_ViewBinding implements Unbinder {
  private TutorialFragment target;

  private View view2131362360;

  private View view2131362154;

  public TutorialFragment_ViewBinding(final TutorialFragment target, View source) {
    this.target = target;

    View view;
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", DotsIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.signUp, "method 'signUp'");
    view2131362360 = view;
    // The debouncing listener drops repeat taps that come too quickly, so a double tap starts the
    // activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'login'");
    view2131362154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    view2131362360.setOnClickListener(null);
    view2131362360 = null;
    view2131362154.setOnClickListener(null);
    view2131362154 = null;
  }
}
