/*
 * Describes one record that Realm stores locally and Gson reads from or writes to JSON, with
 * Lombok adding accessors, equals and hashCode.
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
public class ReasonReject extends RealmObject{

    /**
     * As the Realm primary key, idStatus holds at most one stored row per id_status value.
     */
    @Expose
    @SerializedName("id_status")
    @PrimaryKey
    String idStatus;

    @Expose
    @SerializedName("tipe")
    String tipe;

    @Expose
    @SerializedName("message_status")
    String messageStatus;

    @Expose
    @SerializedName("stsrc")
    String stsrc;

    @Expose
    @SerializedName("last_update")
    String lastUpdate;
}
