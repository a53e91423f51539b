// Stand-in for GoogleDirection (com.akexorcist.googledirection.constant.TransportMode).
package com.akexorcist.googledirection.constant;

/**
 * The library's TransportMode also has WALKING, BICYCLING and TRANSIT.
 */
public final class TransportMode {

    public static final String DRIVING = "driving";

    private TransportMode() {
    }
}
