/*
 * Binds the preference_dual_toggle layout, a RelativeLayout root with two ImageViews, email and
 * phone, and an AutoResizeTextView under the platform title id. inflate builds the layout and
 * passes the root to bind. bind resolves the children in that order and either wraps them or
 * throws a NullPointerException that names the first id it could not find.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.AutoResizeTextView;

public final class PreferenceDualToggleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView email;

  @NonNull
  public final ImageView phone;

  @NonNull
  public final AutoResizeTextView title;

  private PreferenceDualToggleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView email,
      @NonNull ImageView phone, @NonNull AutoResizeTextView title) {
    this.rootView = rootView;
    this.email = email;
    this.phone = phone;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceDualToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceDualToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is done by the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.preference_dual_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceDualToggleBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.email;
      ImageView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.phone;
      ImageView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      // This is the platform title id, not one from the app's R. The view found must be an
      // AutoResizeTextView, or the implicit cast of the generic lookup throws a
      // ClassCastException.
      id = android.R.id.title;
      AutoResizeTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new PreferenceDualToggleBinding((RelativeLayout) rootView, email, phone, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
