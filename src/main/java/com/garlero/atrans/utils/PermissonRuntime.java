package com.garlero.atrans.utils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

/**
 * Helper to request runtime permissions for a given activity.
 */
public class PermissonRuntime {

    /**
     * Every request made in this class passes PERMISSION_REQUEST_CAMERA (0). The activity's
     * onRequestPermissionsResult therefore has to tell camera, phone state and storage apart by
     * the permissions array, not by the request code.
     */
    private static final int PERMISSION_REQUEST_CALENDAR = 1;
    private static final int PERMISSION_REQUEST_CAMERA = 0;

    /**
     * This activity shows the dialogs and receives the permission results.
     */
    Activity context;

    public PermissonRuntime (Activity activity){
        this.context = activity;
    }

    /**
     * Requests the {@link android.Manifest.permission#CAMERA} permission.
     */
    public void requestCameraPermission() {
        // Permission has not been granted and must be requested.
        if (ActivityCompat.shouldShowRequestPermissionRationale(context,
                Manifest.permission.CAMERA)) {
            // Provide an additional rationale to the user if the permission was not granted
            // and the user would benefit from additional context for the use of the permission.
            // For example if the user has previously denied the permission.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder
                    .setMessage("Camera access is required to display the camera preview.")
                    .setTitle("Important permission required");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Camera permission has not been granted, so request it directly.
                    ActivityCompat.requestPermissions(context, new String[] {
                                    Manifest.permission.CAMERA },
                            PERMISSION_REQUEST_CAMERA);
                }
            });
            builder.show();


        } else {
            // Camera permission has not been granted yet. Request it directly.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder
                    .setMessage("Permission is not available. Requesting camera permission.")
                    .setTitle("Important permission required");

            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA},
                    PERMISSION_REQUEST_CAMERA);
        }
    }

    /**
     * Requests the {@link android.Manifest.permission#READ_PHONE_STATE} permission.
     */
    public void requestReadPhoneStatePermission() {
        // This method does not check whether the permission is already granted, so callers should
        // check first. The rationale branch is taken only after an earlier denial without "don't
        // ask again".
        if (ActivityCompat.shouldShowRequestPermissionRationale(context,
                Manifest.permission.READ_PHONE_STATE)) {
            // Provide an additional rationale to the user if the permission was not granted
            // and the user would benefit from additional context for the use of the permission.
            // For example if the user has previously denied the permission.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder
                    .setMessage("Camera access is required to display the camera preview.")
                    .setTitle("Important permission required");
            // The permission is requested only when OK is tapped. The dialog is cancelable and has
            // no other button, so dismissing it leaves the permission unrequested.
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Phone state permission has not been granted, so request it directly.
                    ActivityCompat.requestPermissions(context, new String[] {
                                    Manifest.permission.READ_PHONE_STATE },
                            PERMISSION_REQUEST_CAMERA);
                }
            });
            builder.show();


        } else {
            // Phone state permission has not been granted yet. Request it directly.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder
                    .setMessage("Permission is not available. Requesting camera permission.")
                    .setTitle("Important permission required");

            // This branch also runs on the first request, and after "don't ask again". In that
            // second case the system denies at once without showing any UI.
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE},
                    PERMISSION_REQUEST_CAMERA);
        }
    }

    /**
     * Requests the {@link android.Manifest.permission#READ_EXTERNAL_STORAGE} permission.
     */
    public void requestReadPermission() {
        // The flow is the same as in requestCameraPermission, this time for READ_EXTERNAL_STORAGE.
        if (ActivityCompat.shouldShowRequestPermissionRationale(context,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Provide an additional rationale to the user if the permission was not granted
            // and the user would benefit from additional context for the use of the permission.
            // For example if the user has previously denied the permission.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder
                    .setMessage("Camera access is required to display the camera preview.")
                    .setTitle("Important permission required");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Storage permission has not been granted, so request it directly.
                    ActivityCompat.requestPermissions(context, new String[] {
                                    Manifest.permission.READ_EXTERNAL_STORAGE },
                            PERMISSION_REQUEST_CAMERA);
                }
            });
            builder.show();


        } else {
            // Storage permission has not been granted yet. Request it directly.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder
                    .setMessage("Permission is not available. Requesting camera permission.")
                    .setTitle("Important permission required");

            // The result arrives later, through the activity callback, under request code 0.
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    PERMISSION_REQUEST_CAMERA);
        }
    }
}
