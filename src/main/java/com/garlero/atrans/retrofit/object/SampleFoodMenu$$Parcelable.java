/*
 * Lets a SampleFoodMenu travel through an Android Parcel, and through Parceler's ParcelWrapper,
 * where getParcel returns the wrapped object. writeToParcel writes a presence marker and then the
 * five fields. The Parcel constructor, which Android reaches through CREATOR, reads the marker and
 * the fields back in the same sequence. A Parcel carries no field names, so the write and read
 * methods must keep the same field order and types.
 */
package com.garlero.atrans.retrofit.object;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class SampleFoodMenu$$Parcelable implements Parcelable, ParcelWrapper<com.garlero.atrans.retrofit.object.SampleFoodMenu> {

    private com.garlero.atrans.retrofit.object.SampleFoodMenu sampleFoodMenu$$0;

    public SampleFoodMenu$$Parcelable(com.garlero.atrans.retrofit.object.SampleFoodMenu sampleFoodMenu$$2) {
        sampleFoodMenu$$0 = sampleFoodMenu$$2;
    }

    /**
     * A -1 marker encodes a null menu and 1 a present one. The reading constructor checks only for
     * -1.
     */
    @Override public void writeToParcel(Parcel parcel$$0, int flags) {
        if (sampleFoodMenu$$0 == null) {
            parcel$$0.writeInt(-1);
        } else {
            parcel$$0.writeInt(1);
            writeSampleFoodMenu(sampleFoodMenu$$0, parcel$$0, flags);
        }
    }

    /**
     * The order is image, harga, qty, name, id, mirrored by readSampleFoodMenu. Any mismatch would
     * put values into the wrong fields or read a string slot as an int.
     */
    private void writeSampleFoodMenu(com.garlero.atrans.retrofit.object.SampleFoodMenu sampleFoodMenu$$1, Parcel parcel$$1, int flags) {
        parcel$$1.writeString(sampleFoodMenu$$1.image);
        parcel$$1.writeString(sampleFoodMenu$$1.harga);
        parcel$$1.writeInt(sampleFoodMenu$$1.qty);
        parcel$$1.writeString(sampleFoodMenu$$1.name);
        parcel$$1.writeString(sampleFoodMenu$$1.id);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public com.garlero.atrans.retrofit.object.SampleFoodMenu getParcel() {
        return sampleFoodMenu$$0;
    }

    /**
     * Android finds this static CREATOR field to rebuild instances of this class from a Parcel.
     */
    public static final Creator$$21 CREATOR = new Creator$$21();

    public static final class Creator$$21 implements Parcelable.Creator<SampleFoodMenu$$Parcelable> {
        @Override public SampleFoodMenu$$Parcelable[] newArray(int size) {
            return new SampleFoodMenu$$Parcelable[size];
        }

        @Override public SampleFoodMenu$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new SampleFoodMenu$$Parcelable(parcel$$1);
        }
    }

    /**
     * For example, a leading -1 leaves getParcel returning null. A leading 1 builds a new
     * SampleFoodMenu from the next five values.
     */
    public SampleFoodMenu$$Parcelable(Parcel parcel$$2) {
        com.garlero.atrans.retrofit.object.SampleFoodMenu sampleFoodMenu$$3;
        if (parcel$$2.readInt() == -1) {
            sampleFoodMenu$$3 = null;
        } else {
            sampleFoodMenu$$3 = readSampleFoodMenu(parcel$$2);
        }
        sampleFoodMenu$$0 = sampleFoodMenu$$3;
    }

    /**
     * The fields are assigned directly because they are package-private in SampleFoodMenu, which
     * shares this package.
     */
    private com.garlero.atrans.retrofit.object.SampleFoodMenu readSampleFoodMenu(Parcel parcel$$3) {
        com.garlero.atrans.retrofit.object.SampleFoodMenu sampleFoodMenu$$4 = new com.garlero.atrans.retrofit.object.SampleFoodMenu();
        sampleFoodMenu$$4.image = parcel$$3.readString();
        sampleFoodMenu$$4.harga = parcel$$3.readString();
        sampleFoodMenu$$4.qty = parcel$$3.readInt();
        sampleFoodMenu$$4.name = parcel$$3.readString();
        sampleFoodMenu$$4.id = parcel$$3.readString();
        return sampleFoodMenu$$4;
    }
}
