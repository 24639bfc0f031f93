/*
 * Binds the two text views of preference_main_without_divider so callers can reach them as typed
 * fields. inflate makes the layout and passes its root to bind. bind checks summary, then title,
 * and names the first one missing in a NullPointerException.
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

/**
 * Holds the views of preference_main_without_divider: a LinearLayout with the platform title and
 * summary views that Preference fills.
 */
public final class PreferenceMainWithoutDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UberTextView summary;

  @NonNull
  public final UberTextView title;

  private PreferenceMainWithoutDividerBinding(@NonNull LinearLayout rootView,
      @NonNull UberTextView summary, @NonNull UberTextView title) {
    this.rootView = rootView;
    this.summary = summary;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceMainWithoutDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout params from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceMainWithoutDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; adding by hand below means a true attachToParent
    // still binds this root, not the parent.
    View root = inflater.inflate(R.layout.preference_main_without_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceMainWithoutDividerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These are the platform's android.R.id values, not the app's, so the layout must give both
      // views @android:id ids.
      id = android.R.id.summary;
      UberTextView summary = rootView.findViewById(id);
      if (summary == null) {
        break missingId;
      }

      id = android.R.id.title;
      UberTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new PreferenceMainWithoutDividerBinding((LinearLayout) rootView, summary, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
