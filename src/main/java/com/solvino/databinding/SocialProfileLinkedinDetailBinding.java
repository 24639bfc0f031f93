/*
 * Wraps the social_profile_linkedin_detail layout: a LinearLayout root holding two UberTextViews,
 * header and info. bind looks up header first, then info. If either is null it jumps past the
 * constructor and throws a NullPointerException naming the missing id. Both inflate overloads end
 * in bind.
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

public final class SocialProfileLinkedinDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UberTextView header;

  @NonNull
  public final UberTextView info;

  private SocialProfileLinkedinDetailBinding(@NonNull LinearLayout rootView,
      @NonNull UberTextView header, @NonNull UberTextView info) {
    this.rootView = rootView;
    this.header = header;
    this.info = info;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialProfileLinkedinDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialProfileLinkedinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it. With
    // false, parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.social_profile_linkedin_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialProfileLinkedinDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.header;
      UberTextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // This is reached only after header was found, so a failure from here on reports info, since
      // id was just set to it.
      id = R.id.info;
      UberTextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      // The root is cast after both lookups. A root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      return new SocialProfileLinkedinDetailBinding((LinearLayout) rootView, header, info);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
