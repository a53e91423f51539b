/*
 * Gson maps this JSON response by the @SerializedName keys into private fields, which are read
 * through the getters and setters Lombok @Data generates; version_app becomes a nested VersionApp
 * object.
 */
package com.garlero.atrans.retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class CheckMobileVersion {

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
    /**
     * Integer, so an absent key stays null, while the primitive status falls back to 0.
     */
    @SerializedName("status_mapping")
    @Expose
    private Integer statusMapping;
    @SerializedName("version_app")
    @Expose
    private VersionApp versionApp;

}
