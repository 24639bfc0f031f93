/*
 * Holds the views of the preference_uber_category layout: a LinearLayout root and an UberTextView
 * found under the framework id android.R.id.title. Both inflate methods end in bind, which looks
 * the title up once so that callers read it as a field afterwards.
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

public final class PreferenceUberCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UberTextView title;

  private PreferenceUberCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull UberTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceUberCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceUberCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout params
    // without adding it. Attaching happens below, and then parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.preference_uber_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceUberCategoryBinding bind(@NonNull View rootView) {
    UberTextView title = rootView.findViewById(android.R.id.title);
    // A layout without android:id/title fails here, and the message carries that id's resource
    // name.
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(android.R.id.title)));
    }

    return new PreferenceUberCategoryBinding((LinearLayout) rootView, title);
  }
}
