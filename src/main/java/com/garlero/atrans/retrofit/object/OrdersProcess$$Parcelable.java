/*
 * Lets an OrdersProcess travel through an Android Parcel by writing a presence flag and then its
 * three strings, and rebuilding a new object from the same sequence. The layout is an int flag (-1
 * for null, 1 otherwise), then date, address and status. The read and write helpers must stay in
 * matching order, because a Parcel holds values by position only.
 */
package com.garlero.atrans.retrofit.object;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class OrdersProcess$$Parcelable implements Parcelable, ParcelWrapper<OrdersProcess> {
    /**
     * Android looks up this static CREATOR field by name to recreate the wrapper when reading a
     * Parcel.
     */
    public static final Creator$$18 CREATOR = new Creator$$18();
    private OrdersProcess ordersProcess$$0;

    public static final class Creator$$18 implements Creator<OrdersProcess$$Parcelable> {
        public OrdersProcess$$Parcelable createFromParcel(Parcel parcel) {
            return new OrdersProcess$$Parcelable(parcel);
        }

        public OrdersProcess$$Parcelable[] newArray(int i) {
            return new OrdersProcess$$Parcelable[i];
        }
    }

    public OrdersProcess$$Parcelable(Parcel parcel) {
        OrdersProcess ordersProcess;
        // Only -1 is treated as null. Any other value is read as a present object.
        if (parcel.readInt() == -1) {
            ordersProcess = null;
        } else {
            ordersProcess = readcom_andtechnology_atrans_retrofit_object_OrdersProcess(parcel);
        }
        this.ordersProcess$$0 = ordersProcess;
    }

    public OrdersProcess$$Parcelable(OrdersProcess ordersProcess) {
        this.ordersProcess$$0 = ordersProcess;
    }

    public void writeToParcel(Parcel parcel, int i) {
        if (this.ordersProcess$$0 == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(1);
        writecom_andtechnology_atrans_retrofit_object_OrdersProcess(this.ordersProcess$$0, parcel, i);
    }

    private OrdersProcess readcom_andtechnology_atrans_retrofit_object_OrdersProcess(Parcel parcel) {
        OrdersProcess ordersProcess = new OrdersProcess();
        // The field order date, address, status must match the write helper below, or each value
        // would be stored in the wrong field.
        ordersProcess.date = parcel.readString();
        ordersProcess.address = parcel.readString();
        ordersProcess.status = parcel.readString();
        return ordersProcess;
    }

    /**
     * The flags argument i is unused. Null strings are written as null and read back as null.
     */
    private void writecom_andtechnology_atrans_retrofit_object_OrdersProcess(OrdersProcess ordersProcess, Parcel parcel, int i) {
        parcel.writeString(ordersProcess.date);
        parcel.writeString(ordersProcess.address);
        parcel.writeString(ordersProcess.status);
    }

    public OrdersProcess getParcel() {
        return this.ordersProcess$$0;
    }

    public int describeContents() {
        return 0;
    }
}
