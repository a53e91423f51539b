/*
 * Gson data holder for one order record from a response. Its fields are private, so callers reach
 * them through the getters and setters that Lombok @Data generates. It has no Parcel wrapper, so
 * it cannot be put into a Parcel the way the list types can.
 */
package com.garlero.atrans.retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class ListOrder {
    @SerializedName("tgl_transaksi")
    @Expose
    private String tglTransaksi;
    @SerializedName("id_purchase")
    @Expose
    private String idPurchase;
    /**
     * An int, so a missing JSON key leaves 0 instead of null, unlike the String fields.
     */
    @SerializedName("id_product")
    @Expose
    private int idProduct;
    @SerializedName("asal")
    @Expose
    private String asal;
    @SerializedName("tujuan")
    @Expose
    private String tujuan;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    /**
     * Gson matches the key literally, so its spelling must not change unless the JSON does.
     */
    @SerializedName("lattitude")
    @Expose
    private String lattitude;
    @SerializedName("total_amount")
    @Expose
    private String totalAmount;
    @SerializedName("total_km")
    @Expose
    private String totalKm;
    @SerializedName("nama_driver")
    @Expose
    private String namaDriver;
    @SerializedName("handphone")
    @Expose
    private String handphone;
    @SerializedName("nama_stage")
    @Expose
    private String namaStage;
    @SerializedName("stage")
    @Expose
    private String stage;
    @SerializedName("order_time")
    @Expose
    private String orderTime;

}
