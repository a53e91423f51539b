/*
 * Holds a food category's id and name, mapped from JSON by Gson using the keys in @SerializedName.
 * Lombok's @Data adds accessors, and @Parcel pairs it with FoodCategory$$Parcelable.
 */
package com.garlero.atrans.retrofit.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;

@Data
@Parcel
public class FoodCategory {
    @Expose
    @SerializedName("food_category_id")
    String foodCategoryId;
    @Expose
    @SerializedName("name_category")
    String nameCategory;

    public boolean canEqual(Object o) {
        return o instanceof FoodCategory;
    }
}
