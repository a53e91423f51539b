/*
 * Gson result of the merchant info request: the merchant's id, name, address, banner, coordinates,
 * menu, categories and opening hours. The @Parcel annotation and the package-private fields let
 * ApiGetMerchantInfo$$Parcelable read and write each field directly. That wrapper copies only the
 * fields it names.
 */
package com.garlero.atrans.retrofit.response;

import com.garlero.atrans.retrofit.object.Food;
import com.garlero.atrans.retrofit.object.FoodCategory;
import com.garlero.atrans.retrofit.object.ListOperationHours;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import java.util.List;

import lombok.Data;

/**
 * Passed between screens with Parcels.wrap, so the fields are package-private for
 * ApiGetMerchantInfo$$Parcelable.
 */
@Parcel
@Data
public class ApiGetMerchantInfo {
    /**
     * A primitive, so a JSON answer without status leaves it at 0.
     */
    @SerializedName("status")
    @Expose
    int status;
    @SerializedName("message")
    @Expose
    String message;
    @SerializedName("merchant_id")
    @Expose
    String merchantId;
    @SerializedName("merchant_name")
    @Expose
    String merchantName;
    @SerializedName("address")
    @Expose
    String address;
    @SerializedName("banner_image")
    @Expose
    String bannerImage;
    /**
     * The serialized name must match the server's key exactly as spelled. The boxed Double stays
     * null when the key is absent, and the wrapper writes a -1 marker for it.
     */
    @SerializedName("lattitude")
    @Expose
    Double lattitude;
    @SerializedName("longitude")
    @Expose
    Double longitude;
    /**
     * The whole menu; each tab shows the foods whose foodCategoryId matches its category.
     */
    @SerializedName("food")
    @Expose
    List<Food> food = null;
    /**
     * Null when the JSON has no list_category key; the wrapper keeps that null apart from an empty
     * list.
     */
    @SerializedName("list_category")
    @Expose
    List<FoodCategory> listCategory = null;
    @SerializedName("list_operation_hours")
    @Expose
    List<ListOperationHours> listOperationHours = null;
}
