/*
 * Gson result of a category search: status, message and the matching GetSearchCategoryList items.
 * The field keeps its JSON name, so its Lombok getter is getList_category.
 */
package com.garlero.atrans.retrofit.response;

import com.garlero.atrans.retrofit.object.GetSearchCategoryList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class ApiGetSearchCategoryList {
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("list_category")
    @Expose
    private List<GetSearchCategoryList> list_category = null;
}
