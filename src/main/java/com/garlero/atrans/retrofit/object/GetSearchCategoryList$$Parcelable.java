/*
 * Carries a GetSearchCategoryList across an Android Parcel by writing a marker int and then its
 * three string fields. The CREATOR and the Parcel constructor read them back in the same order.
 * getParcel returns the restored object, or null when the marker was -1.
 */
package com.garlero.atrans.retrofit.object;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class GetSearchCategoryList$$Parcelable implements Parcelable, ParcelWrapper<GetSearchCategoryList> {

private GetSearchCategoryList searchCategoryList;

public GetSearchCategoryList$$Parcelable(GetSearchCategoryList searchCategoryList$$2) {
  searchCategoryList = searchCategoryList$$2;
}

@Override
public int describeContents() {
  return 0;
}

@Override
public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
  // -1 records a null object and no strings follow; 1 means three strings follow.
  if (searchCategoryList == null) {
    parcel$$0.writeInt(-1);
  } else {
    parcel$$0.writeInt(1);
    // The order is image, name, id, which differs from the declaration order. The reader must keep
    // this same order, or values land in the wrong fields.
    parcel$$0.writeString(searchCategoryList.image);
    parcel$$0.writeString(searchCategoryList.name);
    parcel$$0.writeString(searchCategoryList.id);
  }
}

public static final Creator$$19 CREATOR = new Creator$$19();

public static final class Creator$$19 implements Parcelable.Creator<GetSearchCategoryList$$Parcelable> {
  @Override
  public GetSearchCategoryList$$Parcelable createFromParcel(Parcel parcel$$3) {
    return new GetSearchCategoryList$$Parcelable(parcel$$3);
  }

  @Override
  public GetSearchCategoryList$$Parcelable[] newArray(int size) {
    return new GetSearchCategoryList$$Parcelable[size];
  }
}

public GetSearchCategoryList$$Parcelable(android.os.Parcel parcel$$4) {
  // Only -1 restores null; any other marker reads the three strings.
  if (parcel$$4.readInt() == -1) {
    searchCategoryList = null;
  } else {
    searchCategoryList = readcom_andtechnology_atrans_retrofit_object_GetSearchCategoryList(parcel$$4);
  }
}

private GetSearchCategoryList readcom_andtechnology_atrans_retrofit_object_GetSearchCategoryList(android.os.Parcel parcel$$5) {
  GetSearchCategoryList searchCategoryList$$0 = new GetSearchCategoryList();
  searchCategoryList$$0.image = parcel$$5.readString();
  searchCategoryList$$0.name = parcel$$5.readString();
  searchCategoryList$$0.id = parcel$$5.readString();
  return searchCategoryList$$0;
}

@Override
public GetSearchCategoryList getParcel() {
  return searchCategoryList;
}
}
