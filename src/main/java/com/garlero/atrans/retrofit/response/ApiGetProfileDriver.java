/*
 * Gson result of a driver profile. Every driver field is a String read under the JSON key in its
 * annotation. Lombok @Data generates the getters, setters, equals and toString.
 */
package com.garlero.atrans.retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class ApiGetProfileDriver {
    /**
     * A primitive int, so it reads 0 when the key is absent.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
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
}
