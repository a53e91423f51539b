/*
 * Gson result with status, message and a list of Info items. The list is null when the info key is
 * absent, and Lombok @Data writes the accessors.
 */
package com.garlero.atrans.retrofit.response;

import com.garlero.atrans.retrofit.object.Info;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class ApiInfo {
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("info")
    @Expose
    private List<Info> info = null;
}
