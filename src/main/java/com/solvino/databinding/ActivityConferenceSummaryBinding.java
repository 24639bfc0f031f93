/*
 * Wraps the activity_conference_summary layout, whose root is a LinearLayout, exposing only that
 * root through getRoot.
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

public final class ActivityConferenceSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityConferenceSummaryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConferenceSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConferenceSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false gives the parent's layout parameters
    // while returning the layout root itself, which is added to the parent by hand when requested.
    View root = inflater.inflate(R.layout.activity_conference_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConferenceSummaryBinding bind(@NonNull View rootView) {
    // A null root fails immediately with a NullPointerException naming rootView; a root that is
    // not a LinearLayout fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityConferenceSummaryBinding((LinearLayout) rootView);
  }
}
