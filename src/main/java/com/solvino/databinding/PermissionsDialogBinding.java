/*
 * Gives typed access to the permissions_dialog layout: a ConstraintLayout root with a body text, a
 * title text and two buttons, cancel and positive. inflate builds the layout and delegates to
 * bind. bind resolves the four children in order and throws, naming the first missing one, if any
 * lookup returns null, so a returned binding has all four references set.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;

public final class PermissionsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button positive;

  @NonNull
  public final TextView title;

  private PermissionsDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull Button cancel, @NonNull Button positive, @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.cancel = cancel;
    this.positive = positive;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; the addView below attaches, so attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.permissions_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionsDialogBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so a missing view can be reported by resource name.
    int id;
    // Lookups go body, cancel, positive, title. With both cancel and title absent, the error
    // reports cancel, because the block is left at the first null.
    missingId: {
      id = R.id.body;
      TextView body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.positive;
      Button positive = rootView.findViewById(id);
      if (positive == null) {
        break missingId;
      }

      // Unlike the other three, this id is taken from another library's R class, so the layout
      // must declare its title view with that id.
      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the dialog layout's root element to be a ConstraintLayout.
      return new PermissionsDialogBinding((ConstraintLayout) rootView, body, cancel, positive,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
