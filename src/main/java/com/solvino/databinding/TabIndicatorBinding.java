/*
 * Binds the layout tab_indicator, whose root is itself a single UberTextView. bind does no id
 * lookup: it checks the root for null, casts it, and stores it twice, as rootView and as text1.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.UberTextView;

public final class TabIndicatorBinding implements ViewBinding {
  @NonNull
  private final UberTextView rootView;

  @NonNull
  public final UberTextView text1;

  /**
   * When built by bind, rootView and text1 are the same object.
   */
  private TabIndicatorBinding(@NonNull UberTextView rootView, @NonNull UberTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public UberTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the text view itself. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.tab_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabIndicatorBinding bind(@NonNull View rootView) {
    // With no ids to look up there is no resource name to report, so a null root is reported under
    // the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 is the root view, not a child. A root of any type other than UberTextView throws
    // ClassCastException here.
    UberTextView text1 = (UberTextView) rootView;

    return new TabIndicatorBinding((UberTextView) rootView, text1);
  }
}
