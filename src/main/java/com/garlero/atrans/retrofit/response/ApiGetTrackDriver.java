/*
 * Gson result of a driver position lookup: the driver id and coordinates. The coordinates are
 * boxed Doubles, so a missing value stays null and does not read as 0.
 */
package com.garlero.atrans.retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class ApiGetTrackDriver {
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("id_driver")
    @Expose
    private String idDriver;
    @SerializedName("lattitude")
    @Expose
    private Double lattitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;
}
