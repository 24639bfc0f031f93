/*
 * Binds a contact-form spacer layout whose RelativeLayout root is exposed both by getRoot and by
 * the view field. No child is looked up, so binding can fail only on a null or wrongly typed root.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;

public final class InputContactWhitespaceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout view;

  private InputContactWhitespaceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout view) {
    this.rootView = rootView;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputContactWhitespaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputContactWhitespaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_contact_whitespace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputContactWhitespaceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // view is the root itself, not a child, so view and getRoot() refer to the same
    // RelativeLayout. With no lookup, there is no missing-id error path.
    RelativeLayout view = (RelativeLayout) rootView;

    return new InputContactWhitespaceBinding((RelativeLayout) rootView, view);
  }
}
