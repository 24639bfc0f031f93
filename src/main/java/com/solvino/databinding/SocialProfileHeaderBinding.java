/*
 * Wraps the social_profile_header layout: a RelativeLayout root that doubles as headerView, plus
 * details and name UberTextViews and an ImageView found by id. bind checks the three children in
 * the order details, image, name, and throws naming the first one absent. headerView is not looked
 * up but taken from the root itself.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.UberTextView;

public final class SocialProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UberTextView details;

  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final UberTextView name;

  private SocialProfileHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull UberTextView details, @NonNull RelativeLayout headerView, @NonNull ImageView image,
      @NonNull UberTextView name) {
    this.rootView = rootView;
    this.details = details;
    this.headerView = headerView;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it. With
    // false, the parent only supplies layout params.
    View root = inflater.inflate(R.layout.social_profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialProfileHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.details;
      UberTextView details = rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }

      // headerView is the root itself, not a child. A non-RelativeLayout root throws
      // ClassCastException here, after details is found but before image is checked, so it
      // surfaces as a cast error rather than a missing-view message.
      RelativeLayout headerView = (RelativeLayout) rootView;

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      UberTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new SocialProfileHeaderBinding((RelativeLayout) rootView, details, headerView, image,
          name);
    }
    // Example: with details and image present but name absent, id is left at R.id.name, so the
    // message ends with that id's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
