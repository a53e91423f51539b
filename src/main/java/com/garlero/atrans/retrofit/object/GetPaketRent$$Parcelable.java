/*
 * Wraps a GetPaketRent for transport in an Android Parcel. writeToParcel emits a presence marker,
 * seven strings and an encoded Boolean, and the Parcel constructor reads them back in the same
 * order. The platform uses CREATOR to rebuild the wrapper, and getParcel returns the restored
 * object, or null.
 */
package com.garlero.atrans.retrofit.object;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class GetPaketRent$$Parcelable implements Parcelable, ParcelWrapper<GetPaketRent> {

private GetPaketRent paketRent;

public GetPaketRent$$Parcelable(GetPaketRent paketRent$$2) {
  paketRent = paketRent$$2;
}

@Override
public int describeContents() {
  return 0;
}

@Override
public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
  // -1 stands for a null object and ends the write there; 1 means the fields follow.
  if (paketRent == null) {
    parcel$$0.writeInt(-1);
  } else {
    parcel$$0.writeInt(1);
    parcel$$0.writeString(paketRent.total_hour);
    parcel$$0.writeString(paketRent.id_product);
    parcel$$0.writeString(paketRent.biaya_overtime_perjam);
    parcel$$0.writeString(paketRent.id_paket_rent);
    parcel$$0.writeString(paketRent.biaya_perjam);
    parcel$$0.writeString(paketRent.total_biaya);
    parcel$$0.writeString(paketRent.nama_paket_rent);
    // The nullable Boolean check takes one or two ints: -1 alone for null, or 1 followed by 1 for
    // true or 0 for false. So true writes 1,1 and null writes -1.
    if (paketRent.check == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      parcel$$0.writeInt(paketRent.check ? 1 : 0);
    }
  }
}

public static final Creator$$22 CREATOR = new Creator$$22();

public static final class Creator$$22 implements Parcelable.Creator<GetPaketRent$$Parcelable> {
  @Override
  public GetPaketRent$$Parcelable createFromParcel(Parcel parcel$$3) {
    return new GetPaketRent$$Parcelable(parcel$$3);
  }

  @Override
  public GetPaketRent$$Parcelable[] newArray(int size) {
    return new GetPaketRent$$Parcelable[size];
  }
}

public GetPaketRent$$Parcelable(android.os.Parcel parcel$$4) {
  if (parcel$$4.readInt() == -1) {
    paketRent = null;
  } else {
    paketRent = readcom_andtechnology_atrans_retrofit_object_GetPaketRent(parcel$$4);
  }
}

private GetPaketRent readcom_andtechnology_atrans_retrofit_object_GetPaketRent(android.os.Parcel parcel$$5) {
  GetPaketRent paketRent$$0 = new GetPaketRent();
  paketRent$$0.total_hour = parcel$$5.readString();
  paketRent$$0.id_product = parcel$$5.readString();
  paketRent$$0.biaya_overtime_perjam = parcel$$5.readString();
  paketRent$$0.id_paket_rent = parcel$$5.readString();
  paketRent$$0.biaya_perjam = parcel$$5.readString();
  paketRent$$0.total_biaya = parcel$$5.readString();
  paketRent$$0.nama_paket_rent = parcel$$5.readString();
  // Any negative marker yields null and leaves the value int unread. Otherwise the next int must
  // be exactly 1 to give true; any other value reads as false.
  int int$$0 = parcel$$5.readInt();
  paketRent$$0.check = int$$0 < 0 ? null : parcel$$5.readInt() == 1;
  return paketRent$$0;
}

@Override
public GetPaketRent getParcel() {
  return paketRent;
}
}
