/*
 * Groups a help section's title, an image int and its question/answer list, which Gson fills from
 * JSON (the title comes from the "location" key); DummyHelp$$Parcelable carries it through a
 * Parcel.
 */
package com.garlero.atrans.retrofit.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.Data;
import org.parceler.Parcel;

@Data
@Parcel
public class DummyHelp {

    @Expose
    @SerializedName("location")
    String title;

    @Expose
    @SerializedName("image")
    int image;

    @Expose
    @SerializedName("qa")
    ArrayList<HelpDetail> payload;

}
