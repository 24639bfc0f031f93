/*
 * ButterKnife Unbinder for ScheduleActivity. One constructor searches the window's decor view, the
 * other searches any given view. Both fill the activity's toolbar field. unbind drops the
 * binding's reference to the activity and the activity's toolbar reference.
 */
package com.solvino.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.R;

/**
 * Binds the activity's toolbar view and clears it again on unbind; the activity must have a view
 * with R.id.toolbar or construction throws.
 */
public class ScheduleActivity_ViewBinding implements Unbinder {
  private ScheduleActivity target;

  public ScheduleActivity_ViewBinding(ScheduleActivity target) {
    // The decor view is the window's top view, so the toolbar is found anywhere in the activity's
    // layout. setContentView must already have run, or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleActivity_ViewBinding(ScheduleActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ScheduleActivity target = this.target;
    // A second unbind call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer refers to the activity once unbound.
    this.target = null;

    target.toolbar = null;
  }
}
