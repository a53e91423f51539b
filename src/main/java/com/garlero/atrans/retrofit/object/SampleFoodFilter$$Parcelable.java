/*
 * Lets a SampleFoodFilter travel through an Android Parcel, and through Parceler's ParcelWrapper,
 * where getParcel hands the object back. writeToParcel writes a presence marker and then the five
 * fields. The Parcel constructor, which Android reaches through CREATOR, reads the marker and the
 * fields back in the same order. A Parcel carries no field names, so the write and read methods
 * must keep the same field order and types.
 */
package com.garlero.atrans.retrofit.object;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class SampleFoodFilter$$Parcelable implements Parcelable, ParcelWrapper<com.garlero.atrans.retrofit.object.SampleFoodFilter> {

    private com.garlero.atrans.retrofit.object.SampleFoodFilter sampleFoodFilter$$0;

    public SampleFoodFilter$$Parcelable(com.garlero.atrans.retrofit.object.SampleFoodFilter sampleFoodFilter$$2) {
        sampleFoodFilter$$0 = sampleFoodFilter$$2;
    }

    /**
     * The marker is -1 for a null filter and 1 otherwise. The reading constructor tests only for
     * -1, so any other value leads on to reading the fields.
     */
    @Override public void writeToParcel(Parcel parcel$$0, int flags) {
        if (sampleFoodFilter$$0 == null) {
            parcel$$0.writeInt(-1);
        } else {
            parcel$$0.writeInt(1);
            writeSampleFoodFilter(sampleFoodFilter$$0, parcel$$0, flags);
        }
    }

    /**
     * The order is distance, isRecent, name, id, type, the same as in readSampleFoodFilter.
     * Reordering one method without the other would shift every later value into the wrong field.
     */
    private void writeSampleFoodFilter(com.garlero.atrans.retrofit.object.SampleFoodFilter sampleFoodFilter$$1, Parcel parcel$$1, int flags) {
        parcel$$1.writeString(sampleFoodFilter$$1.distance);
        parcel$$1.writeInt(sampleFoodFilter$$1.isRecent);
        parcel$$1.writeString(sampleFoodFilter$$1.name);
        parcel$$1.writeString(sampleFoodFilter$$1.id);
        parcel$$1.writeString(sampleFoodFilter$$1.type);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public com.garlero.atrans.retrofit.object.SampleFoodFilter getParcel() {
        return sampleFoodFilter$$0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances of this class from a Parcel.
     */
    public static final Creator$$17 CREATOR = new Creator$$17();

    public static final class Creator$$17 implements Parcelable.Creator<SampleFoodFilter$$Parcelable> {
        @Override public SampleFoodFilter$$Parcelable[] newArray(int size) {
            return new SampleFoodFilter$$Parcelable[size];
        }

        @Override public SampleFoodFilter$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new SampleFoodFilter$$Parcelable(parcel$$1);
        }
    }

    /**
     * For example, a parcel that starts with -1 gives a wrapper whose getParcel returns null. One
     * that starts with 1 gets a new SampleFoodFilter filled from the next five values.
     */
    public SampleFoodFilter$$Parcelable(Parcel parcel$$2) {
        com.garlero.atrans.retrofit.object.SampleFoodFilter sampleFoodFilter$$3;
        if (parcel$$2.readInt() == -1) {
            sampleFoodFilter$$3 = null;
        } else {
            sampleFoodFilter$$3 = readSampleFoodFilter(parcel$$2);
        }
        sampleFoodFilter$$0 = sampleFoodFilter$$3;
    }

    /**
     * The fields are set directly, which works because SampleFoodFilter keeps them package-private
     * in this same package.
     */
    private com.garlero.atrans.retrofit.object.SampleFoodFilter readSampleFoodFilter(Parcel parcel$$3) {
        com.garlero.atrans.retrofit.object.SampleFoodFilter sampleFoodFilter$$4 = new com.garlero.atrans.retrofit.object.SampleFoodFilter();
        sampleFoodFilter$$4.distance = parcel$$3.readString();
        sampleFoodFilter$$4.isRecent = parcel$$3.readInt();
        sampleFoodFilter$$4.name = parcel$$3.readString();
        sampleFoodFilter$$4.id = parcel$$3.readString();
        sampleFoodFilter$$4.type = parcel$$3.readString();
        return sampleFoodFilter$$4;
    }
}
