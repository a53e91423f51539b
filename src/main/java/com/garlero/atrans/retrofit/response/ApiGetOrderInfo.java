/*
 * Holds one order-info JSON response that Gson fills by reflection, matching each key through its
 * @SerializedName name. Lombok's @Data supplies the getters, setters, equals, hashCode and
 * toString that callers use. Amounts and distances arrive as strings and coordinates as boxed
 * doubles. Any key missing from the JSON leaves its field at the Java default.
 */
package com.garlero.atrans.retrofit.response;

import com.garlero.atrans.retrofit.object.Food;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class ApiGetOrderInfo {

    /**
     * Both signature keys are plain strings, and nothing in this class checks them.
     */
    @SerializedName("key_signature_post")
    @Expose
    private String keySignaturePost;
    @SerializedName("key_signature_generate")
    @Expose
    private String keySignatureGenerate;
    /**
     * This is a boxed Integer, so an absent "status" stays null, and unboxing it into an int
     * throws a NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status_mapping")
    @Expose
    private Integer statusMapping;
    @SerializedName("tgl_transaksi")
    @Expose
    private String tglTransaksi;
    @SerializedName("order_time")
    @Expose
    private String orderTime;
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("stage")
    @Expose
    private String stage;
    @SerializedName("id_product")
    @Expose
    private Integer idProduct;
    @SerializedName("kota")
    @Expose
    private String kota;
    @SerializedName("asal")
    @Expose
    private String asal;
    @SerializedName("tujuan")
    @Expose
    private String tujuan;
    @SerializedName("total_km")
    @Expose
    private String totalKm;
    /**
     * Amounts are strings, so arithmetic such as amount minus voucher_amount needs parsing first.
     * A non-numeric value fails at that parse, not during deserialization.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("total_amount")
    @Expose
    private String totalAmount;
    @SerializedName("voucher_amount")
    @Expose
    private String voucherAmount;
    /**
     * Coordinates are boxed Double, so a missing key gives null rather than 0.0.
     */
    @SerializedName("longitude_origin")
    @Expose
    private Double longitudeOrigin;
    @SerializedName("lattitude_origin")
    @Expose
    private Double lattitudeOrigin;
    @SerializedName("longitude_desti")
    @Expose
    private Double longitudeDesti;
    @SerializedName("lattitude_desti")
    @Expose
    private Double lattitudeDesti;
    @SerializedName("note_origin")
    @Expose
    private String noteOrigin;
    @SerializedName("note_dest")
    @Expose
    private String noteDest;
    @SerializedName("payment_method")
    @Expose
    private String paymentMethod;
    @SerializedName("instruksi_asal")
    @Expose
    private String instruksiAsal;
    @SerializedName("instruksi_tujuan")
    @Expose
    private String instruksiTujuan;
    @SerializedName("nama_barang")
    @Expose
    private String namaBarang;
    @SerializedName("addtional_orang")
    @Expose
    private String addtionalOrang;
    @SerializedName("jasa_angkut")
    @Expose
    private String jasaAngkut;
    @SerializedName("tipe_pemesanan")
    @Expose
    private String tipePemesanan;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON: a String, a Double for any
     * number, a map, a list, or null.
     */
    @SerializedName("asuransi")
    @Expose
    private Object asuransi;
    @SerializedName("no_kontak_pengirim")
    @Expose
    private String noKontakPengirim;
    @SerializedName("nama_pengirim")
    @Expose
    private String namaPengirim;
    @SerializedName("no_kontak_penerima")
    @Expose
    private String noKontakPenerima;
    @SerializedName("nama_penerima")
    @Expose
    private String namaPenerima;
    @SerializedName("tgl_pengambilan")
    @Expose
    private Object tglPengambilan;
    @SerializedName("jam_pengambilan")
    @Expose
    private Object jamPengambilan;
    @SerializedName("id_driver")
    @Expose
    private String idDriver;
    @SerializedName("nama_driver")
    @Expose
    private String namaDriver;
    @SerializedName("email_driver")
    @Expose
    private String emailDriver;
    @SerializedName("handphone_driver")
    @Expose
    private String handphoneDriver;
    @SerializedName("tipe_kendaran")
    @Expose
    private String tipeKendaran;
    @SerializedName("plat_nomor")
    @Expose
    private String platNomor;
    @SerializedName("foto_driver")
    @Expose
    private String fotoDriver;
    @SerializedName("total_amount_delivery")
    @Expose
    private String total_amount_delivery_food;
    @SerializedName("total_amount_food")
    @Expose
    private String total_amount_food;
    /**
     * The field is package-private, yet Gson still fills it. It stays null when "detail_food" is
     * absent, so callers must check it before iterating.
     */
    @SerializedName("detail_food")
    @Expose
    List<Food> food = null;
    /**
     * This is a primitive int, so an absent key reads as 0 and cannot be told apart from a real
     * zero. A JSON null also leaves it at 0.
     */
    @SerializedName("used_time")
    @Expose
    private int used_time;
    @SerializedName("sisa_waktu")
    @Expose
    private int sisa_waktu;
    @SerializedName("nama_paket")
    @Expose
    private String nama_paket;
    @SerializedName("type_trans")
    @Expose
    private Integer typeTrans;

    /**
     * Lombok skips generating canEqual when one is declared, and its generated equals calls this
     * method on the other object. A subclass must therefore override it for equality to stay
     * symmetric.
     */
    public boolean canEqual(Object o) {
        return o instanceof ApiGetOrderInfo;
    }

}
