/*
 * Gson result listing rent packages, with status and message. The field keeps the JSON name
 * list_paket_rent, so its Lombok getter is getList_paket_rent.
 */
package com.garlero.atrans.retrofit.response;

import com.garlero.atrans.retrofit.object.GetPaketRent;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class ApiGetPaketRent {
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("list_paket_rent")
    @Expose
    private List<GetPaketRent> list_paket_rent = null;
}
