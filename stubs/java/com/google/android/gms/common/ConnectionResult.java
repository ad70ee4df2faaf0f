// Stand-in for Google Play services' ConnectionResult: the stand-in GoogleApiClient never fails to
// connect (nothing is contacted), so no instance is ever handed out. Only the type is used.
package com.google.android.gms.common;

public final class ConnectionResult {
}
