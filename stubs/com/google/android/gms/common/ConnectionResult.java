/*
 * Stand-in for com.google.android.gms.common.ConnectionResult (Play services), which no registry
 * here serves. Play services are absent here, so clients of this stand-in never connect.
 */
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final ConnectionResult RESULT_SUCCESS = new ConnectionResult(SUCCESS);

    private final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getErrorMessage() {
        return statusCode == SERVICE_MISSING ? "Google Play services are missing (stand-in)" : null;
    }
}
