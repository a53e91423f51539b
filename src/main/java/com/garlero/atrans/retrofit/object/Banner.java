/*
 * Represents one banner entry parsed from JSON by Gson and stored as a Realm record keyed by
 * idBanner; Lombok generates accessors and equality that also consults RealmObject's equals.
 */
package com.garlero.atrans.retrofit.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class Banner extends RealmObject {

    @SerializedName("id_banner")
    @Expose
    @PrimaryKey
    String idBanner;

    @SerializedName("nama_banner")
    @Expose
    String namaBanner;

    @SerializedName("banner_image")
    @Expose
    String bannerImage;

    @SerializedName("tipe_banner")
    @Expose
    String tipeBanner;

}
