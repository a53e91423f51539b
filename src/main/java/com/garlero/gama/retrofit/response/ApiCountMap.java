/*
 * Gson fills these fields from the JSON keys status and message, and Lombok's @Data adds getters,
 * setters, equals and toString.
 */
package com.garlero.gama.retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * The answer to calculatingmap; OrdersActivity ignores it.
 */
@Data
public class ApiCountMap {
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
}
