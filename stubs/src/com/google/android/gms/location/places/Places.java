// Stand-in for Google Play services places (com.google.android.gms.location.places.Places).
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

public final class Places {

    public static final Api<Object> GEO_DATA_API = new Api<>();

    public static final GeoDataApi GeoDataApi = new GeoDataApi();

    private Places() {
    }
}
