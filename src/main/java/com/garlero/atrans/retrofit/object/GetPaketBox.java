/*
 * Holds one box entry with eight string fields. Gson fills them from JSON keys of the same names,
 * and the Parcel wrapper copies them field by field. The fields are package-private so the wrapper
 * in this package can read and set them directly, while other code goes through the getters and
 * setters. equals and hashCode cover all eight fields and treat null as a value of its own, so two
 * boxes are equal exactly when each field matches or is null on both sides.
 */
package com.garlero.atrans.retrofit.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class GetPaketBox {

    @Expose
    @SerializedName("id_tipe_box")
    String id_tipe_box;

    @Expose
    @SerializedName("nama_product")
    String nama_product;

    @Expose
    @SerializedName("panjang")
    String panjang;

    @Expose
    @SerializedName("lebar")
    String lebar;

    @Expose
    @SerializedName("tinggi")
    String tinggi;

    @Expose
    @SerializedName("weight_box")
    String weight_box;

    @Expose
    @SerializedName("additional_charge")
    String additional_charge;

    @Expose
    @SerializedName("image_product")
    String image_product;

    /**
     * Lets a subclass refuse equality. equals asks the other object whether it accepts this one,
     * which keeps the relation symmetric when a subclass adds fields and overrides this method.
     */
    public boolean canEqual(Object o) {
        return o instanceof GetPaketBox;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GetPaketBox)) {
            return false;
        }
        GetPaketBox other = (GetPaketBox) o;
        // The check runs on the other object rather than this one. A subclass that overrides
        // canEqual therefore rejects a plain GetPaketBox, and the reverse comparison agrees.
        if (!other.canEqual(this)) {
            return false;
        }
        // Each field check counts two nulls as equal and null against non-null as unequal;
        // otherwise it defers to String.equals.
        if (id_tipe_box == null ? other.id_tipe_box != null : !id_tipe_box.equals(other.id_tipe_box)) {
            return false;
        }
        if (nama_product == null ? other.nama_product != null : !nama_product.equals(other.nama_product)) {
            return false;
        }
        if (panjang == null ? other.panjang != null : !panjang.equals(other.panjang)) {
            return false;
        }
        if (lebar == null ? other.lebar != null : !lebar.equals(other.lebar)) {
            return false;
        }
        if (tinggi == null ? other.tinggi != null : !tinggi.equals(other.tinggi)) {
            return false;
        }
        if (weight_box == null ? other.weight_box != null : !weight_box.equals(other.weight_box)) {
            return false;
        }
        if (additional_charge == null ? other.additional_charge != null
                : !additional_charge.equals(other.additional_charge)) {
            return false;
        }
        if (image_product == null ? other.image_product != null : !image_product.equals(other.image_product)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and multiplies by 59 before adding each field's hash, with 0 for null, so
        // field order affects the result. For example, with only id_tipe_box set to "a" (hash 97),
        // the first step gives 1*59+97 = 156, and each of the seven null fields then multiplies by
        // 59 again. int overflow simply wraps.
        int result = 1;
        result = result * 59 + (id_tipe_box == null ? 0 : id_tipe_box.hashCode());
        result = result * 59 + (nama_product == null ? 0 : nama_product.hashCode());
        result = result * 59 + (panjang == null ? 0 : panjang.hashCode());
        result = result * 59 + (lebar == null ? 0 : lebar.hashCode());
        result = result * 59 + (tinggi == null ? 0 : tinggi.hashCode());
        result = result * 59 + (weight_box == null ? 0 : weight_box.hashCode());
        result = result * 59 + (additional_charge == null ? 0 : additional_charge.hashCode());
        result = result * 59 + (image_product == null ? 0 : image_product.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Reads through the getters, so a subclass that overrides a getter changes the printed
        // text; null fields print as "null".
        return "GetPaketBox(id_tipe_box=" + getId_tipe_box() + ", nama_product=" + getNama_product() + ", panjang="
                + getPanjang() + ", lebar=" + getLebar() + ", tinggi=" + getTinggi() + ", weight_box=" + getWeight_box()
                + ", additional_charge=" + getAdditional_charge() + ", image_product=" + getImage_product() + ")";
    }

    public String getId_tipe_box() {
        return id_tipe_box;
    }

    public void setId_tipe_box(String id_tipe_box) {
        this.id_tipe_box = id_tipe_box;
    }

    public String getNama_product() {
        return nama_product;
    }

    public void setNama_product(String nama_product) {
        this.nama_product = nama_product;
    }

    public String getPanjang() {
        return panjang;
    }

    public void setPanjang(String panjang) {
        this.panjang = panjang;
    }

    public String getLebar() {
        return lebar;
    }

    public void setLebar(String lebar) {
        this.lebar = lebar;
    }

    public String getTinggi() {
        return tinggi;
    }

    public void setTinggi(String tinggi) {
        this.tinggi = tinggi;
    }

    public String getWeight_box() {
        return weight_box;
    }

    public void setWeight_box(String weight_box) {
        this.weight_box = weight_box;
    }

    public String getAdditional_charge() {
        return additional_charge;
    }

    public void setAdditional_charge(String additional_charge) {
        this.additional_charge = additional_charge;
    }

    public String getImage_product() {
        return image_product;
    }

    public void setImage_product(String image_product) {
        this.image_product = image_product;
    }
}
