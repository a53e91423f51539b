// Stand-in for Google Play services base (com.google.android.gms.common.api.Status).
package com.google.android.gms.common.api;

public final class Status {

    /**
     * The library keeps these codes in CommonStatusCodes rather than on Status.
     */
    public static final int SUCCESS = 0;
    public static final int ERROR = 13;

    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public boolean isSuccess() {
        return statusCode <= SUCCESS;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + ", message=" + statusMessage + "}";
    }
}
