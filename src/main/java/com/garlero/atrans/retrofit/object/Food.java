/*
 * Holds one food item mapped from JSON by Gson: each @SerializedName names the JSON key and
 * @Expose includes the field. @Parcel pairs it with Food$$Parcelable, and Lombok's @Data supplies
 * accessors, equals and hashCode.
 */
package com.garlero.atrans.retrofit.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;

@Data
@Parcel
public class Food {
    @Expose
    @SerializedName("merchant_food_id")
    public String merchantFoodId;
    @Expose
    @SerializedName("food_category_id")
    public String foodCategoryId;
    @Expose
    @SerializedName("food_name")
    public String foodName;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("price")
    public String price;
    @Expose
    @SerializedName("last_update")
    public String lastUpdate;
    @Expose
    @SerializedName("banner_image")
    public String bannerImage;
    @Expose
    @SerializedName("qty")
    public int qty;

    /**
     * Lombok's generated equals calls canEqual, so an object can equal a Food only if it is an
     * instance of Food.
     */
    public boolean canEqual(Object o) {
        return o instanceof Food;
    }
}
