/*
 * Email sign-up screen that can also start Google or other provider sign-up and open the terms
 * page. signUp validates name, email and password, calls the sign-up API, and routes the result
 * through onUserSuccess or onUserFail. onUserFail maps known error types to field errors, and for
 * EmailPasswordExists it calls login with the same email and password. Provider sign-ups come back
 * through onActivityResult keyed by request code. Requests are kept in disposables and cleared in
 * onDestroyView, and the tab helper is bound between onStart and onStop.
 */
package com.solvino.fragment;

import android.app.Activity;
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
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.solvino.R;
import com.solvino.activity.SignUpActivity;
import com.solvino.model.User;
import com.solvino.network.Api;
import com.solvino.network.object.ApiError;
import com.solvino.objects.UberCustomTabHelper;
import com.solvino.util.AnalyticsUtil;
import com.solvino.util.DialogUtil;
import com.solvino.util.GlobalUtil;
import com.solvino.util.LoginUtil;
import com.solvino.util.ViewUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SignUpFragment extends UberBaseFragment {

    /**
     * Opened by termsAndConditions with the tab helper's session.
     */
    private static final String TERMS_AND_CONDITIONS_URL = "https://www.meetings.example/legal";

    /**
     * Request codes for startActivityForResult, matched in onActivityResult to pick the handler.
     */
    private static final int GOOGLE_SIGN_UP = 30, LINKEDIN_SIGN_UP = 40;

    @BindView(R.id.name)     EditText name;
    @BindView(R.id.email)    EditText email;
    @BindView(R.id.password) EditText password;

    /**
     * Set by signUp before onUserSuccess builds its callback, which receives the dialog held at
     * that moment.
     */
    private ProgressDialog progressDialog;
    private UberCustomTabHelper uberCustomTabHelper;
    private Unbinder unbinder;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sign_up, container, false);
        unbinder = ButterKnife.bind(this, v);
        // Keyboard done on the password field submits like the button; returning false leaves the
        // default handling in place.
        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    signUp();
                }
                return false;
            }
        });

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        uberCustomTabHelper = new UberCustomTabHelper(getActivity());
        uberCustomTabHelper.bind();
    }

    @Override
    public void onStop() {
        super.onStop();
        uberCustomTabHelper.unbind();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing first keeps sign-up or login callbacks from touching views that unbind nulls.
        disposables.clear();
        DialogUtil.dismissProgressDialog(progressDialog);
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case GOOGLE_SIGN_UP:
                // Handled for any result code; the Task built from the intent carries a failure or
                // cancellation, which LoginUtil receives.
                LoginUtil.handleGoogleAuthResult(uber, getActivity(), uberCustomTabHelper, GoogleSignIn.getSignedInAccountFromIntent(data), false);
                break;
            case LINKEDIN_SIGN_UP:
                // Only an OK result counts; the success callback is fed uber's current user, and
                // any exception from accept is logged.
                if (resultCode == Activity.RESULT_OK) {
                    // they were authenticated
                    try {
                        onUserSuccess("LinkedIn").accept(uber.getUser());
                    } catch (Exception e) {
                        Logger.log(TAG, e, Logger.LEVEL.E);
                    }
                }
                break;
        }
    }

    @OnClick(R.id.signUpGoogle)
    public void signUpGoogle() {
        GoogleSignInClient signInClient = LoginUtil.getGoogleSignInClient(getContext());
        Intent intent = signInClient.getSignInIntent();
        startActivityForResult(intent, GOOGLE_SIGN_UP);
    }

    /**
     * Delegates to the hosting activity, which must be a SignUpActivity for the cast to succeed.
     */
    @OnClick(R.id.signUpMicrosoft)
    public void signUpMicrosoft() {
        ((SignUpActivity) getActivity()).officeSignUp(uberCustomTabHelper);
    }

    @OnClick(R.id.signUp)

    public void signUp() {
        // Trimmed values are sent, matching what validateFields checked.
        if (validateFields()) {
            progressDialog = DialogUtil.makeProgressDialog(getActivity(), getString(R.string.progress), getString(R.string.signing_up));

            // onUserSuccess("Email") is built here, so its analytics event fires when the request
            // starts; both callbacks run on the main thread.
            disposables.add(Api.getInstance().signUp(
                    name.getText().toString().trim(),
                    email.getText().toString().trim(),
                    password.getText().toString().trim())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onUserSuccess("Email"), onUserFail()));
        }
    }

    @OnClick(R.id.terms)
    public void termsAndConditions() {
        GlobalUtil.navigateToUrl(getActivity(), TERMS_AND_CONDITIONS_URL, uberCustomTabHelper.getSession());
    }

    /**
     * Checks password, email and name in that order; each failure overwrites view, so focus lands
     * on the last failing field, e.g. a bad email and an empty name focus the name. An empty email
     * also fails the pattern match.
     */
    private boolean validateFields() {
        EditText view = null;
        boolean cancel = false;
        String passwordText = password.getText().toString().trim();
        String emailText = email.getText().toString().trim();

        if (TextUtils.isEmpty(passwordText)) {
            ViewUtil.setRoundedEditTextError(uber, password, getString(R.string.password_required));
            view = password;
            cancel = true;
        } else {
            ViewUtil.clearRoundedEditTextError(uber, password);
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
            ViewUtil.setRoundedEditTextError(uber, email, getString(R.string.valid_email_required));
            view = email;
            cancel = true;
        } else {
            ViewUtil.clearRoundedEditTextError(uber, email);
        }

        String nameText = name.getText().toString().trim();
        if (TextUtils.isEmpty(nameText)) {
            ViewUtil.setRoundedEditTextError(uber, name, getString(R.string.name_required));
            view = name;
            cancel = true;
        } else {
            ViewUtil.clearRoundedEditTextError(uber, name);
        }

        if (view != null) {
            ViewUtil.requestFocusWithKeyboard(uber, view);
        }
        return !cancel;
    }

    private Consumer<User> onUserSuccess(final String signUpMethod) {
        // Tracked each time a callback is built, before any result arrives.
        AnalyticsUtil.INSTANCE.trackEvent("signup start");
        // The progressDialog reference is passed as it is now, so the dialog must already exist
        // when this is called.
        return LoginUtil.onAuthSuccess(uber, getActivity(), uberCustomTabHelper, progressDialog, signUpMethod, false);
    }

    private Consumer<Throwable> onUserFail() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                Logger.log(TAG, e, Logger.LEVEL.E);

                ApiError error = Api.getInstance().parseError(e);
                // Only the first error in the list decides the case; a null or empty result goes
                // to the generic toast.
                if (error != null && !error.getErrors().isEmpty()) {
                    String type = error.getErrors().get(0).getErrorType();
                    switch (type) {
                        case "EmailConflict":
                            DialogUtil.dismissProgressDialog(progressDialog);
                            ViewUtil.setRoundedEditTextError(uber, email, getString(R.string.email_conflict_error));
                            ViewUtil.requestFocusWithKeyboard(uber, email);
                            return;
                        case "PasswordLength":
                            DialogUtil.dismissProgressDialog(progressDialog);
                            ViewUtil.setRoundedEditTextError(uber, password, getString(R.string.password_length_error));
                            ViewUtil.requestFocusWithKeyboard(uber, password);
                            return;
                        // Leaves the progress dialog open and tries login with the same email and
                        // password; login's failures come back through this same handler.
                        case "EmailPasswordExists":
                            login();
                            return;
                    }
                }
                DialogUtil.dismissProgressDialog(progressDialog);
                GlobalUtil.toast(uber, getString(R.string.unable_to_signup));
            }
        };
    }

    /**
     * Reuses both callbacks, so a successful login follows the same path as a successful sign-up.
     */
    private void login() {
        String emailText = email.getText().toString().trim();
        String passwordText = password.getText().toString().trim();

        disposables.add(Api.getInstance().login(emailText, passwordText)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onUserSuccess("Email"), onUserFail()));
    }

}
