/*
 * Lets a PacketRent travel through an Android Parcel by writing an outer presence flag, then
 * price, name and id as strings, then the nullable Boolean check. Because check can be null, it
 * takes two ints: a presence flag, then 1 or 0 for its value. For example, check = TRUE writes 1
 * then 1, FALSE writes 1 then 0, and null writes only -1. The read helper mirrors this so all
 * three states survive.
 */
package com.garlero.atrans.retrofit.object;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class PacketRent$$Parcelable implements Parcelable, ParcelWrapper<PacketRent> {
    public static final Creator$$23 CREATOR = new Creator$$23();
    private PacketRent packetRent$$0;

    public static final class Creator$$23 implements Creator<PacketRent$$Parcelable> {
        public PacketRent$$Parcelable createFromParcel(Parcel parcel) {
            return new PacketRent$$Parcelable(parcel);
        }

        public PacketRent$$Parcelable[] newArray(int i) {
            return new PacketRent$$Parcelable[i];
        }
    }

    public PacketRent$$Parcelable(Parcel parcel) {
        PacketRent packetRent;
        // The outer object flag treats only -1 as null.
        if (parcel.readInt() == -1) {
            packetRent = null;
        } else {
            packetRent = readcom_andtechnology_atrans_retrofit_object_PacketRent(parcel);
        }
        this.packetRent$$0 = packetRent;
    }

    public PacketRent$$Parcelable(PacketRent packetRent) {
        this.packetRent$$0 = packetRent;
    }

    public void writeToParcel(Parcel parcel, int i) {
        if (this.packetRent$$0 == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(1);
        writecom_andtechnology_atrans_retrofit_object_PacketRent(this.packetRent$$0, parcel, i);
    }

    private PacketRent readcom_andtechnology_atrans_retrofit_object_PacketRent(Parcel parcel) {
        Boolean check;
        PacketRent packetRent = new PacketRent();
        // The strings are read in the order price, name, id, matching the writes, and the check
        // pair comes last.
        packetRent.price = parcel.readString();
        packetRent.name = parcel.readString();
        packetRent.id = parcel.readString();
        // Any negative presence int means null. When the int is not negative, a second int
        // follows, where 1 reads as true and any other value as false.
        if (parcel.readInt() < 0) {
            check = null;
        } else {
            boolean isChecked;
            if (parcel.readInt() == 1) {
                isChecked = true;
            } else {
                isChecked = false;
            }
            check = Boolean.valueOf(isChecked);
        }
        packetRent.check = check;
        return packetRent;
    }

    private void writecom_andtechnology_atrans_retrofit_object_PacketRent(PacketRent packetRent, Parcel parcel, int i) {
        parcel.writeString(packetRent.price);
        parcel.writeString(packetRent.name);
        parcel.writeString(packetRent.id);
        // Returning right after -1 works only because check is the last field. Adding a field
        // after it would require writing that field before this early return.
        if (packetRent.check == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(1);
        parcel.writeInt(packetRent.check.booleanValue() ? 1 : 0);
    }

    /**
     * Returns the wrapped PacketRent, or null when null was wrapped or read.
     */
    public PacketRent getParcel() {
        return this.packetRent$$0;
    }

    public int describeContents() {
        return 0;
    }
}
