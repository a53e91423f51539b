// Stand-in for Google Play services places (com.google.android.gms.location.places.Place).
package com.google.android.gms.location.places;

import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;

/**
 * One entry of the shipped place list (places.json): id, name, address and position.
 */
public final class Place {

    private String id;
    private String name;
    private String address;
    private double lat;
    private double lng;

    public String getId() {
        return id;
    }

    public CharSequence getName() {
        return name;
    }

    public CharSequence getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }

    /** The list has no phone numbers. */
    public CharSequence getPhoneNumber() {
        return null;
    }

    /** The list has no websites. */
    public Uri getWebsiteUri() {
        return null;
    }
}
