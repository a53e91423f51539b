/*
 * Acts both as a Gson target for JSON records and as a Realm-stored object, so one instance can be
 * parsed from a response and then saved; Lombok's generated equals and hashCode also call
 * RealmObject's versions.
 */
package com.garlero.atrans.retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class Help extends RealmObject {

    @SerializedName("id_product")
    @Expose
    public String idProduct;
    /**
     * Realm primary key: stored Help objects are identified by id_help, so two records with the
     * same value cannot coexist.
     */
    @PrimaryKey
    @SerializedName("id_help")
    @Expose
    public String idHelp;
    @SerializedName("question")
    @Expose
    public String question;
    @SerializedName("answer")
    @Expose
    public String answer;
    @SerializedName("pengguna")
    @Expose
    public String pengguna;
    @SerializedName("nama_product")
    @Expose
    public String namaProduct;

}
