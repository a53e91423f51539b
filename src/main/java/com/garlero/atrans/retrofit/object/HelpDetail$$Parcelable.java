/*
 * Wraps a HelpDetail so it can be passed through an Android Parcel. writeToParcel writes a flag,
 * -1 for a null object or 1 otherwise, and then question and answer. The Parcel constructor,
 * reached through CREATOR, reads the flag and, unless it is -1, builds a new HelpDetail from the
 * two Strings. getParcel returns the wrapped object.
 */
package com.garlero.atrans.retrofit.object;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class HelpDetail$$Parcelable implements Parcelable, ParcelWrapper<com.garlero.atrans.retrofit.object.HelpDetail> {

	public static final Creator$$12 CREATOR = new Creator$$12();

	private com.garlero.atrans.retrofit.object.HelpDetail helpDetail$$0;

	public HelpDetail$$Parcelable(Parcel parcel) {
		// Only -1 marks null; any other flag value leads to question and answer being read.
		helpDetail$$0 = parcel.readInt() == -1 ? null : readcom_andtechnology_atrans_retrofit_object_HelpDetail(parcel);
	}

	public HelpDetail$$Parcelable(com.garlero.atrans.retrofit.object.HelpDetail helpDetail$$0) {
		this.helpDetail$$0 = helpDetail$$0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		if (helpDetail$$0 == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writecom_andtechnology_atrans_retrofit_object_HelpDetail(helpDetail$$0, parcel, flags);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	private com.garlero.atrans.retrofit.object.HelpDetail readcom_andtechnology_atrans_retrofit_object_HelpDetail(
			android.os.Parcel parcel) {
		com.garlero.atrans.retrofit.object.HelpDetail helpDetail1;
		helpDetail1 = new com.garlero.atrans.retrofit.object.HelpDetail();
		// question is read before answer because the write method uses that order; reversing
		// either side would swap the two texts.
		helpDetail1.question = parcel.readString();
		helpDetail1.answer = parcel.readString();
		return helpDetail1;
	}

	private void writecom_andtechnology_atrans_retrofit_object_HelpDetail(
			com.garlero.atrans.retrofit.object.HelpDetail helpDetail, android.os.Parcel parcel, int flags) {
		parcel.writeString(helpDetail.question);
		parcel.writeString(helpDetail.answer);
	}

	@Override
	public com.garlero.atrans.retrofit.object.HelpDetail getParcel() {
		return helpDetail$$0;
	}

	public static final class Creator$$12 implements Parcelable.Creator<HelpDetail$$Parcelable> {
		@Override
		public HelpDetail$$Parcelable createFromParcel(Parcel parcel) {
			return new HelpDetail$$Parcelable(parcel);
		}

		@Override
		public HelpDetail$$Parcelable[] newArray(int size) {
			return new HelpDetail$$Parcelable[size];
		}
	}

}
