/*
 * Holds three string fields mapped from JSON by Gson under the keys given in @SerializedName.
 * Lombok's @Data adds accessors and equality, and @Parcel pairs it with GetInsurance$$Parcelable.
 */
package com.garlero.atrans.retrofit.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;

@Data
@Parcel
public class GetInsurance {
    @Expose
    @SerializedName("id_product")
    String id_product;
    @Expose
    @SerializedName("nilai_barang")
    String nilai_barang;
    @Expose
    @SerializedName("nilai_insurance")
    String nilai_insurance;

    public boolean canEqual(Object o) {
        return o instanceof GetInsurance;
    }
}
