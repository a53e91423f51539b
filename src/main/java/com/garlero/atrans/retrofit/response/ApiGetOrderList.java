/*
 * Gson result of the order list: a status and the orders. Lombok's @Data generates accessors for
 * both private fields.
 */
package com.garlero.atrans.retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class ApiGetOrderList {
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("list_order")
    @Expose
    private List<ListOrder> listOrder = null;
}
