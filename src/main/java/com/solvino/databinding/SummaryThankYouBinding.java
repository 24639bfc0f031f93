/*
 * Binds the layout summary_thank_you, whose LinearLayout root has no child views to look up.
 * inflate builds the tree and passes it to bind, which only checks for null and wraps the root.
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

public final class SummaryThankYouBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SummaryThankYouBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.summary_thank_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryThankYouBinding bind(@NonNull View rootView) {
    // With no ids to look up there is no resource name to report, so a null root is reported under
    // the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check on the tree: a root that is not a LinearLayout throws
    // ClassCastException.
    return new SummaryThankYouBinding((LinearLayout) rootView);
  }
}
