/*
 * Wraps the social_profile_person layout: a RelativeLayout root, exposed again as the view field,
 * holding details and name UberTextViews and an ImageView. bind looks up details, image and name
 * in that order and throws with the first missing id's resource name. Only after that does it cast
 * the root for view and getRoot().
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

public final class SocialProfilePersonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UberTextView details;

  @NonNull
  public final ImageView image;

  @NonNull
  public final UberTextView name;

  @NonNull
  public final RelativeLayout view;

  private SocialProfilePersonBinding(@NonNull RelativeLayout rootView,
      @NonNull UberTextView details, @NonNull ImageView image, @NonNull UberTextView name,
      @NonNull RelativeLayout view) {
    this.rootView = rootView;
    this.details = details;
    this.image = image;
    this.name = name;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialProfilePersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialProfilePersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it. With
    // false, the parent only supplies layout params.
    View root = inflater.inflate(R.layout.social_profile_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialProfilePersonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.details;
      UberTextView details = rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }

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

      // The cast comes after all three lookups, so a missing child is reported before a wrong root
      // type could throw ClassCastException. view and getRoot() return the same object.
      RelativeLayout view = (RelativeLayout) rootView;

      return new SocialProfilePersonBinding((RelativeLayout) rootView, details, image, name, view);
    }
    // Example: if details is found and image is missing, id was set to R.id.image just before the
    // failed lookup, so that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
