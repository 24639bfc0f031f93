/*
 * Collects the remaining profile details after an account exists (picture, names, phone, company
 * and a custom URL) and submits them to finish sign-up. onCreateView binds the views and prefills
 * them from the current user through setData. A picked or captured picture arrives through
 * onActivityResult and is held in bitmap until done uses it. done validates the fields, then
 * either calls completeSignUp directly or first uploads the picture and chains completeSignUp on
 * the returned string. Permission results refill the phone field or reopen the picture dialog, and
 * pending requests live in disposables, which onDestroyView clears before unbinding the views.
 */
package com.solvino.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garbeno.common.Logger;
import com.solvino.R;
import com.solvino.layout.UberPrefixedEditText;
import com.solvino.media.MediaUtil;
import com.solvino.model.User;
import com.solvino.network.Api;
import com.solvino.network.object.ApiError;
import com.solvino.objects.UberCustomTabHelper;
import com.solvino.util.AnalyticsUtil;
import com.solvino.util.DialogUtil;
import com.solvino.util.GlobalUtil;
import com.solvino.util.LoginUtil;
import com.solvino.util.PermissionsUtil;
import com.solvino.util.ViewUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class SignUpConfirmFragment extends UberBaseFragment {

    /**
     * Request codes handed to the picture dialog and matched in onActivityResult to tell a gallery
     * pick from a camera capture.
     */
    private static final int REQUEST_PICK_IMAGE = 10, REQUEST_IMAGE_CAPTURE = 11;

    @BindView(R.id.profileImage) ImageView profileImage;
    @BindView(R.id.tapToAddNew) TextView tapToAddNew;
    @BindView(R.id.tapToEdit) TextView tapToEdit;
    @BindView(R.id.firstName) EditText firstName;
    @BindView(R.id.lastName) EditText lastName;
    @BindView(R.id.phone) EditText phone;
    @BindView(R.id.company) EditText company;
    @BindView(R.id.customUrl) UberPrefixedEditText customUrl;
    private UberCustomTabHelper uberCustomTabHelper;
    private Unbinder unbinder;

    /**
     * Decoded picture from the last successful pick or capture; while it is null, done skips the
     * upload and sends a null picture argument.
     */
    private Bitmap bitmap;

    /**
     * Created in done and dismissed by either result callback or by onDestroyView.
     */
    private ProgressDialog progressDialog;

    /**
     * Holds the in-flight sign-up requests so onDestroyView can drop them before the views are
     * unbound.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sign_up_confirm, container, false);
        unbinder = ButterKnife.bind(this, v);
        // Pressing the keyboard's done action on the last field submits like the done button;
        // returning false leaves the editor's default handling in place.
        customUrl.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    done();
                }
                return false;
            }
        });
        // Prefill has to come after bind, because setData writes into the bound fields.
        setData();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing before unbind stops pending sign-up callbacks from writing to views that unbind
        // is about to null.
        disposables.clear();
        DialogUtil.dismissProgressDialog(progressDialog);
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new helper is created and bound on each start and unbound in onStop; the success
        // callback hands it to LoginUtil.
        uberCustomTabHelper = new UberCustomTabHelper(getActivity());
        uberCustomTabHelper.bind();
    }

    @Override
    public void onStop() {
        super.onStop();
        uberCustomTabHelper.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // A cancelled or failed pick leaves the current picture and the tap labels untouched.
        if (Activity.RESULT_OK != resultCode) return;
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                // If decoding fails, bitmap becomes null and the preview is not replaced, so done
                // would submit without a picture.
                bitmap = MediaUtil.getBitmapFromUri(result.getData(), getActivity());
                if (bitmap != null) {
                    MediaUtil.loadCircularImage(uber, profileImage, result.getData());
                }
                break;
            case REQUEST_IMAGE_CAPTURE:
                // The capture is read from the path MediaUtil stored, not from the result intent.
                String mCurrentPhotoPath = MediaUtil.restoreCurrentPhotoPath();
                bitmap = MediaUtil.getBitmapFromPath(mCurrentPhotoPath);
                if (bitmap != null) {
                    MediaUtil.loadCircularImage(uber, profileImage, "file://" + mCurrentPhotoPath);
                }
        }
        // Runs for either request code once the result is OK, switching the prompt to its edit
        // form.
        tapToAddNew.setVisibility(View.GONE);
        tapToEdit.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Permission request codes issued from outside this class; the file and camera ones
            // reopen the picture dialog and the phone state one refills the phone number. Denials
            // only show a toast, and the follow-up action still runs.
            case PermissionsUtil.REQUEST_FILE:
            case PermissionsUtil.REQUEST_CAMERA:
                // Each denied permission shows its own toast, so two denials give two toasts
                // before the dialog reopens.
                for (int i = 0; i < permissions.length; i++) {
                    int grantResult = grantResults[i];
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        GlobalUtil.toast(uber, getString(R.string.need_file_permissions));
                    }
                }
                showPictureDialog();
                break;
            case PermissionsUtil.REQUEST_CALL_PERMISSIONS:
                // Issued by getPhoneNumber; the phone is refilled only once everything is granted,
                // so a denial does not request again.
                boolean phoneGranted = grantResults.length > 0;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        phoneGranted = false;
                    }
                }
                if (phoneGranted) {
                    // Calls getPhoneNumber again, which this time reads the number if its
                    // permission check passes.
                    phone.setText(getPhoneNumber());
                } else {
                    GlobalUtil.toast(uber, getString(R.string.need_phone_permissions));
                }
                break;
            case PermissionsUtil.REQUEST_PHONE_STATE:
                for (int i = 0; i < permissions.length; i++) {
                    int grantResult = grantResults[i];
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        GlobalUtil.toast(uber, getString(R.string.need_phone_permissions));
                    }
                }
                // Runs even after a denial; if the CALL permissions are still missing,
                // getPhoneNumber issues its own request and the field stays empty.
                phone.setText(getPhoneNumber());
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Bound to both the add and edit labels, and also called after file or camera permission
     * results; both request codes are passed so the dialog's chosen action returns to
     * onActivityResult.
     */
    @OnClick({R.id.tapToAddNew, R.id.tapToEdit})
    public void showPictureDialog() {
        DialogUtil.showChoosePictureDialog(uber, getActivity(), this, REQUEST_PICK_IMAGE, REQUEST_IMAGE_CAPTURE);
    }

    @OnClick(R.id.done)
    public void done() {
        // Nothing is sent if a required field is empty; areFieldsValid has already marked and
        // focused it.
        if (areFieldsValid()) {
            progressDialog = DialogUtil.makeProgressDialog(getActivity(), getString(R.string.progress), getString(R.string.signing_in));
            // Values are read untrimmed here, although validation trims them before checking.
            final String first = firstName.getText().toString();
            final String last = lastName.getText().toString();
            final String phoneNumber = phone.getText().toString();
            final String comp = company.getText().toString();
            final String url = customUrl.getText().toString();

            // Without a picture, completeSignUp is called directly with null as the picture
            // argument.
            if (bitmap == null) {
                disposables.add(Api.getInstance().completeSignUp(uber.getUser().getId(), first, last, phoneNumber, comp, url, null)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(onSignUpComplete(), onSignUpFail()));
            } else {
                // With a picture, the upload runs first and its string result feeds completeSignUp
                // through onProfileImageSuccess; subscribeOn puts the whole chain on the IO
                // scheduler, so an upload failure reaches onSignUpFail just like a sign-up
                // failure.
                disposables.add(Api.getInstance().setProfilePicture(bitmap)
                        .flatMap(onProfileImageSuccess(first, last, phoneNumber, comp, url))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(onSignUpComplete(), onSignUpFail()));
            }
        }

    }

    /**
     * Each field is filled only from a non-empty user value, otherwise it keeps its layout
     * default.
     */
    private void setData() {
        User user = uber.getUser();

        // The add label shows when the user has no image URL; otherwise the edit label shows and
        // the existing image is loaded.
        if (TextUtils.isEmpty(user.getImageUrl())) {
            tapToAddNew.setVisibility(View.VISIBLE);
            tapToEdit.setVisibility(View.GONE);
        } else {
            tapToAddNew.setVisibility(View.GONE);
            tapToEdit.setVisibility(View.VISIBLE);
            MediaUtil.loadCircularImage(uber, profileImage, user.getImageUrl());
        }

        if (!TextUtils.isEmpty(user.getFirstName())) {
            firstName.setText(user.getFirstName());
        }

        if (!TextUtils.isEmpty(user.getLastName())) {
            lastName.setText(user.getLastName());
        }

        // An existing phone on the account wins and only the first is shown; otherwise the device
        // number is used, which may start a permission request and leave the field empty until the
        // result arrives.
        if (!user.getPhones().isEmpty()) {
            phone.setText(user.getPhones().get(0).getDisplay());
        } else {
            phone.setText(getPhoneNumber());
        }

        if (!TextUtils.isEmpty(user.getOrganization())) {
            company.setText(user.getOrganization());
        }

        // The URL prefix adds the enterprise subdomain as a path segment when there is one, so a
        // subdomain "acme" gives a base ending in "/acme/".
        String base = !TextUtils.isEmpty(user.getEnterpriseSubdomain()) ?
                "meetings.example/" + user.getEnterpriseSubdomain() + "/" :
                "meetings.example/";
        customUrl.setPrefix(base);

        if (!TextUtils.isEmpty(user.getUsername())) {
            customUrl.setText(user.getUsername());
        }
    }

    /**
     * Returns an empty string when checkAndRequestPermissions reports that a request went out;
     * onRequestPermissionsResult later calls back here to fill the field.
     */
    private String getPhoneNumber() {
        if (PermissionsUtil.checkAndRequestPermissions(this, PermissionsUtil.CALL, PermissionsUtil.REQUEST_CALL_PERMISSIONS)) {
            // we need permission
            return "";
        }
        return GlobalUtil.getDeviceOrUserPhoneNumber(uber, uber.getUser()).getDisplay();
    }

    /**
     * Checks URL, company, phone and first name in that order, marking or clearing each; last name
     * is not checked, and trim makes whitespace-only input count as empty. Each failure overwrites
     * view, so focus lands on the last failing check: an empty company and first name focus the
     * first name.
     */
    private boolean areFieldsValid() {
        EditText view = null;
        boolean cancel = false;

        String url = customUrl.getText().toString().trim();
        if (TextUtils.isEmpty(url)) {
            ViewUtil.setRoundedEditTextError(uber, customUrl, getString(R.string.url_required));
            view = customUrl;
            cancel = true;
        } else {
            ViewUtil.clearRoundedEditTextError(uber, customUrl);
        }

        String companyName = company.getText().toString().trim();
        if (TextUtils.isEmpty(companyName)) {
            ViewUtil.setRoundedEditTextError(uber, company, getString(R.string.company_required));
            view = company;
            cancel = true;
        } else {
            ViewUtil.clearRoundedEditTextError(uber, company);
        }


        String phoneNumber = phone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ViewUtil.setRoundedEditTextError(uber, phone, getString(R.string.phone_required));
            view = phone;
            cancel = true;
        } else {
            ViewUtil.clearRoundedEditTextError(uber, phone);
        }

        String name = firstName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ViewUtil.setRoundedEditTextError(uber, firstName, getString(R.string.name_required));
            view = firstName;
            cancel = true;
        } else {
            ViewUtil.clearRoundedEditTextError(uber, firstName);
        }

        if (view != null) {
            ViewUtil.requestFocusWithKeyboard(uber, view);
        }
        return !cancel;
    }

    // Chain flatmap so user edit can take place after profile pic is set
    private Function<String, Observable<User>> onProfileImageSuccess(
            final String first, final String last, final String phoneNumber, final String comp, final String url) {
        // Runs on the upload's emission; its string becomes the last completeSignUp argument, and
        // the event is tracked only after the upload succeeded.
        return new Function<String, Observable<User>>() {
            @Override
            public Observable<User> apply(String s) {
                AnalyticsUtil.INSTANCE.trackEvent("Profile pic added on signup");
                return Api.getInstance().completeSignUp(uber.getUser().getId(), first, last, phoneNumber, comp, url, s);
            }
        };
    }

    /**
     * Dismisses the progress dialog and hands the returned user, the tab helper and the argument 1
     * to LoginUtil for the next step.
     */
    private Consumer<User> onSignUpComplete() {
        return new Consumer<User>() {
            @Override
            public void accept(User user) {
                AnalyticsUtil.INSTANCE.trackEvent("Signup completed with user details");
                DialogUtil.dismissProgressDialog(progressDialog);
                LoginUtil.checkInternationalDialogOnUserSuccess(uber, getActivity(), user, uberCustomTabHelper, 1);
            }
        };
    }

    /**
     * parseError may return null, in which case the generic sign-up toast is shown.
     */
    private Consumer<Throwable> onSignUpFail() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                Logger.log(TAG, e, Logger.LEVEL.E);
                DialogUtil.dismissProgressDialog(progressDialog);
                ApiError error = Api.getInstance().parseError(e);
                if (error != null) {
                    String type = error.getErrorType();
                    // Only the two listed error types map to a field; they mark and focus it and
                    // return before the toast, while any other type falls through to the toast.
                    switch (type) {
                        case "UsernameUnavailable":
                            ViewUtil.setRoundedEditTextError(uber, customUrl, getString(R.string.url_unavailable));
                            ViewUtil.requestFocusWithKeyboard(uber, customUrl);
                            return;
                        case "InvalidPhoneNumber":
                            ViewUtil.setRoundedEditTextError(uber, phone, getString(R.string.valid_phone_required));
                            ViewUtil.requestFocusWithKeyboard(uber, phone);
                            return;
                    }
                }
                GlobalUtil.toast(uber, getString(R.string.unable_to_signup));
            }
        };
    }

}
