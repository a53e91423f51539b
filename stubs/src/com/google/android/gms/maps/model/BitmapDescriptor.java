// Stand-in for Google Play services maps (com.google.android.gms.maps.model.BitmapDescriptor).
package com.google.android.gms.maps.model;

/**
 * Names the drawable a marker is drawn with.
 */
public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
