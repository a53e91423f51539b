/*
 * Base activity on the simplifypermissions library that adds a runtime permission request to the
 * same setup as the other bases. That setup is mActivity set to itself, the keyboard hidden on
 * create, start and destroy, and a default Realm opened by initRealm and closed in onDestroy.
 * checkPermissionCamera builds a request for the permissions in PHOTO_ACTIVITY_CAMERA_PERMISSIONS
 * with code 50, adds a rationale dialog and a settings dialog, and sends it. The class implements
 * Permission.PermissionCallback, the callback interface for the results.
 */
package com.garlero.atrans.framework;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;

import com.garlero.atrans.ui.SplashScreenActivity;
import com.garlero.atrans.utils.Utils;

import io.realm.Realm;

import me.anshulagarwal.simplifypermissions.MarshmallowSupportActivity;
import me.anshulagarwal.simplifypermissions.Permission;

abstract public class PermissionFramework extends MarshmallowSupportActivity implements Permission.PermissionCallback {
    protected Activity mActivity;
    protected Realm mRealm;

    /**
     * Request code that pairs the request with its result; subclasses can read or change it.
     */
    protected int PHOTO_ACTIVITY_REQUEST_CARMERA_AND_READ_WRITE = 50;
    /**
     * Four permissions requested together: phone state, coarse location, and external storage read
     * and write.
     */
    protected String[] PHOTO_ACTIVITY_CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public void checkPermissionCamera(SplashScreenActivity mActivity) {
        // The builder gets the mActivity parameter, which shadows the field of that name.
        Permission.PermissionBuilder permissionBuilder = new Permission.PermissionBuilder(
                PHOTO_ACTIVITY_CAMERA_PERMISSIONS,
                PHOTO_ACTIVITY_REQUEST_CARMERA_AND_READ_WRITE,
                mActivity);
        // Default rationale dialog with the given title and message.
        permissionBuilder.enableDefaultRationalDialog(
                "Allow camera access",
                "Without camera ,read phone and GPS state permission " +
                        "we are unable to take action.Go ahead and grand permission.");
        // Default dialog that sends the user to settings.
        permissionBuilder.enableDefaultSettingDialog("Permission Error",
                "Setting dialog message");

        // Hands the built request to the superclass to ask for the permissions.
        requestAppPermissions(permissionBuilder.build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeSystem();
        initWindow();
    }

    private void initWindow() {
        Utils.hideSoftKeyboard(mActivity);
    }

    private void initializeSystem() {
        mActivity = this;
    }

    public void initRealm() {
        Utils.hideSoftKeyboard(mActivity);
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    public void onStart() {
        super.onStart();
        Utils.hideSoftKeyboard(mActivity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utils.hideSoftKeyboard(mActivity);
        // Closes only a Realm that initRealm opened.
        if (mRealm != null) {
            mRealm.close();
        }
    }
}
