/*
 * Carries a ListMerchantRecent through an Android Parcel. writeToParcel writes a presence flag and
 * then distance, merchantId and merchantName. The Parcel constructor reads the flag and rebuilds
 * the object from those strings. CREATOR lets the platform recreate wrappers, and getParcel
 * returns the held object.
 */
package com.garlero.atrans.retrofit.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ListMerchantRecent$$Parcelable implements Parcelable, ParcelWrapper<ListMerchantRecent>
{


  /**
   * Android looks up this static field by name to unparcel wrappers.
   */
  public static final Creator$$1 CREATOR = new Creator$$1();
  private ListMerchantRecent listMerchantRecent;

  public ListMerchantRecent$$Parcelable(Parcel parcel)
  {
    // -1 marks a null value
    this.listMerchantRecent = ((parcel.readInt() == -1) ? null : readListMerchantRecent(parcel));
  }

  public ListMerchantRecent$$Parcelable(ListMerchantRecent recent)
  {
    this.listMerchantRecent = recent;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    // Null is encoded as -1 with no strings after it; the reading constructor treats -1 as null
    // and reads nothing more.
    if (listMerchantRecent == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      writeListMerchantRecent(listMerchantRecent, parcel, flags);
    }
  }

  private ListMerchantRecent readListMerchantRecent(Parcel parcel)
  {
    ListMerchantRecent recent = new ListMerchantRecent();
    // Strings come back by position, so this order must match writeListMerchantRecent field for
    // field.
    recent.distance = parcel.readString();
    recent.merchantId = parcel.readString();
    recent.merchantName = parcel.readString();
    return recent;
  }

  private void writeListMerchantRecent(ListMerchantRecent recent, Parcel parcel, int flags)
  {
    parcel.writeString(recent.distance);
    parcel.writeString(recent.merchantId);
    parcel.writeString(recent.merchantName);
  }

  public int describeContents()
  {
    return 0;
  }

  public ListMerchantRecent getParcel()
  {
    return listMerchantRecent;
  }

  public static final class Creator$$1 implements Creator<ListMerchantRecent$$Parcelable>
  {


    public ListMerchantRecent$$Parcelable createFromParcel(Parcel parcel)
    {
      return new ListMerchantRecent$$Parcelable(parcel);
    }

    public ListMerchantRecent$$Parcelable[] newArray(int size)
    {
      return new ListMerchantRecent$$Parcelable[size];
    }
  }

}
