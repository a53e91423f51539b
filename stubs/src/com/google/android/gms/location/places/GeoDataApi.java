// Stand-in for Google Play services places (com.google.android.gms.location.places.GeoDataApi): searches the shipped list /places.json.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Answers from a small place list on the class path instead of Google's place search.
 */
public final class GeoDataApi {

    private List<Place> places;

    GeoDataApi() {
    }

    /**
     * Places whose name or address contains the text, ignoring case. Bounds and filter are not
     * used.
     */
    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(
            GoogleApiClient client, String query, LatLngBounds bounds, AutocompleteFilter filter) {
        String q = query.trim().toLowerCase(Locale.ROOT);
        List<AutocompletePrediction> found = new ArrayList<>();
        for (Place place : places()) {
            if (place.getName().toString().toLowerCase(Locale.ROOT).contains(q)
                    || place.getAddress().toString().toLowerCase(Locale.ROOT).contains(q)) {
                found.add(new AutocompletePrediction(place, q));
            }
        }
        return new PendingResult<>(new AutocompletePredictionBuffer(
                new Status(Status.SUCCESS, null), found));
    }

    /**
     * The places with these ids; the status fails if any id is unknown.
     */
    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
        List<Place> found = new ArrayList<>();
        for (String id : placeIds) {
            for (Place place : places()) {
                if (place.getId().equals(id)) {
                    found.add(place);
                }
            }
        }
        Status status = found.size() == placeIds.length
                ? new Status(Status.SUCCESS, null)
                : new Status(Status.ERROR, "NOT_FOUND");
        return new PendingResult<>(new PlaceBuffer(status, found));
    }

    private synchronized List<Place> places() {
        if (places == null) {
            try (Reader reader = new InputStreamReader(
                    GeoDataApi.class.getResourceAsStream("/places.json"), StandardCharsets.UTF_8)) {
                places = Arrays.asList(new Gson().fromJson(reader, Place[].class));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return places;
    }
}
