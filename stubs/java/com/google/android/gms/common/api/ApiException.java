// Stand-in for Google Play services' ApiException: the failure of a stand-in Task, with its Status
// code (e.g. 12501 when a Google sign-in is cancelled).
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    private final Status status;

    public ApiException(Status status) {
        super(String.valueOf(status.getStatusCode()));
        this.status = status;
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }
}
