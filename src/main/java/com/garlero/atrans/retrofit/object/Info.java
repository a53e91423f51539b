/*
 * Stores one named setting and its value as a Realm object, which Gson maps from the id_info,
 * name_setting and value_setting JSON keys.
 */
package com.garlero.atrans.retrofit.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * With callSuper = true, equals and hashCode also include the RealmObject part, not only the three
 * fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class Info extends RealmObject {
    /**
     * idInfo is the Realm primary key, so Realm holds at most one stored Info per id value.
     */
    @Expose
    @PrimaryKey
    @SerializedName("id_info")
    String idInfo;
    @Expose
    @SerializedName("name_setting")
    String nameSetting;
    @Expose
    @SerializedName("value_setting")
    String valueSetting;

    public String getIdInfo() {
        return idInfo;
    }

    public void setIdInfo(String idInfo) {
        this.idInfo = idInfo;
    }

    public String getNameSetting() {
        return nameSetting;
    }

    public void setNameSetting(String nameSetting) {
        this.nameSetting = nameSetting;
    }

    public String getValueSetting() {
        return valueSetting;
    }

    public void setValueSetting(String valueSetting) {
        this.valueSetting = valueSetting;
    }
}
