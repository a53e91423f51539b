/*
 * Holds a parsed insurance response: status and message, a status mapping that stays null when
 * absent, and GetInsurance entries from "list_insurance"; @Data supplies accessors.
 */
package com.garlero.atrans.retrofit.response;

import com.garlero.atrans.retrofit.object.GetInsurance;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class ApiGetInsurance {
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status_mapping")
    @Expose
    private Integer statusMapping;
    @SerializedName("list_insurance")
    @Expose
    private List<GetInsurance> listInsurance = null;
}
