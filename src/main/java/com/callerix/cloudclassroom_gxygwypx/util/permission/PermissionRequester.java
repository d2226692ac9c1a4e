package com.callerix.cloudclassroom_gxygwypx.util.permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the dangerous permissions the app's manifest declares and reports the outcome to a
 * {@link PermissionCallback}.
 * When the user refuses, the callback hears it and the app's system settings page is opened so the
 * permissions can still be granted; coming back from there checks again.
 * The activity forwards {@code onRequestPermissionsResult} and {@code onActivityResult} here.
 */
public class PermissionRequester {
    /**
     * Separate request codes let both result methods ignore results that belong to other requests
     * from the same activity.
     */
    public static final int REQUEST_PERMISSIONS = 0x5001;
    public static final int REQUEST_SETTINGS = 0x5002;

    private final Activity activity;
    private final PermissionCallback callback;

    public PermissionRequester(Activity activity, PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** Requests what is missing, or reports success straight away when nothing is. */
    public void checkAndRequest() {
        List<String> missing = missingPermissions();
        if (missing.isEmpty()) {
            // Success is reported with REQUEST_PERMISSIONS even when no dialog was shown,
            // including after a return from settings.
            callback.onPermissionGranted(REQUEST_PERMISSIONS);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]),
                    REQUEST_PERMISSIONS);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        // A result counts as all granted only when both arrays are non-empty, of equal length, and
        // every entry is PERMISSION_GRANTED.
        boolean allGranted = permissions != null && grantResults != null
                && grantResults.length > 0 && grantResults.length == permissions.length;
        if (allGranted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
        }
        // an interrupted request comes back with empty arrays: check the real state again
        if (!allGranted && missingPermissions().isEmpty()) {
            allGranted = true;
        }
        if (allGranted) {
            callback.onPermissionGranted(requestCode);
        } else {
            callback.onPermissionDenied(requestCode);
            // A denial is reported and then the settings page opens. Coming back re-requests
            // anything still missing, so each refusal leads back to the dialog or settings again.
            openAppSettings();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are not read. Only the actual grant state, checked again, decides
        // the outcome.
        if (requestCode == REQUEST_SETTINGS) {
            checkAndRequest();
        }
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivityForResult(intent, REQUEST_SETTINGS);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Declared permissions that need a runtime grant and do not have it. */
    List<String> missingPermissions() {
        List<String> missing = new ArrayList<>();
        PackageManager pm = activity.getPackageManager();
        String[] declared;
        try {
            // An unknown package or a null list of requested permissions gives an empty list,
            // which callers treat as all granted.
            PackageInfo info = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            declared = info.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            declared = null;
        }
        if (declared == null) {
            return missing;
        }
        for (String permission : declared) {
            if (isDangerous(pm, permission)
                    && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    @SuppressWarnings("deprecation")
    private static boolean isDangerous(PackageManager pm, String permission) {
        try {
            PermissionInfo info = pm.getPermissionInfo(permission, 0);
            // Masking to the base level ignores the extra flag bits, so a dangerous permission
            // that has flags still counts as dangerous.
            return (info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            // unknown to this system: it cannot be granted here, so it is not asked for
            return false;
        }
    }
}
