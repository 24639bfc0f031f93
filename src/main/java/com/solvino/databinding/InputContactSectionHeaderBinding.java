/*
 * Binds a section header of the contact form: one UberTextView looked up inside a LinearLayout
 * root. bind resolves it once into the header field. If it is absent, bind throws a
 * NullPointerException with the resource name instead of returning.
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

public final class InputContactSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UberTextView header;

  private InputContactSectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull UberTextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputContactSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputContactSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_contact_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputContactSectionHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single required view, the id at the break is always R.id.header.
    missingId: {
      id = R.id.header;
      UberTextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      return new InputContactSectionHeaderBinding((LinearLayout) rootView, header);
    }
    // The id is turned into its full resource name so the message identifies the view and not only
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
