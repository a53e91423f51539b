/*
 * Gson result of the login request: status, message, status_mapping, and the signed-in customer's
 * customer_id, name, handphone, foto and company_id, all as Strings. Lombok @Data generates the
 * accessors.
 */
package com.garlero.atrans.retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class ApiLogin {
    /**
     * A primitive int, so a missing key reads as 0.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A String, not the Integer of the siblings: LoginActivity compares it with "-4" (account not
     * verified yet).
     */
    @SerializedName("status_mapping")
    @Expose
    private String statusMapping;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("handphone")
    @Expose
    private String handphone;
    @SerializedName("foto")
    @Expose
    private String foto;
    @SerializedName("company_id")
    @Expose
    private String companyId;
}
