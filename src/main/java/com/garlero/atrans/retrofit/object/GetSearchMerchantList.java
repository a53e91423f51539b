/*
 * Holds one merchant entry from a search response: id, name, address, distance, banner image,
 * operation start and end, and an open/close value, all kept as Strings. Gson fills the fields
 * from the JSON keys of the same names. Its Parcel wrapper reads and writes these fields directly,
 * which works because they are package-private rather than private.
 */
package com.garlero.atrans.retrofit.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;

@Data
@Parcel
public class GetSearchMerchantList {
    @Expose
    @SerializedName("merchant_id")
    String merchant_id;
    @Expose
    @SerializedName("merchant_name")
    String merchant_name;
    @Expose
    @SerializedName("address")
    String address;
    /**
     * distance is a String, so whatever number or unit the server sends is kept as text and is
     * never parsed here.
     */
    @Expose
    @SerializedName("distance")
    String distance;
    @Expose
    @SerializedName("banner_image")
    String banner_image;
    @Expose
    @SerializedName("start_operation")
    String start_operation;
    @Expose
    @SerializedName("end_operation")
    String end_operation;
    @Expose
    @SerializedName("open_close")
    String open_close;

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getBanner_image() {
        return banner_image;
    }

    public void setBanner_image(String banner_image) {
        this.banner_image = banner_image;
    }

    public String getStart_operation() {
        return start_operation;
    }

    public void setStart_operation(String start_operation) {
        this.start_operation = start_operation;
    }

    public String getEnd_operation() {
        return end_operation;
    }

    public void setEnd_operation(String end_operation) {
        this.end_operation = end_operation;
    }

    public String getOpen_close() {
        return open_close;
    }

    public void setOpen_close(String open_close) {
        this.open_close = open_close;
    }
}
