/*
 * Gson result listing box packages, with status and message. The list stays null when
 * list_paket_box is absent, and Lombok @Data writes the getters.
 */
package com.garlero.atrans.retrofit.response;

import com.garlero.atrans.retrofit.object.GetPaketBox;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class ApiGetPaketBox {
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("list_paket_box")
    @Expose
    private List<GetPaketBox> listPaketBox = null;
}
