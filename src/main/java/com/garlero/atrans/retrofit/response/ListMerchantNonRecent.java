/*
 * Gson data holder for a merchant entry, with the same three keys as ListMerchantRecent. Its
 * public fields are accessed directly by its Parcel wrapper.
 */
package com.garlero.atrans.retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
@Parcel
public class ListMerchantNonRecent {
    @SerializedName("merchant_id")
    @Expose
    public String merchantId;
    @SerializedName("merchant_name")
    @Expose
    public String merchantName;
    @SerializedName("distance")
    @Expose
    public String distance;

}
