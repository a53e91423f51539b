/*
 * Gson result of the reject reasons: status, message and the ReasonReject list, the element type
 * ListCancelOrderAdapter takes. The list is null when the key is absent.
 */
package com.garlero.atrans.retrofit.response;

import com.garlero.atrans.retrofit.object.ReasonReject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class ApiReasonReject {
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("reason_reject")
    @Expose
    private List<ReasonReject> reasonReject = null;
}
