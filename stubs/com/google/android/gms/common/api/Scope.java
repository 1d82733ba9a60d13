/*
 * Stand-in for Google Play services' Scope (Play services is not served here): a permission that a
 * client asks for.
 */
package com.google.android.gms.common.api;

public final class Scope {
}
