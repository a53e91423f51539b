/*
 * Holds one location history entry: a type, a location text, an optional latitude and longtitude,
 * and a note. Gson maps each field from the JSON key of the same name, spelling included, so the
 * longtitude key must match the server exactly.
 */
package com.garlero.atrans.retrofit.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;

@Data
@Parcel
public class HistoryLocation {
    @Expose
    @SerializedName("type")
    String type;
    @Expose
    @SerializedName("location")
    String location;
    @Expose
    @SerializedName("latitude")
    Double latitude;
    @Expose
    @SerializedName("longtitude")
    Double longtitude;
    @Expose
    @SerializedName("note")
    String note;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(Double longtitude) {
        this.longtitude = longtitude;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
