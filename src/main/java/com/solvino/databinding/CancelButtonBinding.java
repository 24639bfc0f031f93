/*
 * Binds the cancel button layout, whose FrameLayout root holds an image view, to typed fields. The
 * cancelButton field is the root itself, and only the image child is searched for by id. Both
 * inflate overloads hand their inflated root to bind.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;

public final class CancelButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cancelButton;

  @NonNull
  public final ImageView cancelButtonText;

  private CancelButtonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cancelButton,
      @NonNull ImageView cancelButtonText) {
    this.rootView = rootView;
    // cancelButton and rootView are the same FrameLayout.
    this.cancelButton = cancelButton;
    this.cancelButtonText = cancelButtonText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own FrameLayout rather than parent. That is
    // the view bind expects.
    View root = inflater.inflate(R.layout.cancel_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to FrameLayout before any lookup. A root of another type therefore fails with
   * ClassCastException before the missing-view check is reached.
   */
  @NonNull
  public static CancelButtonBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    FrameLayout cancelButton = (FrameLayout) rootView;

    int id;
    // The single lookup of cancel_button_text decides the outcome. If it is null, the break leads
    // to the exception with that id.
    missingId: {
      id = R.id.cancel_button_text;
      ImageView cancelButtonText = rootView.findViewById(id);
      if (cancelButtonText == null) {
        break missingId;
      }

      // The cast here repeats the earlier one on the same object, so it cannot fail once the first
      // cast has passed.
      return new CancelButtonBinding((FrameLayout) rootView, cancelButton, cancelButtonText);
    }
    // Converts the missing id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
