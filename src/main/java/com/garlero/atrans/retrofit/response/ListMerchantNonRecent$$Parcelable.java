/*
 * Carries a ListMerchantNonRecent through an Android Parcel. writeToParcel writes a flag, 1 for
 * present and -1 for null, and then the three strings. The Parcel constructor checks the flag and
 * reads the strings back in that same order. CREATOR lets the platform rebuild wrappers, and
 * getParcel returns the held object.
 */
package com.garlero.atrans.retrofit.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ListMerchantNonRecent$$Parcelable implements Parcelable, ParcelWrapper<ListMerchantNonRecent>
{


  /**
   * Android finds this static field by its name when unparceling.
   */
  public static final Creator$$4 CREATOR = new Creator$$4();
  private ListMerchantNonRecent listMerchantNonRecent;

  public ListMerchantNonRecent$$Parcelable(Parcel parcel)
  {
    // -1 marks a null value
    this.listMerchantNonRecent = ((parcel.readInt() == -1) ? null : readListMerchantNonRecent(parcel));
  }

  /**
   * Keeps the given reference as is, so later changes to that object show up in what writeToParcel
   * writes.
   */
  public ListMerchantNonRecent$$Parcelable(ListMerchantNonRecent recent)
  {
    this.listMerchantNonRecent = recent;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    if (listMerchantNonRecent == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      writeListMerchantNonRecent(listMerchantNonRecent, parcel, flags);
    }
  }

  private ListMerchantNonRecent readListMerchantNonRecent(Parcel parcel)
  {
    ListMerchantNonRecent recent = new ListMerchantNonRecent();
    // The order distance, merchantId, merchantName must stay identical to
    // writeListMerchantNonRecent, because the strings are read back by position only.
    recent.distance = parcel.readString();
    recent.merchantId = parcel.readString();
    recent.merchantName = parcel.readString();
    return recent;
  }

  private void writeListMerchantNonRecent(ListMerchantNonRecent recent, Parcel parcel, int flags)
  {
    parcel.writeString(recent.distance);
    parcel.writeString(recent.merchantId);
    parcel.writeString(recent.merchantName);
  }

  public int describeContents()
  {
    // Returns 0 because nothing written needs special handling such as file descriptors.
    return 0;
  }

  public ListMerchantNonRecent getParcel()
  {
    return listMerchantNonRecent;
  }

  public static final class Creator$$4 implements Creator<ListMerchantNonRecent$$Parcelable>
  {


    public ListMerchantNonRecent$$Parcelable createFromParcel(Parcel parcel)
    {
      return new ListMerchantNonRecent$$Parcelable(parcel);
    }

    public ListMerchantNonRecent$$Parcelable[] newArray(int size)
    {
      return new ListMerchantNonRecent$$Parcelable[size];
    }
  }

}
