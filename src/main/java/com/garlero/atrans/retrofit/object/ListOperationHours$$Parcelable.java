/*
 * Lets a ListOperationHours travel through an Android Parcel by writing a presence flag followed
 * by its three strings, and rebuilding a new object from the same sequence. The layout is an int
 * flag (-1 for null, 1 otherwise), then name_day, start_operation and end_operation. The read and
 * write helpers must keep this order in step, since Parcel values are positional and carry no
 * names.
 */
package com.garlero.atrans.retrofit.object;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ListOperationHours$$Parcelable implements Parcelable, ParcelWrapper<ListOperationHours> {
    /**
     * Android finds this static CREATOR field by name when unparcelling, so renaming or removing
     * it breaks reading.
     */
    public static final Creator$$20 CREATOR = new Creator$$20();
    private ListOperationHours listOperationHours$$0;

    public static final class Creator$$20 implements Creator<ListOperationHours$$Parcelable> {
        public ListOperationHours$$Parcelable createFromParcel(Parcel parcel) {
            return new ListOperationHours$$Parcelable(parcel);
        }

        public ListOperationHours$$Parcelable[] newArray(int i) {
            return new ListOperationHours$$Parcelable[i];
        }
    }

    public ListOperationHours$$Parcelable(Parcel parcel) {
        ListOperationHours listOperationHours;
        // Only -1 means null. Any other flag value, such as 0 or 1, leads to reading the three
        // strings.
        if (parcel.readInt() == -1) {
            listOperationHours = null;
        } else {
            listOperationHours = readcom_andtechnology_atrans_retrofit_object_ListOperationHours(parcel);
        }
        this.listOperationHours$$0 = listOperationHours;
    }

    public ListOperationHours$$Parcelable(ListOperationHours listOperationHours) {
        this.listOperationHours$$0 = listOperationHours;
    }

    public void writeToParcel(Parcel parcel, int i) {
        if (this.listOperationHours$$0 == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(1);
        writecom_andtechnology_atrans_retrofit_object_ListOperationHours(this.listOperationHours$$0, parcel, i);
    }

    private ListOperationHours readcom_andtechnology_atrans_retrofit_object_ListOperationHours(Parcel parcel) {
        ListOperationHours listOperationHours = new ListOperationHours();
        // Reads in exactly the order the write helper writes. Swapping any line here or there
        // shifts each value into the wrong field, for example a day name landing in
        // start_operation.
        listOperationHours.name_day = parcel.readString();
        listOperationHours.start_operation = parcel.readString();
        listOperationHours.end_operation = parcel.readString();
        return listOperationHours;
    }

    /**
     * The flags argument i is unused. writeString accepts null, and a null field reads back as
     * null.
     */
    private void writecom_andtechnology_atrans_retrofit_object_ListOperationHours(ListOperationHours listOperationHours, Parcel parcel, int i) {
        parcel.writeString(listOperationHours.name_day);
        parcel.writeString(listOperationHours.start_operation);
        parcel.writeString(listOperationHours.end_operation);
    }

    /**
     * Returns the wrapped object, which is null when null was wrapped or the flag read was -1.
     */
    public ListOperationHours getParcel() {
        return this.listOperationHours$$0;
    }

    public int describeContents() {
        return 0;
    }
}
