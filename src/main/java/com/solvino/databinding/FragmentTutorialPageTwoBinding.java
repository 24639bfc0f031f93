/*
 * Exposes the views of the tutorial's second page (a RelativeLayout root holding a heading, an
 * icon and a subheading) as final fields, so callers look each one up only once. Both inflate
 * overloads end in bind, which finds every child by id and builds the instance. getRoot returns
 * the root for a fragment or parent to show. If any child is absent, no binding is built and a
 * NullPointerException names that id.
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

public final class FragmentTutorialPageTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UberTextView heading;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final UberTextView subheading;

  private FragmentTutorialPageTwoBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentTutorialPageTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialPageTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The parent is passed only so layout parameters
    // can be taken from it, and attaching is left to addView below. If attachToParent is true and
    // parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tutorial_page_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialPageTwoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // After a break, id still holds the last id tried, so the error below names the first missing
    // view in lookup order.
    missingId: {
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

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentTutorialPageTwoBinding((RelativeLayout) rootView, heading, icon,
          subheading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
