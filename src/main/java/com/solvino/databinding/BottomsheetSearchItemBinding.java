/*
 * Binds the search item layout, a ConstraintLayout holding one image and one text view, to typed
 * final fields. Inflating and binding an existing view both end in bind. bind checks image first,
 * then urlText, and throws at the first one that is absent, so a layout missing both reports only
 * image.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;

public final class BottomsheetSearchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView urlText;

  private BottomsheetSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull TextView urlText) {
    this.rootView = rootView;
    this.image = image;
    this.urlText = urlText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned on its own because attachToRoot is false. Only when
    // attachToParent is true is it added to parent here.
    View root = inflater.inflate(R.layout.bottomsheet_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetSearchItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this block. Control then skips the constructor call and
    // reaches the exception below with id set to the view that was not found.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.urlText;
      TextView urlText = rootView.findViewById(id);
      if (urlText == null) {
        break missingId;
      }

      // Reaching this line means both lookups returned non-null. The cast still requires the root
      // itself to be a ConstraintLayout.
      return new BottomsheetSearchItemBinding((ConstraintLayout) rootView, image, urlText);
    }
    // Resolves the numeric id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
