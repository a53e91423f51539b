// Stand-in for GoogleDirection (com.akexorcist.googledirection.util.DirectionConverter).
package com.akexorcist.googledirection.util;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

public final class DirectionConverter {

    private DirectionConverter() {
    }

    /**
     * A line through the points, the width given in dp.
     */
    public static PolylineOptions createPolyline(Context context, ArrayList<LatLng> points,
                                                 int width, int color) {
        PolylineOptions options = new PolylineOptions()
                .width(width * context.getResources().getDisplayMetrics().density)
                .color(color);
        for (LatLng point : points) {
            options.add(point);
        }
        return options;
    }
}
