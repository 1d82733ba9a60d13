/*
 * Stand-in for Google Play services' Api (Play services is not served here): a service that a
 * client asks for.
 */
package com.google.android.gms.common.api;

public final class Api {
}
