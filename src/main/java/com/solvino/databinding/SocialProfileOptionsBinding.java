/*
 * Wraps the social_profile_options layout: a RelativeLayout root with a plain View divider and two
 * UberTextViews, unlink and viewFullProfile. bind resolves the three children in that order and
 * stops at the first null, throwing with that child's resource name. Only a complete set yields a
 * binding. The inflate overloads create the view and route it through bind.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.UberTextView;

public final class SocialProfileOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final UberTextView unlink;

  @NonNull
  public final UberTextView viewFullProfile;

  private SocialProfileOptionsBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull UberTextView unlink, @NonNull UberTextView viewFullProfile) {
    this.rootView = rootView;
    this.divider = divider;
    this.unlink = unlink;
    this.viewFullProfile = viewFullProfile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialProfileOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialProfileOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it. With
    // false, the parent only supplies layout params.
    View root = inflater.inflate(R.layout.social_profile_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialProfileOptionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.divider;
      // divider is kept as a plain View, so any view type carrying R.id.divider satisfies this
      // lookup.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.unlink;
      UberTextView unlink = rootView.findViewById(id);
      if (unlink == null) {
        break missingId;
      }

      id = R.id.viewFullProfile;
      UberTextView viewFullProfile = rootView.findViewById(id);
      if (viewFullProfile == null) {
        break missingId;
      }

      // The root is cast only once all three children are found. A root that is not a
      // RelativeLayout throws ClassCastException here.
      return new SocialProfileOptionsBinding((RelativeLayout) rootView, divider, unlink, viewFullProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
