// Stand-in for Simplify-Permissions' me.anshulagarwal.simplifypermissions.MarshmallowSupportActivity (not served).
package me.anshulagarwal.simplifypermissions;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

/**
 * An activity that asks Android for a Permission's set and answers through its callback.
 */
public abstract class MarshmallowSupportActivity extends AppCompatActivity {
    /** The request last made, answered when Android or the settings screen comes back. */
    private Permission permission;

    /**
     * Calls onPermissionGranted at once when everything is already granted. Otherwise Android asks
     * the user, and onRequestPermissionsResult answers.
     */
    public void requestAppPermissions(Permission permission) {
        this.permission = permission;
        for (String name : permission.permissions) {
            if (ContextCompat.checkSelfPermission(this, name) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permission.permissions, permission.requestCode);
                return;
            }
        }
        permission.callback.onPermissionGranted(permission.requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permission != null && requestCode == permission.requestCode) {
            answer();
        }
    }

    /**
     * Back from the app's settings screen, the request is answered from what is granted now.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (permission != null && requestCode == permission.requestCode) {
            answer();
        }
    }

    private void answer() {
        final Permission request = permission;
        boolean denied = false;
        boolean askAgain = false;
        for (String name : request.permissions) {
            if (ContextCompat.checkSelfPermission(this, name) != PackageManager.PERMISSION_GRANTED) {
                denied = true;
                askAgain |= ActivityCompat.shouldShowRequestPermissionRationale(this, name);
            }
        }
        if (!denied) {
            request.callback.onPermissionGranted(request.requestCode);
        } else if (askAgain) {
            new AlertDialog.Builder(this).setTitle(request.rationalTitle).setMessage(request.rationalMessage)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestAppPermissions(request);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            request.callback.onPermissionDenied(request.requestCode);
                        }
                    }).show();
        } else {
            new AlertDialog.Builder(this).setTitle(request.settingTitle).setMessage(request.settingMessage)
                    .setCancelable(false)
                    .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", getPackageName(), null)), request.requestCode);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            request.callback.onPermissionAccessRemoved(request.requestCode);
                        }
                    }).show();
        }
    }
}
