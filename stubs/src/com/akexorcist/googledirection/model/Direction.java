// Stand-in for GoogleDirection (com.akexorcist.googledirection.model.Direction).
package com.akexorcist.googledirection.model;

import java.util.List;

public final class Direction {

    private final String status;
    private final List<Route> routeList;

    /**
     * The library's Direction is filled by parsing JSON, not by this constructor.
     */
    public Direction(String status, List<Route> routeList) {
        this.status = status;
        this.routeList = routeList;
    }

    public String getStatus() {
        return status;
    }

    public List<Route> getRouteList() {
        return routeList;
    }
}
