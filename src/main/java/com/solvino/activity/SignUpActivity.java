/*
 * Opens the sign-up screen and holds the ADAL AuthenticationContext that officeSignUp creates.
 * Every later activity result is passed to that context so the Microsoft sign-in can finish. It
 * answers true to isLoggedOutActivity.
 */
package com.solvino.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.microsoft.aad.adal.AuthenticationContext;
import com.solvino.R;
import com.solvino.objects.UberCustomTabHelper;
import com.solvino.util.LoginUtil;

/**
 * Hosts SignUpFragment, whose own results reach it through the fragment manager; the rest go on
 * to the Microsoft sign-up that officeSignUp started.
 */
public class SignUpActivity extends UberBaseActivity {

    /**
     * Null until officeSignUp runs; each call replaces it with the context that
     * LoginUtil.handleOfficeAuth returns.
     */
    private AuthenticationContext authContext;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, SignUpActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before officeSignUp has run have no context to reach and go only to
        // super.
        if (authContext != null) {
            authContext.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void officeSignUp(UberCustomTabHelper uberCustomTabHelper) {
        authContext = LoginUtil.handleOfficeAuth(uber, this, uberCustomTabHelper, false);
    }

    @Override
    public boolean isLoggedOutActivity() {
        return true;
    }
}
