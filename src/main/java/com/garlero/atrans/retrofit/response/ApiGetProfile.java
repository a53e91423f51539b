/*
 * Gson result of the customer profile: status, message and the AddressCust entries. address is
 * null when its key is missing, and the accessors come from Lombok @Data.
 */
package com.garlero.atrans.retrofit.response;

import com.garlero.atrans.retrofit.object.AddressCust;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class ApiGetProfile {
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("address")
    @Expose
    private List<AddressCust> address = null;
}
