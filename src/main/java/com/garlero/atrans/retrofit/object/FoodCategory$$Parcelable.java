/*
 * Lets a FoodCategory travel through an Android Parcel. writeToParcel writes a presence marker and
 * then both fields, and the Parcel constructor, reached through CREATOR, rebuilds a new
 * FoodCategory from them. getParcel returns the wrapped object to the caller after unparcelling.
 */
package com.garlero.atrans.retrofit.object;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class FoodCategory$$Parcelable implements Parcelable, ParcelWrapper<FoodCategory> {

    private FoodCategory foodCategory;

    public FoodCategory$$Parcelable(FoodCategory foodCategory) {
        this.foodCategory = foodCategory;
    }

    public static final Creator$$10 CREATOR = new Creator$$10();

    public FoodCategory$$Parcelable(Parcel parcel) {
        FoodCategory foodCategory;
        // A leading -1 means the wrapped FoodCategory was null, so null comes back as null rather
        // than as an empty category.
        if (parcel.readInt() == -1) {
            foodCategory = null;
        } else {
            foodCategory = readFoodCategory(parcel);
        }
        this.foodCategory = foodCategory;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (foodCategory == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeFoodCategory(foodCategory, parcel, flags);
        }
    }

    /**
     * These reads must mirror writeFoodCategory exactly: id first, then name. Reversing one side
     * would silently swap the two strings on every round trip.
     */
    private FoodCategory readFoodCategory(Parcel parcel) {
        FoodCategory foodCategory = new FoodCategory();
        foodCategory.foodCategoryId = parcel.readString();
        foodCategory.nameCategory = parcel.readString();
        return foodCategory;
    }

    private void writeFoodCategory(FoodCategory foodCategory, Parcel parcel, int flags) {
        parcel.writeString(foodCategory.foodCategoryId);
        parcel.writeString(foodCategory.nameCategory);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public FoodCategory getParcel() {
        return foodCategory;
    }

    public static final class Creator$$10 implements Parcelable.Creator<FoodCategory$$Parcelable> {
        @Override
        public FoodCategory$$Parcelable createFromParcel(Parcel parcel) {
            return new FoodCategory$$Parcelable(parcel);
        }

        @Override
        public FoodCategory$$Parcelable[] newArray(int size) {
            return new FoodCategory$$Parcelable[size];
        }
    }
}
