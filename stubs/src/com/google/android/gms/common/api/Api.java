// Stand-in for Google Play services base (com.google.android.gms.common.api.Api).
package com.google.android.gms.common.api;

/**
 * Names one API a GoogleApiClient is built with.
 */
public final class Api<O> {
}
