/*
 * Binds the fragment_sign_up layout, a ScrollView root holding three UberEditText inputs, a
 * RelativeLayout divider and five UberTextView views, to a set of final typed fields. Callers
 * either inflate the layout through an inflate overload or pass an existing tree to bind. Both
 * paths end in bind, which checks nine ids in order and either returns a fully populated instance
 * or throws. No field of a returned instance is null, so callers need no null checks on them.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.UberEditText;
import com.solvino.layout.UberTextView;

public final class FragmentSignUpBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as RelativeLayout, not View, so if the view under this id is of another type, the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout divider;

  @NonNull
  public final UberEditText email;

  @NonNull
  public final UberEditText name;

  @NonNull
  public final UberEditText password;

  @NonNull
  public final UberTextView prompt;

  @NonNull
  public final UberTextView signUp;

  @NonNull
  public final UberTextView signUpGoogle;

  @NonNull
  public final UberTextView signUpMicrosoft;

  @NonNull
  public final UberTextView terms;

  private FragmentSignUpBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout divider,
      @NonNull UberEditText email, @NonNull UberEditText name, @NonNull UberEditText password,
      @NonNull UberTextView prompt, @NonNull UberTextView signUp, @NonNull UberTextView signUpGoogle,
      @NonNull UberTextView signUpMicrosoft, @NonNull UberTextView terms) {
    this.rootView = rootView;
    this.divider = divider;
    this.email = email;
    this.name = name;
    this.password = password;
    this.prompt = prompt;
    this.signUp = signUp;
    this.signUpGoogle = signUpGoogle;
    this.signUpMicrosoft = signUpMicrosoft;
    this.terms = terms;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the ScrollView root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here; attaching is done by addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path.
    missingId: {
      // First check of nine. If only terms were missing, all eight earlier lookups would succeed
      // and the break would leave id at R.id.terms.
      id = R.id.divider;
      RelativeLayout divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.email;
      UberEditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.name;
      UberEditText name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.password;
      UberEditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.prompt;
      UberTextView prompt = rootView.findViewById(id);
      if (prompt == null) {
        break missingId;
      }

      id = R.id.signUp;
      UberTextView signUp = rootView.findViewById(id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.signUpGoogle;
      UberTextView signUpGoogle = rootView.findViewById(id);
      if (signUpGoogle == null) {
        break missingId;
      }

      id = R.id.signUpMicrosoft;
      UberTextView signUpMicrosoft = rootView.findViewById(id);
      if (signUpMicrosoft == null) {
        break missingId;
      }

      id = R.id.terms;
      UberTextView terms = rootView.findViewById(id);
      if (terms == null) {
        break missingId;
      }

      // The root is cast to ScrollView; a different root type throws ClassCastException here,
      // after every child was found.
      return new FragmentSignUpBinding((ScrollView) rootView, divider, email, name, password,
          prompt, signUp, signUpGoogle, signUpMicrosoft, terms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException instead of returning null, which keeps the @NonNull return type
    // true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
