// Stand-in for Google Play services maps (com.google.android.gms.maps.model.Marker).
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * A marker on a map; remove() takes it off that map.
 */
public final class Marker {

    private final MarkerOptions options;
    private final List<Marker> map;

    public Marker(MarkerOptions options, List<Marker> map) {
        this.options = options;
        this.map = map;
    }

    public void remove() {
        map.remove(this);
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }
}
