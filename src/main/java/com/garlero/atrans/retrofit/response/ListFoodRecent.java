/*
 * Gson data holder for one recent food entry, mapping snake_case JSON keys onto public fields that
 * the Parcel wrapper reads and writes directly.
 */
package com.garlero.atrans.retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;
import lombok.ToString;

@Parcel
@Data
@ToString
public class ListFoodRecent {
    @SerializedName("merchant_food_id")
    @Expose
    public String merchantFoodId;
    @SerializedName("food_name")
    @Expose
    public String foodName;
    @SerializedName("merchant_id")
    @Expose
    public String merchantId;
    @SerializedName("distance")
    @Expose
    public String distance;

}
