package com.solvino.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.PowerManager;

import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.garbeno.common.Utils;

import java.util.ArrayList;
import java.util.List;

public class PermissionsUtil {

    // Permission Requests
    public static final int REQUEST_CONTACT = 187;
    public static final int REQUEST_PHONE_STATE = 186;
    public static final int REQUEST_CALL_PERMISSIONS = 184;
    public static final int REQUEST_FILE = 185;
    public static final int REQUEST_VOIP = 188;
    public static final int REQUEST_CAMERA = 189;

    // Permission Groups
    public static final String[] CONTACT = {
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_PHONE_STATE,
    };

    public static final String[] CALL = {
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE,
    };

    public static final String[] FILE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    public static final String[] VOIP = {
            Manifest.permission.RECORD_AUDIO,
    };

    public static final String[] CAMERA = {
            Manifest.permission.CAMERA,
    };

    /**
     * Returns true when at least one permission was missing and either a rationale dialog or a
     * system request was started. Returns false on a null argument or when everything is already
     * granted. Results arrive under requestCode.
     */
    public static boolean checkAndRequestPermissions(@Nullable Activity activity, @Size(min = 1) @Nullable String[] permissions, int requestCode) {
        if (activity == null || permissions == null) {
            return false;
        }

        // Get the permissions that have not been granted
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (!Utils.INSTANCE.hasPermission(activity, permission)) {
                deniedPermissions.add(permission);
            }
        }

        if (!deniedPermissions.isEmpty()) {
            // Should we show a rationale for the permissions
            List<String> rationalePermissions = new ArrayList<>();
            for (String permission : deniedPermissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    rationalePermissions.add(permission);
                }
            }

            // If even one denied permission needs a rationale, the dialog covers the whole denied
            // list. It is not limited to the permissions that asked for one.
            if (!rationalePermissions.isEmpty()) {
                // User asked for this permission before, show a dialog explaining what it is needed for
                DialogUtil.showPermissionRationale(activity, deniedPermissions, requestCode);
            } else {
                // Request permissions from the user
                // FYI If the user selected "don't ask me again", you can't request again for the permissions, and onRequestPermissionsResult will get PERMISSION_DENIED
                ActivityCompat.requestPermissions(activity, deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
            }

            return true;
        }

        return false;
    }

    /**
     * Fragment version with the same contract. Results go to the fragment's own
     * onRequestPermissionsResult instead of the activity's.
     */
    public static boolean checkAndRequestPermissions(@Nullable Fragment fragment, @Size(min = 1) @Nullable String[] permissions, int requestCode) {
        if (fragment != null && permissions != null) {
            // Get the permissions that have not been granted
            List<String> deniedPermissions = new ArrayList<>();
            for (String permission : permissions) {
                if (!Utils.INSTANCE.hasPermission(fragment.getContext(), permission)) {
                    deniedPermissions.add(permission);
                }
            }

            if (!deniedPermissions.isEmpty()) {
                // Should we show a rationale for the permissions
                List<String> rationalePermissions = new ArrayList<>();
                for (String permission : deniedPermissions) {
                    if (fragment.shouldShowRequestPermissionRationale(permission)) {
                        rationalePermissions.add(permission);
                    }
                }

                if (!rationalePermissions.isEmpty()) {
                    // User asked for this permission before, show a dialog explaining what it is needed for
                    DialogUtil.showPermissionRationale(fragment, deniedPermissions, requestCode);
                } else {
                    // Request permissions from the user
                    // FYI If the user selected "don't ask me again", you can't request again for the permissions, and onRequestPermissionsResult will get PERMISSION_DENIED
                    requestPermissions(fragment, deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
                }

                return true;
            }
        }

        return false;
    }

    public static void requestPermissions(Fragment fragment, @Size(min = 1) String[] permissions, int requestCode) {
        fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * PowerManager.isIgnoringBatteryOptimizations exists only on API 23 and later.
     */
    static boolean isIgnoringDoze(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }
}
