/*
 * Wraps the drawer_divider layout, which exposes only its root view. With no children to look up,
 * bind just rejects null and stores the root, while the inflate overloads follow the same
 * inflate-then-bind path as the other bindings.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;

public final class DrawerDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DrawerDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerDividerBinding bind(@NonNull View rootView) {
    // No child lookups dereference rootView here, so this explicit check is what makes a null
    // argument fail at bind time, instead of surfacing later through getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DrawerDividerBinding(rootView);
  }
}
