/*
 * Wraps the preference_uber_check_box layout, whose root view is itself the CheckBox. inflate
 * builds the view and passes it to bind, which only checks for null and casts the root; no child
 * lookup takes place.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;

public final class PreferenceUberCheckBoxBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox checkbox;

  private PreferenceUberCheckBoxBinding(@NonNull CheckBox rootView, @NonNull CheckBox checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceUberCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceUberCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preference_uber_check_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceUberCheckBoxBinding bind(@NonNull View rootView) {
    // A null root throws with the message "rootView" before either cast below is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // checkbox and getRoot() return the same object. A root that is not a CheckBox fails here with
    // ClassCastException.
    CheckBox checkbox = (CheckBox) rootView;

    return new PreferenceUberCheckBoxBinding((CheckBox) rootView, checkbox);
  }
}
