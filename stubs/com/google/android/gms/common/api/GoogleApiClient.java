// Stand-in for Google Play services' GoogleApiClient, which is not served here: only a field type.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
