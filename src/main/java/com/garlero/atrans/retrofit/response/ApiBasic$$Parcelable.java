/*
 * Wraps an ApiBasic so it can travel in an Android Parcel, and implements Parceler's ParcelWrapper
 * so getParcel hands the wrapped object back. writeToParcel writes a 1 or -1 presence marker and
 * then the seven fields. The Parcel constructor, reached through CREATOR, reads that marker and
 * rebuilds the object field by field, so reading and writing must keep the same field order.
 */
package com.garlero.atrans.retrofit.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ApiBasic$$Parcelable implements Parcelable, ParcelWrapper<ApiBasic> {

	private ApiBasic apiBasic$$0;

	public ApiBasic$$Parcelable(ApiBasic apiBasic$$2) {
		apiBasic$$0 = apiBasic$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$2, int flags) {
		// A null object is written as only -1 with no fields after it, and the Parcel constructor
		// turns that back into null.
		if (apiBasic$$0 == null) {
			parcel$$2.writeInt(-1);
		} else {
			parcel$$2.writeInt(1);
			writecom_andtechnology_atrans_retrofit_response_ApiBasic(apiBasic$$0, parcel$$2, flags);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Reads fields in exactly the order the write method writes them: image, id, message, title,
	 * value, order_id, then status. Reordering either side shifts every later value into the wrong
	 * field.
	 */
	private ApiBasic readcom_andtechnology_atrans_retrofit_response_ApiBasic(Parcel parcel$$2) {
		ApiBasic apiBasic$$1 = new ApiBasic();
		String string$$2 = parcel$$2.readString();
		apiBasic$$1.image = string$$2;
		String string$$3 = parcel$$2.readString();
		apiBasic$$1.id = string$$3;
		String string$$4 = parcel$$2.readString();
		apiBasic$$1.message = string$$4;
		String string$$6 = parcel$$2.readString();
		apiBasic$$1.title = string$$6;
		String string$$8 = parcel$$2.readString();
		apiBasic$$1.value = string$$8;
		String string$$10 = parcel$$2.readString();
		apiBasic$$1.order_id = string$$10;
		int int$$2 = parcel$$2.readInt();
		apiBasic$$1.status = int$$2;
		return apiBasic$$1;
	}

	private void writecom_andtechnology_atrans_retrofit_response_ApiBasic(ApiBasic apiBasic$$3, Parcel parcel$$4, int flags$$1) {
		parcel$$4.writeString(apiBasic$$3.image);
		parcel$$4.writeString(apiBasic$$3.id);
		parcel$$4.writeString(apiBasic$$3.message);
		parcel$$4.writeString(apiBasic$$3.title);
		parcel$$4.writeString(apiBasic$$3.value);
		parcel$$4.writeString(apiBasic$$3.order_id);
		parcel$$4.writeInt(apiBasic$$3.status);
	}

	@Override
	public ApiBasic getParcel() {
		return apiBasic$$0;
	}

	/**
	 * Android looks up this static field by the name CREATOR to rebuild the wrapper on the
	 * receiving side.
	 */
	public static final Creator$$3 CREATOR = new Creator$$3();

	public static final class Creator$$3 implements Parcelable.Creator<ApiBasic$$Parcelable> {
		@Override
		public ApiBasic$$Parcelable createFromParcel(Parcel parcel) {
			return new ApiBasic$$Parcelable(parcel);
		}

		@Override
		public ApiBasic$$Parcelable[] newArray(int size) {
			return new ApiBasic$$Parcelable[size];
		}
	}

	public ApiBasic$$Parcelable(Parcel parcel$$4) {
		// Consumes the presence marker first; any value other than -1 means the fields follow.
		apiBasic$$0 = parcel$$4.readInt() == -1 ? null : readcom_andtechnology_atrans_retrofit_response_ApiBasic(parcel$$4);
	}

}
