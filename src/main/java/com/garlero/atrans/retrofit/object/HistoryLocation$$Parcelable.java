/*
 * Wraps a HistoryLocation so it can be passed through an Android Parcel. writeToParcel writes a
 * presence flag, then note, latitude, longtitude, location and type. The Parcel constructor,
 * reached through CREATOR, reads them back in that order into a new object. Each of the two Double
 * fields carries its own null flag, so an entry with text but no coordinates survives the round
 * trip.
 */
package com.garlero.atrans.retrofit.object;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class HistoryLocation$$Parcelable implements Parcelable, ParcelWrapper<com.garlero.atrans.retrofit.object.HistoryLocation> {

	public static final Creator$$13 CREATOR = new Creator$$13();

	private com.garlero.atrans.retrofit.object.HistoryLocation historyLocation$$0;

	public HistoryLocation$$Parcelable(Parcel parcel) {
		// A -1 flag means the whole object was null, and no fields follow.
		historyLocation$$0 = parcel.readInt() == -1 ? null : readcom_andtechnology_atrans_retrofit_object_HistoryLocation(parcel);
	}

	public HistoryLocation$$Parcelable(com.garlero.atrans.retrofit.object.HistoryLocation historyLocation$$0) {
		this.historyLocation$$0 = historyLocation$$0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		if (historyLocation$$0 == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writecom_andtechnology_atrans_retrofit_object_HistoryLocation(historyLocation$$0, parcel, flags);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	private com.garlero.atrans.retrofit.object.HistoryLocation readcom_andtechnology_atrans_retrofit_object_HistoryLocation(
			android.os.Parcel parcel) {
		com.garlero.atrans.retrofit.object.HistoryLocation historyLocation1;
		historyLocation1 = new com.garlero.atrans.retrofit.object.HistoryLocation();
		historyLocation1.note = parcel.readString();
		// Each coordinate comes after an int: the write side puts -1 for null or 1 before the
		// double, so a negative flag gives null and the double is read only when one was written.
		historyLocation1.latitude = parcel.readInt() < 0 ? null : parcel.readDouble();
		historyLocation1.longtitude = parcel.readInt() < 0 ? null : parcel.readDouble();
		historyLocation1.location = parcel.readString();
		historyLocation1.type = parcel.readString();
		return historyLocation1;
	}

	private void writecom_andtechnology_atrans_retrofit_object_HistoryLocation(
			com.garlero.atrans.retrofit.object.HistoryLocation historyLocation, android.os.Parcel parcel, int flags) {
		parcel.writeString(historyLocation.note);
		// A boxed Double can be null, so a flag is needed; calling writeDouble with a null value
		// would fail when it is unboxed.
		if (historyLocation.latitude == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			parcel.writeDouble(historyLocation.latitude);
		}
		if (historyLocation.longtitude == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			parcel.writeDouble(historyLocation.longtitude);
		}
		parcel.writeString(historyLocation.location);
		parcel.writeString(historyLocation.type);
	}

	@Override
	public com.garlero.atrans.retrofit.object.HistoryLocation getParcel() {
		return historyLocation$$0;
	}

	public static final class Creator$$13 implements Parcelable.Creator<HistoryLocation$$Parcelable> {
		@Override
		public HistoryLocation$$Parcelable createFromParcel(Parcel parcel) {
			return new HistoryLocation$$Parcelable(parcel);
		}

		@Override
		public HistoryLocation$$Parcelable[] newArray(int size) {
			return new HistoryLocation$$Parcelable[size];
		}
	}

}
