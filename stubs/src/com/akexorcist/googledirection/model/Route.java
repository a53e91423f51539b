// Stand-in for GoogleDirection (com.akexorcist.googledirection.model.Route).
package com.akexorcist.googledirection.model;

import java.util.List;

/**
 * Only the legs are kept here; the library's Route also carries bounds, summary, warnings and an
 * overview polyline.
 */
public final class Route {

    private final List<Leg> legList;

    public Route(List<Leg> legList) {
        this.legList = legList;
    }

    public List<Leg> getLegList() {
        return legList;
    }
}
