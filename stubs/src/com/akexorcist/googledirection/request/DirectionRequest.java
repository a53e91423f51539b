// Stand-in for GoogleDirection (com.akexorcist.googledirection.request.*): answers locally with a straight route.
package com.akexorcist.googledirection.request;

import android.os.Handler;
import android.os.Looper;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.constant.RequestResult;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Info;
import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.model.Route;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * The request chain. The answer is one route of one leg straight from origin to destination: its
 * length by great circle, its time at one average speed. Mode, language, unit and avoid change
 * nothing; the texts are English and metric.
 */
public final class DirectionRequest {

    private static final double EARTH_RADIUS_M = 6371000;
    private static final double SPEED_M_PER_S = 30000 / 3600.0; // 30 km/h

    private LatLng origin;
    private LatLng destination;

    public DirectionRequest from(LatLng origin) {
        this.origin = origin;
        return this;
    }

    public DirectionRequest to(LatLng destination) {
        this.destination = destination;
        return this;
    }

    public DirectionRequest transportMode(String transportMode) {
        return this;
    }

    public DirectionRequest language(String language) {
        return this;
    }

    public DirectionRequest unit(String unit) {
        return this;
    }

    public DirectionRequest avoid(String avoid) {
        return this;
    }

    /**
     * Answers the callback later, on the main thread.
     */
    public void execute(final DirectionCallback callback) {
        long metres = Math.round(distance(origin, destination));
        long seconds = Math.round(metres / SPEED_M_PER_S);
        ArrayList<LatLng> points = new ArrayList<>();
        points.add(origin);
        points.add(destination);
        Leg leg = new Leg(new Info(String.valueOf(metres), distanceText(metres)),
                new Info(String.valueOf(seconds), durationText(seconds)), points);
        final Direction direction = new Direction(RequestResult.OK,
                Collections.singletonList(new Route(Collections.singletonList(leg))));
        final String rawBody = new Gson().toJson(direction);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onDirectionSuccess(direction, rawBody);
            }
        });
    }

    /** Haversine distance in metres. */
    private static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(h));
    }

    /** "850 m" under 1 km, else "3.2 km". */
    private static String distanceText(long metres) {
        if (metres < 1000) {
            return metres + " m";
        }
        return String.format(Locale.US, "%.1f km", metres / 1000.0);
    }

    /** "1 min", "12 mins", "1 hour 5 mins". */
    private static String durationText(long seconds) {
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        String mins = (minutes % 60) + ((minutes % 60) == 1 ? " min" : " mins");
        if (minutes < 60) {
            return mins;
        }
        long hours = minutes / 60;
        String h = hours + (hours == 1 ? " hour" : " hours");
        return minutes % 60 == 0 ? h : h + " " + mins;
    }
}
