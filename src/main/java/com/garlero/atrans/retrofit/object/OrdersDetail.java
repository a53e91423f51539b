/*
 * Represents one ordered menu item stored in Realm and filled from JSON, keyed by id, with
 * quantity as an int and price as a string. Lombok builds accessors, toString and equality, and
 * equality also calls RealmObject's equals.
 */
package com.garlero.atrans.retrofit.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode(callSuper = true)
public class OrdersDetail extends RealmObject {
    /**
     * As the Realm primary key, id must be unique among stored OrdersDetail objects.
     */
    @SerializedName("id")
    @PrimaryKey
    @Expose
    String id;
    @SerializedName("merchant_id")
    @Expose
    String merchantId;
    @SerializedName("category_id")
    @Expose
    String categoryId;
    @SerializedName("menu_id")
    @Expose
    String menuId;
    @SerializedName("menu_name")
    @Expose
    String menuName;
    /**
     * Being a primitive, qty stays 0 when the JSON omits it.
     */
    @SerializedName("qty")
    @Expose
    int qty;
    @SerializedName("price")
    @Expose
    String price;
    @SerializedName("keterangan")
    @Expose
    String keterangan;
}
