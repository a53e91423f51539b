/*
 * Wraps a GetPaketBox so it can travel through an Android Parcel. writeToParcel writes a presence
 * marker and then the eight string fields, and the Parcel constructor reads them back in the same
 * order. The CREATOR rebuilds the wrapper from a Parcel, and getParcel hands back the restored
 * object, or null.
 */
package com.garlero.atrans.retrofit.object;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class GetPaketBox$$Parcelable implements Parcelable, ParcelWrapper<GetPaketBox> {

private GetPaketBox paketBox;

public GetPaketBox$$Parcelable(GetPaketBox paketBox$$2) {
  paketBox = paketBox$$2;
}

@Override
public int describeContents() {
  return 0;
}

@Override
public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
  // A marker of -1 records a null box, so the reading constructor can restore null without reading
  // any field; 1 means eight strings follow.
  if (paketBox == null) {
    parcel$$0.writeInt(-1);
  } else {
    parcel$$0.writeInt(1);
    // Parcel strings carry no names, so this order must match the reads in the private reader
    // exactly; swapping two lines here would, for example, put panjang's value into weight_box.
    parcel$$0.writeString(paketBox.additional_charge);
    parcel$$0.writeString(paketBox.panjang);
    parcel$$0.writeString(paketBox.weight_box);
    parcel$$0.writeString(paketBox.image_product);
    parcel$$0.writeString(paketBox.nama_product);
    parcel$$0.writeString(paketBox.lebar);
    parcel$$0.writeString(paketBox.tinggi);
    parcel$$0.writeString(paketBox.id_tipe_box);
  }
}

public static final Creator$$16 CREATOR = new Creator$$16();

public static final class Creator$$16 implements Parcelable.Creator<GetPaketBox$$Parcelable> {
  @Override
  public GetPaketBox$$Parcelable createFromParcel(Parcel parcel$$3) {
    return new GetPaketBox$$Parcelable(parcel$$3);
  }

  @Override
  public GetPaketBox$$Parcelable[] newArray(int size) {
    return new GetPaketBox$$Parcelable[size];
  }
}

/**
 * Reads the marker written by writeToParcel first. Only -1 means null; any other value leads to
 * reading all eight strings.
 */
public GetPaketBox$$Parcelable(android.os.Parcel parcel$$4) {
  if (parcel$$4.readInt() == -1) {
    paketBox = null;
  } else {
    paketBox = readcom_andtechnology_atrans_retrofit_object_GetPaketBox(parcel$$4);
  }
}

private GetPaketBox readcom_andtechnology_atrans_retrofit_object_GetPaketBox(android.os.Parcel parcel$$5) {
  GetPaketBox paketBox$$0 = new GetPaketBox();
  paketBox$$0.additional_charge = parcel$$5.readString();
  paketBox$$0.panjang = parcel$$5.readString();
  paketBox$$0.weight_box = parcel$$5.readString();
  paketBox$$0.image_product = parcel$$5.readString();
  paketBox$$0.nama_product = parcel$$5.readString();
  paketBox$$0.lebar = parcel$$5.readString();
  paketBox$$0.tinggi = parcel$$5.readString();
  paketBox$$0.id_tipe_box = parcel$$5.readString();
  return paketBox$$0;
}

@Override
public GetPaketBox getParcel() {
  return paketBox;
}
}
