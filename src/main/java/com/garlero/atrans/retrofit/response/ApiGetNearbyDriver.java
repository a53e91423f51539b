/*
 * Holds a parsed response with status, message, an optional status mapping and Nearby entries
 * under "nearby". The list stays null, not empty, when that key is missing.
 */
package com.garlero.atrans.retrofit.response;

import com.garlero.atrans.retrofit.object.Nearby;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class ApiGetNearbyDriver {
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status_mapping")
    @Expose
    private Integer statusMapping;

    @SerializedName("nearby")
    @Expose
    private List<Nearby> nearby = null;

}
