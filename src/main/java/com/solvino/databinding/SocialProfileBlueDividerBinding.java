/*
 * Wraps the social_profile_blue_divider layout, whose LinearLayout root is also exposed as the
 * view field. bind, reached from either inflate overload, does no lookups: it rejects null and
 * casts the root.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;

public final class SocialProfileBlueDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout view;

  private SocialProfileBlueDividerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialProfileBlueDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialProfileBlueDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it. With
    // false, parent only supplies layout params.
    View root = inflater.inflate(R.layout.social_profile_blue_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialProfileBlueDividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // view and getRoot() are the same object. A root that is not a LinearLayout fails here with
    // ClassCastException.
    LinearLayout view = (LinearLayout) rootView;

    return new SocialProfileBlueDividerBinding((LinearLayout) rootView, view);
  }
}
