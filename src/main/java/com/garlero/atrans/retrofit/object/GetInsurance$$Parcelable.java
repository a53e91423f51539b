/*
 * Lets a GetInsurance travel through an Android Parcel. writeToParcel writes a presence marker and
 * then the three string fields, and the Parcel constructor, reached through CREATOR, reads them
 * back in the same order into a new GetInsurance. getParcel returns the wrapped object after
 * unparcelling.
 */
package com.garlero.atrans.retrofit.object;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class GetInsurance$$Parcelable implements Parcelable, ParcelWrapper<GetInsurance> {

    private GetInsurance getInsurance;

    public GetInsurance$$Parcelable(GetInsurance getInsurance) {
        this.getInsurance = getInsurance;
    }

    public static final Creator$$15 CREATOR = new Creator$$15();

    public GetInsurance$$Parcelable(Parcel parcel) {
        GetInsurance getInsurance;
        // A leading -1 marks a null GetInsurance, so an absent object is restored as null rather
        // than as an empty instance.
        if (parcel.readInt() == -1) {
            getInsurance = null;
        } else {
            getInsurance = readGetInsurance(parcel);
        }
        this.getInsurance = getInsurance;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (getInsurance == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeGetInsurance(getInsurance, parcel, flags);
        }
    }

    /**
     * The read order must match writeGetInsurance: id_product, nilai_barang, then nilai_insurance.
     * All three are strings, so a mismatch would not fail; it would quietly put values in the
     * wrong fields.
     */
    private GetInsurance readGetInsurance(Parcel parcel) {
        GetInsurance getInsurance = new GetInsurance();
        getInsurance.id_product = parcel.readString();
        getInsurance.nilai_barang = parcel.readString();
        getInsurance.nilai_insurance = parcel.readString();
        return getInsurance;
    }

    private void writeGetInsurance(GetInsurance getInsurance, Parcel parcel, int flags) {
        parcel.writeString(getInsurance.id_product);
        parcel.writeString(getInsurance.nilai_barang);
        parcel.writeString(getInsurance.nilai_insurance);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public GetInsurance getParcel() {
        return getInsurance;
    }

    public static final class Creator$$15 implements Parcelable.Creator<GetInsurance$$Parcelable> {
        @Override
        public GetInsurance$$Parcelable createFromParcel(Parcel parcel) {
            return new GetInsurance$$Parcelable(parcel);
        }

        @Override
        public GetInsurance$$Parcelable[] newArray(int size) {
            return new GetInsurance$$Parcelable[size];
        }
    }
}
