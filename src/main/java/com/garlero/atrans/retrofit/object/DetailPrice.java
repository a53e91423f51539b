/*
 * Carries a price result from JSON: a product id, the distance as text and an integer total price,
 * with Lombok-generated accessors.
 */
package com.garlero.atrans.retrofit.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class DetailPrice {

    @SerializedName("id_product")
    @Expose
    private String idProduct;
    @SerializedName("total_km")
    @Expose
    private String totalKm;
    @SerializedName("total_price")
    @Expose
    private Integer totalPrice;

}
