/*
 * Wraps the search_field layout, whose root is the UberEditText itself, so searchField and
 * getRoot() return one object. Both inflate overloads feed bind, which rejects null and casts the
 * root.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.UberEditText;

public final class SearchFieldBinding implements ViewBinding {
  @NonNull
  private final UberEditText rootView;

  @NonNull
  public final UberEditText searchField;

  private SearchFieldBinding(@NonNull UberEditText rootView, @NonNull UberEditText searchField) {
    this.rootView = rootView;
    this.searchField = searchField;
  }

  @Override
  @NonNull
  public UberEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFieldBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no findViewById lookup because the search field is the root. Any other root type
    // throws ClassCastException.
    UberEditText searchField = (UberEditText) rootView;

    return new SearchFieldBinding((UberEditText) rootView, searchField);
  }
}
