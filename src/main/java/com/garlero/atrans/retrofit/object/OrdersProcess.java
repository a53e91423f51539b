/*
 * Carries an order's date, address and status as strings mapped from JSON keys of the same names.
 * Lombok supplies accessors and equality, and @Parcel marks it for parcelling.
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
public class OrdersProcess {
    @SerializedName("date")
    @Expose
    String date;
    @SerializedName("address")
    @Expose
    String address;
    @SerializedName("status")
    @Expose
    String status;
}
