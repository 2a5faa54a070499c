// Local stand-in for Google Play services' ConnectionResult: a failed connection. Nothing reads
// its error code, since no failure can be resolved here.
package com.google.android.gms.common;

public class ConnectionResult {
	public static final int SIGN_IN_FAILED = 17;

	public ConnectionResult(int errorCode) {
	}
}
