/*
 * Describes a rental package with id, name and price strings mapped from JSON. The Boolean wrapper
 * lets check hold null, which the parcel wrapper keeps apart from false.
 */
package com.garlero.atrans.retrofit.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Parcel
@Data
@ToString
@EqualsAndHashCode
public class PacketRent {
    @SerializedName("id")
    @Expose
    String id;
    @SerializedName("name")
    @Expose
    String name;
    @SerializedName("price")
    @Expose
    String price;
    @SerializedName("check")
    @Expose
    Boolean check;
}
