/*
 * Holds a parsed banner response: two signature keys, a status code and message, an optional
 * status mapping, and a list of Banner items; Lombok's @Data adds accessors, equals, hashCode and
 * toString.
 */
package com.garlero.atrans.retrofit.response;

import com.garlero.atrans.retrofit.object.Banner;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class ApiBannerHome {
    @SerializedName("key_signature_post")
    @Expose
    private String keySignaturePost;
    @SerializedName("key_signature_generate")
    @Expose
    private String keySignatureGenerate;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status_mapping")
    @Expose
    private Integer statusMapping;
    /**
     * Stays null, not empty, when the response has no "banner" array, so callers must null-check
     * it.
     */
    @SerializedName("banner")
    @Expose
    private List<Banner> banner = null;
}
