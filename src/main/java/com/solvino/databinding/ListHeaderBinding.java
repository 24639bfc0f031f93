/*
 * Binds a list header, one UberTextView inside a RelativeLayout root. Every inflate ends in bind,
 * which finds the text view once, stores it in headerText and returns the binding. If the text
 * view is absent, a NullPointerException names its id.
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

public final class ListHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UberTextView headerText;

  private ListHeaderBinding(@NonNull RelativeLayout rootView, @NonNull UberTextView headerText) {
    this.rootView = rootView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads layout parameters from parent. Attaching happens in addView, which
    // throws if attach is requested with a null parent.
    View root = inflater.inflate(R.layout.list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.headerText;
      UberTextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      // Reaching this point means headerText was found. The cast still requires the root to be a
      // RelativeLayout.
      return new ListHeaderBinding((RelativeLayout) rootView, headerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
