/*
 * Holds one day's operating hours as three strings taken from JSON keys of the same names. Lombok
 * supplies accessors, equality and toString, and @Parcel marks it for the parcel wrapper.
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
public class ListOperationHours {
    @SerializedName("name_day")
    @Expose
    String name_day;
    @SerializedName("start_operation")
    @Expose
    String start_operation;
    @SerializedName("end_operation")
    @Expose
    String end_operation;
}
