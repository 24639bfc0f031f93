package com.solvino.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The app's dialogs.
 */
public class DialogUtil {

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
}
