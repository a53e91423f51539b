// Stand-in for Google Play services base (com.google.android.gms.common.ConnectionResult).
package com.google.android.gms.common;

/**
 * Nothing makes one: the stand-in GoogleApiClient never fails to connect.
 */
public final class ConnectionResult {

    private final int errorCode;

    private ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
