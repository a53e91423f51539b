/*
 * Gson fills this JSON response body by the snake_case keys in @SerializedName; Lombok @Data adds
 * accessors, equals, hashCode and toString over all six public fields.
 */
package com.garlero.atrans.retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class ApiValidatePromo {

    @SerializedName("key_signature_post")
    @Expose
    public String keySignaturePost;
    @SerializedName("key_signature_generate")
    @Expose
    public String keySignatureGenerate;
    @SerializedName("status")
    @Expose
    public int status;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Boxed, unlike status, so a missing key leaves null rather than zero.
     */
    @SerializedName("status_mapping")
    @Expose
    public Integer statusMapping;
    @SerializedName("value_promo")
    @Expose
    public String valuePromo;

}
