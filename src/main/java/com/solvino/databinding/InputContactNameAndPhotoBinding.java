/*
 * Binds the contact header, which holds a photo ImageView, first-name and last-name edit fields,
 * and two text prompts (tapToAddNew and tapToEdit), under a RelativeLayout root. Callers inflate
 * or bind, and either way bind resolves all five children once into final fields. getRoot supplies
 * the root for display. A child that is not found stops construction with a NullPointerException
 * carrying its resource name.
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
import com.solvino.layout.UberEditText;
import com.solvino.layout.UberTextView;

public final class InputContactNameAndPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView contactImage;

  @NonNull
  public final UberEditText firstName;

  @NonNull
  public final UberEditText lastName;

  @NonNull
  public final UberTextView tapToAddNew;

  @NonNull
  public final UberTextView tapToEdit;

  private InputContactNameAndPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView contactImage, @NonNull UberEditText firstName,
      @NonNull UberEditText lastName, @NonNull UberTextView tapToAddNew,
      @NonNull UberTextView tapToEdit) {
    this.rootView = rootView;
    this.contactImage = contactImage;
    this.firstName = firstName;
    this.lastName = lastName;
    this.tapToAddNew = tapToAddNew;
    this.tapToEdit = tapToEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputContactNameAndPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputContactNameAndPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. Parent only supplies layout parameters unless
    // attachToParent triggers addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.input_contact_name_and_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputContactNameAndPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The five ids are tried in a fixed order. For example, if lastName and tapToEdit are both
    // absent, the break happens at lastName, so id holds R.id.lastName and only that name appears
    // in the message.
    missingId: {
      id = R.id.contactImage;
      ImageView contactImage = rootView.findViewById(id);
      if (contactImage == null) {
        break missingId;
      }

      id = R.id.firstName;
      UberEditText firstName = rootView.findViewById(id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.lastName;
      UberEditText lastName = rootView.findViewById(id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.tapToAddNew;
      UberTextView tapToAddNew = rootView.findViewById(id);
      if (tapToAddNew == null) {
        break missingId;
      }

      id = R.id.tapToEdit;
      UberTextView tapToEdit = rootView.findViewById(id);
      if (tapToEdit == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new InputContactNameAndPhotoBinding((RelativeLayout) rootView, contactImage, firstName,
          lastName, tapToAddNew, tapToEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
