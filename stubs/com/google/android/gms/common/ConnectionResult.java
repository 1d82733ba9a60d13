/*
 * Stand-in for Google Play services' ConnectionResult (Play services is not served here): the
 * failure that a client reports when it cannot connect.
 */
package com.google.android.gms.common;

public final class ConnectionResult {
}
