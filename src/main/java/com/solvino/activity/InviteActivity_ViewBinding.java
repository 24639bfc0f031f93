/*
 * Fills the activity's view fields from its layout by id and attaches the search tap, failing fast
 * when a required view is absent. unbind reverses every step, so the views and the listener no
 * longer reference the activity.
 */
package com.solvino.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvino.R;
import com.solvino.layout.SelectedContactsOptionsView;
import com.solvino.layout.UberTabLayout;

/**
 * Binds InviteActivity's toolbar, tabs, pager and selected-contacts view, and sends a tap on the
 * search field to its search method; unbind undoes all of it.
 */
public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View searchFieldView;

  public InviteActivity_ViewBinding(InviteActivity target) {
    // Searches from the window's decor view, so the content view must already be set, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.slidingTabs, "field 'tabs'", UberTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.selectedContactsOptionsView = Utils.findRequiredViewAsType(source, R.id.selectedView, "field 'selectedContactsOptionsView'", SelectedContactsOptionsView.class);
    searchFieldView = Utils.findRequiredView(source, R.id.search_field, "method 'search'");
    // DebouncingOnClickListener ignores further taps until the main thread has moved past this
    // one, so a quick double tap opens the search once.
    searchFieldView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabs = null;
    target.viewPager = null;
    target.selectedContactsOptionsView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    searchFieldView.setOnClickListener(null);
    searchFieldView = null;
  }
}
