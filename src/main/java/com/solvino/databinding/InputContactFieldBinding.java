/*
 * Binds one editable field of the contact form, with an UberEditText for the content and a
 * FrameLayout used as the delete control, under a LinearLayout root. Inflation always finishes in
 * bind, which looks up both children once and builds the immutable binding. A missing child ends
 * in a NullPointerException naming its id.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.UberEditText;

public final class InputContactFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UberEditText content;

  @NonNull
  public final FrameLayout delete;

  private InputContactFieldBinding(@NonNull LinearLayout rootView, @NonNull UberEditText content,
      @NonNull FrameLayout delete) {
    this.rootView = rootView;
    this.content = content;
    this.delete = delete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputContactFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputContactFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and then added by addView only when attachToParent is true. A
    // null parent with attach true fails at addView.
    View root = inflater.inflate(R.layout.input_contact_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputContactFieldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // content is checked before delete. If both are missing, the message names content only.
    missingId: {
      id = R.id.content;
      UberEditText content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.delete;
      FrameLayout delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      return new InputContactFieldBinding((LinearLayout) rootView, content, delete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
