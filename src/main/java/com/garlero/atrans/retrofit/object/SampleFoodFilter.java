/*
 * Holds one filter entry with id, name, type, an int is_recent and distance, mapped to those JSON
 * keys by Gson. @Parcel lets it be wrapped by SampleFoodFilter$$Parcelable.
 */
package com.garlero.atrans.retrofit.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@Parcel
public class SampleFoodFilter {

    @Expose
    @SerializedName("id")
    String id;

    @Expose
    @SerializedName("name")
    String name;

    @Expose
    @SerializedName("type")
    String type;

    @Expose
    @SerializedName("is_recent")
    int isRecent;

    @Expose
    @SerializedName("distance")
    String distance;


}
