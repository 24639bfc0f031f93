/*
 * Wires a LoginFragment to its inflated view. The constructor fills the email and password fields,
 * then gives each of the four buttons a debounced click listener that calls the matching sign-in
 * method on the fragment. It keeps each button so that unbind can detach its listener later.
 * unbind clears the fields and listeners and drops the fragment, and a second call throws.
 */
package com.solvino.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvino.R;

/**
 * Binds LoginFragment's two fields and its four buttons, by the raw values of the ids its
 * @OnClick names (login, loginGoogle, loginLinkedin, loginMicrosoft, pinned in public.xml).
 */
public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null as a sign that it has already run.
   */
  private LoginFragment target;

  /**
   * Each of these view fields holds the button found under that raw id, kept only so unbind can
   * remove its listener.
   */
  private View view2131362154;

  private View view2131362155;

  private View view2131362156;

  private View view2131362157;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // Both lookups throw when the view is missing or is not an EditText, so a layout without them
    // fails here rather than later in the fragment.
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, 2131362155, "method 'loginGoogle'");
    view2131362155 = view;
    // The listener captures the final target, so the button keeps the fragment reachable until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginGoogle();
      }
    });
    view = Utils.findRequiredView(source, 2131362156, "method 'loginLinkedIn'");
    view2131362156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginLinkedIn();
      }
    });
    view = Utils.findRequiredView(source, 2131362157, "method 'loginMicrosoft'");
    view2131362157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginMicrosoft();
      }
    });
    view = Utils.findRequiredView(source, 2131362154, "method 'login'");
    view2131362154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.password = null;

    view2131362155.setOnClickListener(null);
    view2131362155 = null;
    view2131362156.setOnClickListener(null);
    view2131362156 = null;
    view2131362157.setOnClickListener(null);
    view2131362157 = null;
    view2131362154.setOnClickListener(null);
    view2131362154 = null;
  }
}
