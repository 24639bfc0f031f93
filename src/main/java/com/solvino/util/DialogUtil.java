package com.solvino.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.garbeno.common.Logger;
import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.media.MediaUtil;
import com.solvino.model.User;
import com.solvino.objects.UberCustomTabHelper;

import java.io.File;

/**
 * The app's dialogs.
 */
public class DialogUtil {

    private static final String TAG = DialogUtil.class.getSimpleName();
    private static final String RATES_URL = "https://www.meetings.example/pricing";

    /** Shows a spinner that can't be cancelled; dismissProgressDialog closes it. */
    public static ProgressDialog makeProgressDialog(Context context, String title, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    /** A null or already closed dialog is left alone. */
    public static void dismissProgressDialog(ProgressDialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Warns that the user's conference access number is in another country than this device,
     * naming the room's web address, where joining costs nothing. "Continue" goes on with the
     * action (0 log in, 1 sign up, 2 join) through onContinue; the other button opens the rates.
     */
    public static void showInternationalNumberWarning(SolviNo uber, Activity activity, User user,
                                                      UberCustomTabHelper customTabHelper, int action, String website,
                                                      DialogInterface.OnClickListener onContinue) {
        int[] actions = {R.string.log_in, R.string.sign_up, R.string.join_call};
        new AlertDialog.Builder(activity)
                .setTitle(R.string.international_number_title)
                .setMessage(uber.getString(R.string.international_number_warning, user.getActualAccessNumber(), website))
                .setCancelable(false)
                .setPositiveButton(actions[action], onContinue)
                .setNeutralButton(R.string.international_rates, (dialog, which) -> {
                    GlobalUtil.navigateToUrl(activity, RATES_URL, customTabHelper.getSession());
                    onContinue.onClick(dialog, which);
                })
                .show();
    }

    /**
     * Offers the gallery or the camera for a new picture. The fragment gets the picture under
     * pickRequestCode or captureRequestCode (the photo at MediaUtil's current photo path), or,
     * when the file or camera permission is missing, that permission's result first.
     */
    public static void showChoosePictureDialog(SolviNo uber, Activity activity, Fragment fragment,
                                               int pickRequestCode, int captureRequestCode) {
        CharSequence[] choices = {uber.getString(R.string.choose_from_gallery), uber.getString(R.string.take_photo)};
        new AlertDialog.Builder(activity)
                .setTitle(R.string.profile_picture)
                .setItems(choices, (dialog, which) -> {
                    if (which == 0) {
                        if (!PermissionsUtil.checkAndRequestPermissions(fragment, PermissionsUtil.FILE, PermissionsUtil.REQUEST_FILE)) {
                            fragment.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), pickRequestCode);
                        }
                    } else if (!PermissionsUtil.checkAndRequestPermissions(fragment, PermissionsUtil.CAMERA, PermissionsUtil.REQUEST_CAMERA)) {
                        try {
                            File photo = MediaUtil.createTempImageFile(uber);
                            MediaUtil.saveCurrentPhotoPath(photo.getAbsolutePath());
                            Uri output = FileProvider.getUriForFile(activity, "com.solvino.fileprovider", photo);
                            fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                    .putExtra(MediaStore.EXTRA_OUTPUT, output)
                                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), captureRequestCode);
                        } catch (Exception e) {
                            Logger.log(TAG, e);
                        }
                    }
                })
                .show();
    }
}
