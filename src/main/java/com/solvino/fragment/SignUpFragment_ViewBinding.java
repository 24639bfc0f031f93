/*
 * Connects a SignUpFragment to the views inside a given root view, and undoes that on unbind. The
 * constructor writes the three EditText fields straight into the fragment. It also wraps each of
 * four target methods in a DebouncingOnClickListener on its view, and keeps those views in fields
 * so unbind can detach the listeners. unbind may run only once per binding; a second call throws
 * IllegalStateException.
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

public class SignUpFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and a null value is what marks the bindings
   * as already cleared.
   */
  private SignUpFragment target;

  /**
   * Each of these view fields holds one clickable view, only so that unbind can remove its
   * listener later.
   */
  private View view2131297182;

  private View view2131296744;

  private View view2131297186;

  private View view2131296746;

  @UiThread
  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description is used in the exception message if the id is absent from source or
    // the view is not an EditText.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.signUpGoogle, "method 'signUpGoogle'");
    view2131297182 = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still
    // pending, so a fast double tap does not run signUpGoogle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUpGoogle();
      }
    });
    view = Utils.findRequiredView(source, R.id.signUpMicrosoft, "method 'signUpMicrosoft'");
    view2131297186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUpMicrosoft();
      }
    });
    view = Utils.findRequiredView(source, R.id.signUp, "method 'signUp'");
    view2131296744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.terms, "method 'termsAndConditions'");
    view2131296746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.termsAndConditions();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind hits the guard above instead of touching
    // already nulled views.
    this.target = null;

    target.name = null;
    target.email = null;
    target.password = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, so the views
    // no longer keep it reachable.
    view2131297182.setOnClickListener(null);
    view2131297182 = null;
    view2131297186.setOnClickListener(null);
    view2131297186 = null;
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
  }
}
