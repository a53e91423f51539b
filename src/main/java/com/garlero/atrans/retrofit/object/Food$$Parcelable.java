/*
 * Lets a Food travel through an Android Parcel. writeToParcel writes a presence marker and then
 * every field, and the Parcel constructor, reached through CREATOR, reads them back in the same
 * order into a new Food. getParcel returns the wrapped object, so callers wrap a Food, parcel it,
 * and unwrap it on the other side.
 */
package com.garlero.atrans.retrofit.object;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Food$$Parcelable implements Parcelable, ParcelWrapper<Food> {

    private Food food;

    public Food$$Parcelable(Food food) {
        this.food = food;
    }

    public static final Creator$$14 CREATOR = new Creator$$14();

    public Food$$Parcelable(Parcel parcel) {
        Food food;
        // A leading -1 marks a null Food, so an absent object comes back as null rather than as an
        // empty Food with default fields.
        if (parcel.readInt() == -1) {
            food = null;
        } else {
            food = readFood(parcel);
        }
        this.food = food;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (food == null) {
            parcel.writeInt(-1);
        } else {
            // Any marker other than -1 counts as present; 1 is written here, and readFood then
            // consumes the fields.
            parcel.writeInt(1);
            writeFood(food, parcel, flags);
        }
    }

    /**
     * A Parcel carries no field names, so these reads must match writeFood's order and types
     * exactly. Swapping two lines would shift every later value, and qty would then be read from
     * string data.
     */
    private Food readFood(Parcel parcel) {
        Food food = new Food();
        food.bannerImage = parcel.readString();
        food.foodName = parcel.readString();
        food.foodCategoryId = parcel.readString();
        food.price = parcel.readString();
        food.lastUpdate = parcel.readString();
        food.qty = parcel.readInt();
        food.merchantFoodId = parcel.readString();
        food.description = parcel.readString();
        food.status = parcel.readString();
        return food;
    }

    private void writeFood(Food food, Parcel parcel, int flags) {
        parcel.writeString(food.bannerImage);
        parcel.writeString(food.foodName);
        parcel.writeString(food.foodCategoryId);
        parcel.writeString(food.price);
        parcel.writeString(food.lastUpdate);
        parcel.writeInt(food.qty);
        parcel.writeString(food.merchantFoodId);
        parcel.writeString(food.description);
        parcel.writeString(food.status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Food getParcel() {
        return food;
    }

    public static final class Creator$$14 implements Parcelable.Creator<Food$$Parcelable> {
        @Override
        public Food$$Parcelable createFromParcel(Parcel parcel) {
            return new Food$$Parcelable(parcel);
        }

        @Override
        public Food$$Parcelable[] newArray(int size) {
            return new Food$$Parcelable[size];
        }
    }
}
