package com.callerix.cloudclassroom_gxygwypx.util.permission;

/**
 * Result of a {@link PermissionRequester} run.
 */
public interface PermissionCallback {

    /** Every dangerous permission the app declares is granted. */
    void onPermissionGranted(int requestCode);

    /** The user refused at least one of them. */
    void onPermissionDenied(int requestCode);
}
