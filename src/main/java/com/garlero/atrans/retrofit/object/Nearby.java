package com.garlero.atrans.retrofit.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Gson fills these four fields from id_driver, lat, lon and distance as text. Coordinates and
 * distance stay strings, so any numeric use must parse them and handle null or bad input.
 */
@ToString
@EqualsAndHashCode
public class Nearby {
    /**
     * Unlike the other objects here, fields are private and reached only through the hand-written
     * accessors below.
     */
    @SerializedName("id_driver")
    @Expose
    private String idDriver;
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lon")
    @Expose
    private String lon;
    @SerializedName("distance")
    @Expose
    private String distance;

    /**
     * the id single as an string return the current id of location value
     *
     * @return idDriver
     */
    public String getIdDriver() {
        return idDriver;
    }

    /**
     * the id single as an string accomplish the current id of set value
     *
     * @param idDriver
     */
    public void setIdDriver(String idDriver) {
        this.idDriver = idDriver;
    }

    /**
     * the latitude as an string return the current latitude of location value
     *
     * @return lat
     */
    public String getLat() {
        return lat;
    }

    /**
     * the latitude as an string accomplish the current latitude of set value
     *
     * @param lat
     */

    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * the longitude as an string return the current longitude of location value
     *
     * @return lon
     */
    public String getLon() {
        return lon;
    }

    /**
     * the longitude as an string accomplish the current longitude of set value
     *
     * @param lon
     */
    public void setLon(String lon) {
        this.lon = lon;
    }

    /**
     * the distance as an string return the current distance of location value
     *
     * @return distance
     */
    public String getDistance() {
        return distance;
    }

    /**
     * the distance as an string accomplish the current distance of set value
     *
     * @param distance
     */
    public void setDistance(String distance) {
        this.distance = distance;
    }
}
