/*
 * Binds the button text view layout, whose RelativeLayout root holds one text view, to typed
 * fields. Both inflate overloads and direct calls end in bind. Only the text child is looked up
 * there, because the other field is the root itself.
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
import com.solvino.layout.UberTextView;

public final class ButtonTextviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UberTextView text;

  @NonNull
  public final RelativeLayout view;

  private ButtonTextviewBinding(@NonNull RelativeLayout rootView, @NonNull UberTextView text,
      @NonNull RelativeLayout view) {
    this.rootView = rootView;
    this.text = text;
    // view and rootView refer to the same RelativeLayout, so view and getRoot() always return one
    // object.
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's root rather than the parent.
    // Attaching to the parent happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.button_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonTextviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The only lookup that can fail is text. A break here leads straight to the exception with id
    // equal to the text id.
    missingId: {
      id = R.id.text;
      UberTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // No findViewById call is made for this field; the root is reused. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout view = (RelativeLayout) rootView;

      return new ButtonTextviewBinding((RelativeLayout) rootView, text, view);
    }
    // Produces the full resource name of the missing view for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
