/*
 * Wraps a GetSearchMerchantList so it can travel in an Android Parcel, for example inside an
 * Intent or Bundle. writeToParcel writes a presence flag and then the eight String fields in a
 * fixed order. The Parcel constructor, reached through CREATOR, reads the flag and the fields back
 * in that same order into a fresh object. getParcel hands the wrapped object back, so a caller
 * wraps, ships and then unwraps.
 */
package com.garlero.atrans.retrofit.object;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class GetSearchMerchantList$$Parcelable implements Parcelable, ParcelWrapper<com.garlero.atrans.retrofit.object.GetSearchMerchantList> {

	/**
	 * Android looks up this static field by the name CREATOR when it rebuilds the wrapper from a
	 * Parcel, so renaming it breaks unparceling.
	 */
	public static final Creator$$9 CREATOR = new Creator$$9();

	private com.garlero.atrans.retrofit.object.GetSearchMerchantList getSearchMerchantList$$0;

	public GetSearchMerchantList$$Parcelable(Parcel parcel) {
		// A leading -1 means the wrapped object was null, so no field data follows and nothing
		// more is read.
		getSearchMerchantList$$0 = parcel.readInt() == -1 ? null : readcom_andtechnology_atrans_retrofit_object_GetSearchMerchantList(parcel);
	}

	public GetSearchMerchantList$$Parcelable(com.garlero.atrans.retrofit.object.GetSearchMerchantList getSearchMerchantList$$0) {
		this.getSearchMerchantList$$0 = getSearchMerchantList$$0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		if (getSearchMerchantList$$0 == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writecom_andtechnology_atrans_retrofit_object_GetSearchMerchantList(getSearchMerchantList$$0, parcel, flags);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The read order here must match the write method exactly, because Parcel strings carry no
	 * names; swapping two reads would, for example, put the distance text into address.
	 */
	private com.garlero.atrans.retrofit.object.GetSearchMerchantList readcom_andtechnology_atrans_retrofit_object_GetSearchMerchantList(
			android.os.Parcel parcel) {
		com.garlero.atrans.retrofit.object.GetSearchMerchantList getSearchMerchantList1;
		getSearchMerchantList1 = new com.garlero.atrans.retrofit.object.GetSearchMerchantList();
		getSearchMerchantList1.address = parcel.readString();
		getSearchMerchantList1.distance = parcel.readString();
		getSearchMerchantList1.start_operation = parcel.readString();
		getSearchMerchantList1.merchant_name = parcel.readString();
		getSearchMerchantList1.merchant_id = parcel.readString();
		getSearchMerchantList1.banner_image = parcel.readString();
		getSearchMerchantList1.end_operation = parcel.readString();
		getSearchMerchantList1.open_close = parcel.readString();
		return getSearchMerchantList1;
	}

	private void writecom_andtechnology_atrans_retrofit_object_GetSearchMerchantList(
			com.garlero.atrans.retrofit.object.GetSearchMerchantList getSearchMerchantList, android.os.Parcel parcel, int flags) {
		// Null Strings are allowed here, since Parcel.writeString records a null and readString
		// gives it back as null.
		parcel.writeString(getSearchMerchantList.address);
		parcel.writeString(getSearchMerchantList.distance);
		parcel.writeString(getSearchMerchantList.start_operation);
		parcel.writeString(getSearchMerchantList.merchant_name);
		parcel.writeString(getSearchMerchantList.merchant_id);
		parcel.writeString(getSearchMerchantList.banner_image);
		parcel.writeString(getSearchMerchantList.end_operation);
		parcel.writeString(getSearchMerchantList.open_close);
	}

	@Override
	public com.garlero.atrans.retrofit.object.GetSearchMerchantList getParcel() {
		return getSearchMerchantList$$0;
	}

	public static final class Creator$$9 implements Parcelable.Creator<GetSearchMerchantList$$Parcelable> {
		@Override
		public GetSearchMerchantList$$Parcelable createFromParcel(Parcel parcel) {
			return new GetSearchMerchantList$$Parcelable(parcel);
		}

		@Override
		public GetSearchMerchantList$$Parcelable[] newArray(int size) {
			return new GetSearchMerchantList$$Parcelable[size];
		}
	}

}
