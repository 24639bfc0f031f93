/*
 * Wraps the notification layout, whose LinearLayout root holds two UberTextView children, message
 * and name. inflate builds the layout and passes its root to bind, which checks both children by
 * id and throws with the name of the first one missing.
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

public final class NotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UberTextView message;

  @NonNull
  public final UberTextView name;

  /**
   * The same object as the root returned by getRoot; it is never looked up by id.
   */
  @NonNull
  public final LinearLayout toastContainer;

  private NotificationBinding(@NonNull LinearLayout rootView, @NonNull UberTextView message,
      @NonNull UberTextView name, @NonNull LinearLayout toastContainer) {
    this.rootView = rootView;
    this.message = message;
    this.name = name;
    this.toastContainer = toastContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens in the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.message;
      UberTextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.name;
      UberTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The root view itself serves as the toast container. Like the constructor argument, this
      // cast requires the layout's root to be a LinearLayout.
      LinearLayout toastContainer = (LinearLayout) rootView;

      return new NotificationBinding((LinearLayout) rootView, message, name, toastContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
