// Stand-in for GoogleDirection (com.akexorcist.googledirection.GoogleDirection): routes a straight line, no server.
package com.akexorcist.googledirection;

import com.akexorcist.googledirection.request.DirectionRequest;

public final class GoogleDirection {

    private GoogleDirection() {
    }

    /** Any key is taken. */
    public static DirectionRequest withServerKey(String serverKey) {
        return new DirectionRequest();
    }
}
