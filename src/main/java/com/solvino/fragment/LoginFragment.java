/*
 * Signs a user in with email and password, or starts Google, LinkedIn or Microsoft sign-in through
 * the hosting LoginActivity. login validates both fields, then runs the API login on the io
 * scheduler and handles the result on the main thread, with a progress dialog shown meanwhile. A
 * successful login hands the user to the activity, while a failure marks the fields or shows a
 * toast. The pending request and bindings are released in onDestroyView.
 */
package com.solvino.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garbeno.common.Logger;
import com.solvino.R;
import com.solvino.activity.LinkedInActivity;
import com.solvino.activity.LoginActivity;
import com.solvino.model.User;
import com.solvino.network.Api;
import com.solvino.network.object.ApiError;
import com.solvino.util.DialogUtil;
import com.solvino.util.GlobalUtil;
import com.solvino.util.LoginUtil;
import com.solvino.util.ViewUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LoginFragment extends UberBaseFragment {
  @BindView(R.id.email)
  EditText email;
  
  /**
   * Set in onActivityCreated; the LinkedIn, Microsoft and success paths need it.
   */
  private LoginActivity loginActivity;
  
  @BindView(R.id.password)
  EditText password;
  
  private ProgressDialog progressDialog;
  
  private Unbinder unbinder;
  
  /**
   * Pending email login, disposed if the view is destroyed first.
   */
  private Disposable loginDisposable;
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_login, container, false);
    this.unbinder = ButterKnife.bind(this, view);
    this.password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
          public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            // Returning false lets the keyboard also run its default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE)
              LoginFragment.this.login(); 
            return false;
          }
        });
    return view;
  }
  
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    this.loginActivity = (LoginActivity)getActivity();
  }
  
  public void onDestroyView() {
    super.onDestroyView();
    // A login still in progress is cancelled and its dialog dismissed, since its failure callback
    // would touch the email and password views that unbind is about to clear.
    if (this.loginDisposable != null) {
      this.loginDisposable.dispose();
      this.loginDisposable = null;
      DialogUtil.dismissProgressDialog(this.progressDialog);
    }
    this.unbinder.unbind();
  }
  
  @OnClick({R.id.loginGoogle})
  public void loginGoogle() {
    Intent intent = LoginUtil.getGoogleSignInClient(getContext()).getSignInIntent();
    // Started from the activity, so the result is delivered to the activity under code 30, not to
    // this fragment.
    getActivity().startActivityForResult(intent, 30);
  }
  
  @OnClick({R.id.loginLinkedin})
  public void loginLinkedIn() {
    Intent intent = LinkedInActivity.Companion.getStartIntent(getActivity());
    // The result goes to LoginActivity under code 40.
    this.loginActivity.startActivityForResult(intent, 40);
  }
  
  @OnClick({R.id.loginMicrosoft})
  public void loginMicrosoft() {
    this.loginActivity.officeSignIn();
  }
  
  @OnClick({R.id.login})
  public void login() {
    // editText ends up as the last invalid field. Email is checked after the password, so it wins
    // when both are wrong.
    EditText editText = null;
    boolean isValid = false;
    String passwordText = this.password.getText().toString().trim();
    if (TextUtils.isEmpty(passwordText)) {
      ViewUtil.setRoundedEditTextError(this.uber, this.password, getString(R.string.password_required));
      editText = this.password;
      isValid = false;
    } else {
      ViewUtil.clearRoundedEditTextError(this.uber, this.password);
      isValid = true;
    } 
    String emailText = this.email.getText().toString().trim();
    // isValid is set true only by a non-empty password and forced false by a bad email, so it
    // holds only when both pass. For example, a filled password with an empty email sets true,
    // then false, so no request is sent.
    if (!Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
      ViewUtil.setRoundedEditTextError(this.uber, this.email, getString(R.string.valid_email_required));
      editText = this.email;
      isValid = false;
    } else {
      ViewUtil.clearRoundedEditTextError(this.uber, this.email);
    } 
    if (editText != null)
      ViewUtil.requestFocusWithKeyboard(this.uber, editText); 
    if (isValid) {
      // The dialog is kept in a field so the callbacks and onDestroyView can dismiss it.
      this.progressDialog = DialogUtil.makeProgressDialog(getActivity(), getString(R.string.progress), getString(R.string.signing_in));
      this.loginDisposable = Api.getInstance().login(emailText, passwordText).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onLoginSuccess(), onLoginFail());
    } 
  }
  
  private Consumer<User> onLoginSuccess() {
    return new Consumer<User>() {
        public void accept(User user) {
          DialogUtil.dismissProgressDialog(LoginFragment.this.progressDialog);
          LoginFragment.this.loginActivity.checkDialogOnLoginSuccess(user);
        }
      };
  }
  
  private Consumer<Throwable> onLoginFail() {
    return new Consumer<Throwable>() {
        public void accept(Throwable throwable) {
          Logger.log(LoginFragment.this.TAG, throwable, Logger.LEVEL.E);
          DialogUtil.dismissProgressDialog(LoginFragment.this.progressDialog);
          // Only an API error of type InvalidCredentials marks both fields and focuses the email;
          // any other or unparsable failure shows a general toast.
          ApiError apiError = Api.getInstance().parseError(throwable);
          if (apiError != null) {
            String errorType = apiError.getErrorType();
            if (errorType.equals("InvalidCredentials")) {
              ViewUtil.requestFocusWithKeyboard(LoginFragment.this.uber, LoginFragment.this.email);
              ViewUtil.setRoundedEditTextError(LoginFragment.this.uber, LoginFragment.this.email, LoginFragment.this.getString(R.string.invalid_email_or_password));
              ViewUtil.setRoundedEditTextError(LoginFragment.this.uber, LoginFragment.this.password, LoginFragment.this.getString(R.string.invalid_email_or_password));
              return;
            } 
          } 
          GlobalUtil.toast(LoginFragment.this.uber, LoginFragment.this.getString(R.string.unable_to_login));
        }
      };
  }
}
