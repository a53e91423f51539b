/*
 * Gson response body for a food search, holding a status, a message, two signature keys and lists
 * of recent and non-recent foods. @Parcel allows it to be wrapped by ApiSearchFood$$Parcelable.
 */
package com.garlero.atrans.retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

import org.parceler.Parcel;

@Data
@Parcel
public class ApiSearchFood {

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
     * This is a boxed Integer, unlike status, so a missing status_mapping stays null.
     */
    @SerializedName("status_mapping")
    @Expose
    public Integer statusMapping;
    @SerializedName("list_food_recent")
    @Expose
    public List<ListFoodRecent> listFoodRecent = null;
    @SerializedName("list_food_non_recent")
    @Expose
    public List<ListFoodNonRecent> listFoodNonRecent = null;

}
