/*
 * Collects the views of the fragment_sign_up_confirm layout under a ScrollView root: five text
 * inputs, one of them prefixed, a profile image and three text views. Inflation runs through
 * inflate into bind. Because the constructor is private, bind is the only place an instance is
 * built. bind searches the tree for nine ids in a fixed sequence and throws on the first miss, so
 * a returned object has every field set.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.UberEditText;
import com.solvino.layout.UberPrefixedEditText;
import com.solvino.layout.UberTextView;

public final class FragmentSignUpConfirmBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final UberEditText company;

  /**
   * The only UberPrefixedEditText here; the view under customUrl must be of that type, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final UberPrefixedEditText customUrl;

  @NonNull
  public final UberTextView done;

  @NonNull
  public final UberEditText firstName;

  @NonNull
  public final UberEditText lastName;

  @NonNull
  public final UberEditText phone;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final UberTextView tapToAddNew;

  @NonNull
  public final UberTextView tapToEdit;

  private FragmentSignUpConfirmBinding(@NonNull ScrollView rootView,
      @NonNull UberEditText company, @NonNull UberPrefixedEditText customUrl,
      @NonNull UberTextView done, @NonNull UberEditText firstName, @NonNull UberEditText lastName,
      @NonNull UberEditText phone, @NonNull ImageView profileImage,
      @NonNull UberTextView tapToAddNew, @NonNull UberTextView tapToEdit) {
    this.rootView = rootView;
    this.company = company;
    this.customUrl = customUrl;
    this.done = done;
    this.firstName = firstName;
    this.lastName = lastName;
    this.phone = phone;
    this.profileImage = profileImage;
    this.tapToAddNew = tapToAddNew;
    this.tapToEdit = tapToEdit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is built without container layout params and is not
    // added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call; the optional addView below attaches instead, and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_up_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpConfirmBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it identifies the missing view.
    int id;
    missingId: {
      // Checks stop at the first absent view. If company and phone were both missing, the break
      // happens at company and phone is never looked up.
      id = R.id.company;
      UberEditText company = rootView.findViewById(id);
      if (company == null) {
        break missingId;
      }

      id = R.id.customUrl;
      UberPrefixedEditText customUrl = rootView.findViewById(id);
      if (customUrl == null) {
        break missingId;
      }

      id = R.id.done;
      UberTextView done = rootView.findViewById(id);
      if (done == null) {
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

      id = R.id.phone;
      UberEditText phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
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

      // Reached only after all nine views are found; the cast throws ClassCastException if the
      // root is not a ScrollView.
      return new FragmentSignUpConfirmBinding((ScrollView) rootView, company, customUrl, done,
          firstName, lastName, phone, profileImage, tapToAddNew, tapToEdit);
    }
    // The message carries the resource name of the first missing id, not its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
