/*
 * Holds a parsed response whose "status" JSON key lands in error_code and whose "payload" key
 * holds a list of ApiBasic items; @Data adds accessors.
 */
package com.garlero.atrans.retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.Data;

@Data
public class ApiBasicDummy {
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private int error_code;
    @SerializedName("payload")
    @Expose
    private ArrayList<ApiBasic> payload;
}
