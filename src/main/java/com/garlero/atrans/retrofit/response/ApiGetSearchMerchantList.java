/*
 * Gson result of a merchant search: status, message and the matching GetSearchMerchantList items.
 * The field keeps its JSON name, so its Lombok getter is getList_merchant.
 */
package com.garlero.atrans.retrofit.response;

import com.garlero.atrans.retrofit.object.GetSearchMerchantList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class ApiGetSearchMerchantList {
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("list_merchant")
    @Expose
    private List<GetSearchMerchantList> list_merchant = null;
}
