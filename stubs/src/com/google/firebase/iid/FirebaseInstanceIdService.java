// Stand-in for Firebase Instance ID's com.google.firebase.iid.FirebaseInstanceIdService (not served).
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Subclasses hear of a new or changed token in onTokenRefresh. Nothing calls it by itself.
 */
public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
