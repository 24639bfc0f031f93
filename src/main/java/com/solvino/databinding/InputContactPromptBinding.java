/*
 * Binds the contact prompt layout, which has no child lookups, so the binding carries only its
 * LinearLayout root. inflate and bind both produce an instance with nothing further to resolve.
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

public final class InputContactPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private InputContactPromptBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputContactPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputContactPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_contact_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputContactPromptBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path. The only checks are this null test, which
    // throws with the message "rootView", and the cast below, which fails for a root that is not a
    // LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new InputContactPromptBinding((LinearLayout) rootView);
  }
}
