/*
 * Carries a ListFoodRecent through an Android Parcel. writeToParcel writes a presence flag
 * followed by four strings, and the Parcel constructor reads them back in the same order. CREATOR
 * lets the platform rebuild the wrapper, and getParcel returns the object it holds.
 */
package com.garlero.atrans.retrofit.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ListFoodRecent$$Parcelable implements Parcelable, ParcelWrapper<ListFoodRecent>
{


  /**
   * Android finds this static field by its name when it recreates wrappers from a Parcel.
   */
  public static final Creator$$2 CREATOR = new Creator$$2();
  private ListFoodRecent listFoodRecent;

  public ListFoodRecent$$Parcelable(Parcel parcel)
  {
    // -1 marks a null value
    this.listFoodRecent = ((parcel.readInt() == -1) ? null : readListFoodRecent(parcel));
  }

  public ListFoodRecent$$Parcelable(ListFoodRecent recent)
  {
    this.listFoodRecent = recent;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    // A null object is written as the flag -1 alone, so the reading constructor stops there and
    // holds null.
    if (listFoodRecent == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      writeListFoodRecent(listFoodRecent, parcel, flags);
    }
  }

  private ListFoodRecent readListFoodRecent(Parcel parcel)
  {
    ListFoodRecent recent = new ListFoodRecent();
    // Parcel strings carry no field names, so this order must match writeListFoodRecent exactly,
    // or values land silently in the wrong fields.
    recent.foodName = parcel.readString();
    recent.distance = parcel.readString();
    recent.merchantId = parcel.readString();
    recent.merchantFoodId = parcel.readString();
    return recent;
  }

  private void writeListFoodRecent(ListFoodRecent recent, Parcel parcel, int flags)
  {
    parcel.writeString(recent.foodName);
    parcel.writeString(recent.distance);
    parcel.writeString(recent.merchantId);
    parcel.writeString(recent.merchantFoodId);
  }

  public int describeContents()
  {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  public ListFoodRecent getParcel()
  {
    return listFoodRecent;
  }

  public static final class Creator$$2 implements Creator<ListFoodRecent$$Parcelable>
  {


    public ListFoodRecent$$Parcelable createFromParcel(Parcel parcel)
    {
      return new ListFoodRecent$$Parcelable(parcel);
    }

    public ListFoodRecent$$Parcelable[] newArray(int size)
    {
      return new ListFoodRecent$$Parcelable[size];
    }
  }

}
