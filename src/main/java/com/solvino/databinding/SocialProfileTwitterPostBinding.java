/*
 * Binds the layout social_profile_twitter_post: a date text view and a tweet text view under a
 * LinearLayout root. inflate always routes through bind, which finds both children by id and fails
 * with a NullPointerException naming the first one missing. The root is reachable through getRoot
 * and through the view field, which hold the same object.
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
import com.solvino.layout.UberTextView;

public final class SocialProfileTwitterPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UberTextView date;

  @NonNull
  public final UberTextView tweet;

  @NonNull
  public final LinearLayout view;

  private SocialProfileTwitterPostBinding(@NonNull LinearLayout rootView,
      @NonNull UberTextView date, @NonNull UberTextView tweet, @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.date = date;
    this.tweet = tweet;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialProfileTwitterPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialProfileTwitterPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the layout root, while passing parent
    // still gives the root matching layout params. If attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.social_profile_twitter_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialProfileTwitterPostBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // date is looked up before tweet, which decides which id the error names when both are
      // absent.
      id = R.id.date;
      UberTextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tweet;
      UberTextView tweet = rootView.findViewById(id);
      if (tweet == null) {
        break missingId;
      }

      // view is the root cast to LinearLayout, not a looked-up child. A root of any other type
      // throws ClassCastException here.
      LinearLayout view = (LinearLayout) rootView;

      return new SocialProfileTwitterPostBinding((LinearLayout) rootView, date, tweet, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
