/*
 * Binds the fragment_login layout: a ScrollView root holding two UberEditText fields and four
 * UberTextView controls. inflate builds the tree and calls bind. bind looks up the six views in
 * declaration order and returns the binding only when every one is found. Otherwise it throws with
 * the resource name of the first missing id.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.UberEditText;
import com.solvino.layout.UberTextView;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * An UberEditText, unlike the text-view fields; bind accepts only a view of that class or a
   * subclass under this id.
   */
  @NonNull
  public final UberEditText email;

  @NonNull
  public final UberTextView login;

  @NonNull
  public final UberTextView loginGoogle;

  @NonNull
  public final UberTextView loginLinkedin;

  @NonNull
  public final UberTextView loginMicrosoft;

  @NonNull
  public final UberEditText password;

  /**
   * Private; bind calls it only after all six lookups have returned views.
   */
  private FragmentLoginBinding(@NonNull ScrollView rootView, @NonNull UberEditText email,
      @NonNull UberTextView login, @NonNull UberTextView loginGoogle,
      @NonNull UberTextView loginLinkedin, @NonNull UberTextView loginMicrosoft,
      @NonNull UberEditText password) {
    this.rootView = rootView;
    this.email = email;
    this.login = login;
    this.loginGoogle = loginGoogle;
    this.loginLinkedin = loginLinkedin;
    this.loginMicrosoft = loginMicrosoft;
    this.password = password;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches the view manually only when asked; true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // For example, if password is missing, the five earlier lookups succeed and id ends as
    // R.id.password, the last in the order, which the message then names.
    missingId: {
      id = R.id.email;
      UberEditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.login;
      UberTextView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.loginGoogle;
      UberTextView loginGoogle = rootView.findViewById(id);
      if (loginGoogle == null) {
        break missingId;
      }

      id = R.id.loginLinkedin;
      UberTextView loginLinkedin = rootView.findViewById(id);
      if (loginLinkedin == null) {
        break missingId;
      }

      id = R.id.loginMicrosoft;
      UberTextView loginMicrosoft = rootView.findViewById(id);
      if (loginMicrosoft == null) {
        break missingId;
      }

      id = R.id.password;
      UberEditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      // Casts the root to ScrollView; a root of another class throws ClassCastException here.
      return new FragmentLoginBinding((ScrollView) rootView, email, login, loginGoogle, loginLinkedin,
          loginMicrosoft, password);
    }
    // Resolves the id left by the failed lookup into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
