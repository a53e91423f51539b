package com.garlero.atrans.retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class ApiRegis {
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The new, still unverified customer; the verification screen sends it back as customer_id.
     */
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    /**
     * The new customer's photo URL, stored for the Account tab as login stores it.
     */
    @SerializedName("foto")
    @Expose
    private String foto;
}
