/*
 * Holds typed references to the activity_conferences layout, whose root is itself a DrawerLayout.
 * It also holds a LinearLayout, a tab strip, a view pager and a binding for the included dark
 * toolbar. bind checks each child id in order and throws on the first one absent. It exposes the
 * toolbar as a ToolBarDarkBinding rather than a raw view.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.solvino.R;
import com.solvino.layout.UberTabLayout;

public final class ActivityConferencesBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The same object as the root, since the layout's drawer is its root view.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout fragment;

  @NonNull
  public final UberTabLayout slidingTabs;

  /**
   * Binding of an included layout; callers reach the toolbar's views through this object rather
   * than through a View field.
   */
  @NonNull
  public final ToolBarDarkBinding toolbarLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityConferencesBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout fragment,
      @NonNull UberTabLayout slidingTabs, @NonNull ToolBarDarkBinding toolbarLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.fragment = fragment;
    this.slidingTabs = slidingTabs;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below so that the
    // layout's own root is returned.
    View root = inflater.inflate(R.layout.activity_conferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConferencesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The drawer is the root itself, so it needs no lookup and can never be the reported missing
      // id.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fragment;
      LinearLayout fragment = rootView.findViewById(id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.slidingTabs;
      UberTabLayout slidingTabs = rootView.findViewById(id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The found view is wrapped by ToolBarDarkBinding.bind before the remaining lookups, and
      // that binding is what the toolbarLayout field stores.
      ToolBarDarkBinding binding_toolbarLayout = ToolBarDarkBinding.bind(toolbarLayout);

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and drawerLayout end up
      // as the same object.
      return new ActivityConferencesBinding((DrawerLayout) rootView, drawerLayout, fragment,
          slidingTabs, binding_toolbarLayout, viewPager);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
