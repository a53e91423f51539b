/*
 * Receives Firebase instance-ID token refreshes and only logs the new token; nothing here stores
 * or sends it elsewhere.
 */
package com.garlero.atrans.storage;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseInstanceIdService";

    /**
     * Called when the InstanceID token is generated or refreshed.
     */
    @Override
    public void onTokenRefresh() {

        // The token is read from the singleton at refresh time rather than passed in.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + refreshedToken);
    }
}
