package com.garlero.atrans.retrofit.response;

import com.garlero.atrans.retrofit.object.DetailPrice;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * status and message come from ApiBasic; redeclaring them here would give Gson two fields with
 * the same JSON name.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ApiGetPrice extends ApiBasic {
    @SerializedName("detail_price")
    @Expose
    private DetailPrice detailPrice;
    /**
     * 1 in rush hours, when the higher price notice is shown.
     */
    @SerializedName("stat_jam_sibuk")
    @Expose
    private Integer statJamSibuk;
}
