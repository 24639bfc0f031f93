/*
 * Shows the sign-up confirmation layout under a support toolbar titled from complete_signup. It
 * also relays results: image pick and capture results, and four kinds of permission results, go to
 * whichever fragment sits in fragmentContainer. Any other request code stops at the base class.
 */
package com.solvino.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvino.R;
import com.solvino.util.PermissionsUtil;

/**
 * The profile step of sign-up (SignUpConfirmFragment). The picture chooser and the permission
 * requests made for the fragment through this activity come back here and are handed on to it.
 */
public class SignUpConfirmActivity extends UberBaseActivity {

    /**
     * Request codes for the picture chooser and the camera. Results with any other code are not
     * passed on, so a fragment asking through this activity must use these values.
     */
    private static final int REQUEST_PICK_IMAGE = 10, REQUEST_IMAGE_CAPTURE = 11;

    @BindView(R.id.toolbar) Toolbar toolbar;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, SignUpConfirmActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_confirm);
        // Binding must follow setContentView, so the toolbar exists in the layout, and come before
        // setSupportActionBar, which uses it.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        setActionBarTypeface(getString(R.string.complete_signup));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE || requestCode == REQUEST_IMAGE_CAPTURE) {
            // The fragment receives the same codes and data it would have received had it started
            // the request itself.
            getFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // There is no break or default: the four codes fall through to one forward, and any other
        // code is left to super alone.
        switch (requestCode) {
            case PermissionsUtil.REQUEST_CALL_PERMISSIONS:
            case PermissionsUtil.REQUEST_FILE:
            case PermissionsUtil.REQUEST_PHONE_STATE:
            case PermissionsUtil.REQUEST_CAMERA:
                getFragment().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private Fragment getFragment() {
        // The fragment is looked up on each call rather than held, so a recreated fragment is
        // still found.
        return getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }
}
