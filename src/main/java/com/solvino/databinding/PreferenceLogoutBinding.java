/*
 * Binds the preference_logout layout, a LinearLayout root with a single UberTextView child,
 * logout. inflate builds the layout and hands it to bind. bind returns a binding when that child
 * is found, and otherwise throws a NullPointerException with the resource name of logout.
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

public final class PreferenceLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UberTextView logout;

  private PreferenceLogoutBinding(@NonNull LinearLayout rootView, @NonNull UberTextView logout) {
    this.rootView = rootView;
    this.logout = logout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the addView below attaches, so it must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.preference_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceLogoutBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.logout;
      // The generic lookup casts to UberTextView, so the view with this id must be that type.
      UberTextView logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new PreferenceLogoutBinding((LinearLayout) rootView, logout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
