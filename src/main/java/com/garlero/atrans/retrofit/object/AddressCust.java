/*
 * Holds one customer address as Gson parses it from JSON and stores it as a Realm record keyed by
 * idAddress; Lombok supplies accessors and toString, plus equality that also calls RealmObject's
 * equals.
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
public class AddressCust extends RealmObject {

    /**
     * Realm primary key, so each stored address needs a distinct id.
     */
    @SerializedName("id_address")
    @Expose
    @PrimaryKey
    String idAddress;

    @SerializedName("tipe")
    @Expose
    String tipe;

    @SerializedName("address")
    @Expose
    String address;

    @SerializedName("longitude")
    @Expose
    Double longitude;

    /**
     * The JSON key is spelled "lattitude", so the server field must use that exact spelling.
     */
    @SerializedName("lattitude")
    @Expose
    Double lattitude;

    @SerializedName("note")
    @Expose
    String note;

}
