/*
 * Serves as a generic response or payload item, read from JSON by Gson and carried in a Parcel
 * through Parceler. Its fields are package-private so the paired ApiBasic$$Parcelable can read and
 * write them directly.
 */
package com.garlero.atrans.retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;

@Parcel
@Data
public class ApiBasic {
    @SerializedName("message")
    @Expose
    String message;
    @SerializedName("status")
    @Expose
    int status;

    @SerializedName("image")
    @Expose
    String image;
    @SerializedName("id")
    @Expose
    String id;
    @SerializedName("title")
    @Expose
    String title;

    @SerializedName("value")
    @Expose
    String value;

    @SerializedName("order_id")
    @Expose
    String order_id;
}
