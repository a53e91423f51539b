/*
 * Wraps a ListFoodNonRecent so Android can pass it through a Parcel, in the form Parceler's
 * ParcelWrapper expects. Writing puts a presence flag first, -1 for null or 1 otherwise, and then
 * the four String fields. Reading checks that flag and rebuilds a new object field by field in the
 * same order. CREATOR is the entry point Android uses to rebuild wrappers from a Parcel, and
 * getParcel hands back the wrapped object.
 */
package com.garlero.atrans.retrofit.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ListFoodNonRecent$$Parcelable implements Parcelable, ParcelWrapper<com.garlero.atrans.retrofit.response.ListFoodNonRecent> {

    /**
     * Android looks up this static CREATOR field to unparcel the wrapper, and the field delegates
     * to the Parcel constructor.
     */
    public static final Creator$$0 CREATOR = new Creator$$0();
    private com.garlero.atrans.retrofit.response.ListFoodNonRecent listFoodNonRecent;

    public ListFoodNonRecent$$Parcelable(android.os.Parcel parcel) {
        // Any flag value other than -1 is treated as a present object.
        if(parcel.readInt() == -1) {
            this.listFoodNonRecent = null;
        } else {
            this.listFoodNonRecent = readcom_andtechnology_atrans_retrofit_response_ListFoodNonRecent(parcel);
        }
    }

    public ListFoodNonRecent$$Parcelable(com.garlero.atrans.retrofit.response.ListFoodNonRecent listFoodNonRecent) {
        this.listFoodNonRecent = listFoodNonRecent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // The Parcel constructor reads this flag first, so both sides must agree that -1 means
        // null.
        if(listFoodNonRecent == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writecom_andtechnology_atrans_retrofit_response_ListFoodNonRecent(listFoodNonRecent , parcel, flags);
        }
    }

    private com.garlero.atrans.retrofit.response.ListFoodNonRecent readcom_andtechnology_atrans_retrofit_response_ListFoodNonRecent(android.os.Parcel parcel) {
        com.garlero.atrans.retrofit.response.ListFoodNonRecent listFoodNonRecent;
        listFoodNonRecent = new com.garlero.atrans.retrofit.response.ListFoodNonRecent();
        // Reads must follow the write order below exactly: foodName, distance, merchantId,
        // merchantFoodId. Swapping two lines would silently put values into the wrong fields.
        listFoodNonRecent.foodName = parcel.readString();
        listFoodNonRecent.distance = parcel.readString();
        listFoodNonRecent.merchantId = parcel.readString();
        listFoodNonRecent.merchantFoodId = parcel.readString();
        return listFoodNonRecent;
    }

    private void writecom_andtechnology_atrans_retrofit_response_ListFoodNonRecent(com.garlero.atrans.retrofit.response.ListFoodNonRecent listFoodNonRecent, android.os.Parcel parcel, int flags) {
        parcel.writeString(listFoodNonRecent.foodName);
        parcel.writeString(listFoodNonRecent.distance);
        parcel.writeString(listFoodNonRecent.merchantId);
        parcel.writeString(listFoodNonRecent.merchantFoodId);
    }

    @Override
    public com.garlero.atrans.retrofit.response.ListFoodNonRecent getParcel() {
        return listFoodNonRecent;
    }

    public static final class Creator$$0 implements Parcelable.Creator<ListFoodNonRecent$$Parcelable> {
        @Override
        public ListFoodNonRecent$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new ListFoodNonRecent$$Parcelable(parcel);
        }

        @Override
        public ListFoodNonRecent$$Parcelable[] newArray(int size) {
            return new ListFoodNonRecent$$Parcelable[size];
        }
    }
}
