/*
 * Binds the fragment_tutorial_page_one layout, a RelativeLayout root holding a heading, an icon
 * and a subheading, to three final fields. Both inflate overloads end in bind. bind looks up the
 * three ids in order and returns a populated binding, or throws for the first one missing.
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

public final class FragmentTutorialPageOneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UberTextView heading;

  /**
   * Must be an ImageView in the layout; a different view type under this id makes the assignment
   * in bind throw ClassCastException.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final UberTextView subheading;

  private FragmentTutorialPageOneBinding(@NonNull RelativeLayout rootView,
      @NonNull UberTextView heading, @NonNull ImageView icon, @NonNull UberTextView subheading) {
    this.rootView = rootView;
    this.heading = heading;
    this.icon = icon;
    this.subheading = subheading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialPageOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialPageOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the addView below attaches when asked and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_tutorial_page_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialPageOneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Stops at the first miss. With heading present and icon absent, id stays at R.id.icon and
      // subheading is not searched.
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

      id = R.id.subheading;
      UberTextView subheading = rootView.findViewById(id);
      if (subheading == null) {
        break missingId;
      }

      // Reached only when all three views exist; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new FragmentTutorialPageOneBinding((RelativeLayout) rootView, heading, icon,
          subheading);
    }
    // Uses the resource name of the failing id so the error identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
