// Stand-in for GoogleDirection (com.akexorcist.googledirection.model.Leg).
package com.akexorcist.googledirection.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public final class Leg {

    private final Info distance;
    private final Info duration;
    private final ArrayList<LatLng> directionPoint;

    public Leg(Info distance, Info duration, ArrayList<LatLng> directionPoint) {
        this.distance = distance;
        this.duration = duration;
        this.directionPoint = directionPoint;
    }

    public Info getDistance() {
        return distance;
    }

    public Info getDuration() {
        return duration;
    }

    /**
     * The library derives these points from step polylines; here it returns the constructor's
     * list.
     */
    public ArrayList<LatLng> getDirectionPoint() {
        return directionPoint;
    }
}
