/*
 * Binds the layout social_profile_sub_header, a LinearLayout root holding a heading text view and
 * an icon. inflate builds the tree, optionally attaches it, and then calls bind, which looks up
 * the two children by id. The root is exposed both through getRoot and through the view field, so
 * both return the same LinearLayout.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.UberTextView;

public final class SocialProfileSubHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UberTextView heading;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout view;

  /**
   * When built by bind, view and rootView receive the same object.
   */
  private SocialProfileSubHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull UberTextView heading, @NonNull ImageView icon, @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.heading = heading;
    this.icon = icon;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialProfileSubHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialProfileSubHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that inflate returns the inflated root. If attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.social_profile_sub_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialProfileSubHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // heading is checked before icon, so if both are missing the error names heading.
      id = R.id.heading;
      UberTextView heading = rootView.findViewById(id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // view needs no lookup because it is the root itself. This cast throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout view = (LinearLayout) rootView;

      return new SocialProfileSubHeaderBinding((LinearLayout) rootView, heading, icon, view);
    }
    // id holds the lookup that failed; its resource name makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
