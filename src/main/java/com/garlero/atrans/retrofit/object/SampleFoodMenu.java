/*
 * Holds one menu entry with id, name, image, harga and an int qty, mapped to those JSON keys by
 * Gson. @Parcel lets SampleFoodMenu$$Parcelable wrap it for Android Parcels.
 */
package com.garlero.atrans.retrofit.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@Parcel
public class SampleFoodMenu {

    @Expose
    @SerializedName("id")
    String id;

    @Expose
    @SerializedName("name")
    String name;

    @Expose
    @SerializedName("image")
    String image;

    @Expose
    @SerializedName("harga")
    String harga;

    @Expose
    @SerializedName("qty")
    int qty;


}
