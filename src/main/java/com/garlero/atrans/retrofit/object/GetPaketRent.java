/*
 * Holds one rent package entry: seven string fields and a nullable Boolean check. Gson fills them
 * from JSON keys of the same names, and the Parcel wrapper in this package copies them field by
 * field. Every value except check is kept as the string received, so callers parse it themselves
 * if they need a number. equals, hashCode and toString cover all eight fields, with null treated
 * as a distinct value.
 */
package com.garlero.atrans.retrofit.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class GetPaketRent {

    @Expose
    @SerializedName("id_paket_rent")
    String id_paket_rent;

    @Expose
    @SerializedName("id_product")
    String id_product;

    @Expose
    @SerializedName("nama_paket_rent")
    String nama_paket_rent;

    @Expose
    @SerializedName("total_hour")
    String total_hour;

    @Expose
    @SerializedName("total_biaya")
    String total_biaya;

    @Expose
    @SerializedName("biaya_perjam")
    String biaya_perjam;

    @Expose
    @SerializedName("biaya_overtime_perjam")
    String biaya_overtime_perjam;

    /**
     * A boxed Boolean rather than boolean, so a payload without this key leaves it null. equals,
     * hashCode and the Parcel wrapper each handle that third state.
     */
    @Expose
    @SerializedName("check")
    Boolean check;

    /**
     * Lets a subclass decline equality. equals calls this on the other object, which keeps the
     * comparison symmetric when a subclass adds fields.
     */
    public boolean canEqual(Object o) {
        return o instanceof GetPaketRent;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GetPaketRent)) {
            return false;
        }
        GetPaketRent other = (GetPaketRent) o;
        // Asking the other side keeps a.equals(b) and b.equals(a) in agreement when one of them is
        // a subclass that overrides canEqual.
        if (!other.canEqual(this)) {
            return false;
        }
        if (id_paket_rent == null ? other.id_paket_rent != null : !id_paket_rent.equals(other.id_paket_rent)) {
            return false;
        }
        if (id_product == null ? other.id_product != null : !id_product.equals(other.id_product)) {
            return false;
        }
        if (nama_paket_rent == null ? other.nama_paket_rent != null
                : !nama_paket_rent.equals(other.nama_paket_rent)) {
            return false;
        }
        if (total_hour == null ? other.total_hour != null : !total_hour.equals(other.total_hour)) {
            return false;
        }
        if (total_biaya == null ? other.total_biaya != null : !total_biaya.equals(other.total_biaya)) {
            return false;
        }
        if (biaya_perjam == null ? other.biaya_perjam != null : !biaya_perjam.equals(other.biaya_perjam)) {
            return false;
        }
        if (biaya_overtime_perjam == null ? other.biaya_overtime_perjam != null
                : !biaya_overtime_perjam.equals(other.biaya_overtime_perjam)) {
            return false;
        }
        // Boolean.equals compares values, so two separately boxed true values are equal; null
        // matches only null.
        if (check == null ? other.check != null : !check.equals(other.check)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-by-59-then-add scheme as the other entries, with 0 for null. If
        // every field is null, the result is 1 multiplied by 59 eight times, wrapped into int
        // range. Boolean.hashCode gives 1231 for true and 1237 for false, so flipping check alone
        // changes the hash.
        int result = 1;
        result = result * 59 + (id_paket_rent == null ? 0 : id_paket_rent.hashCode());
        result = result * 59 + (id_product == null ? 0 : id_product.hashCode());
        result = result * 59 + (nama_paket_rent == null ? 0 : nama_paket_rent.hashCode());
        result = result * 59 + (total_hour == null ? 0 : total_hour.hashCode());
        result = result * 59 + (total_biaya == null ? 0 : total_biaya.hashCode());
        result = result * 59 + (biaya_perjam == null ? 0 : biaya_perjam.hashCode());
        result = result * 59 + (biaya_overtime_perjam == null ? 0 : biaya_overtime_perjam.hashCode());
        result = result * 59 + (check == null ? 0 : check.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Built from the getters; check prints as true, false or null.
        return "GetPaketRent(id_paket_rent=" + getId_paket_rent() + ", id_product=" + getId_product()
                + ", nama_paket_rent=" + getNama_paket_rent() + ", total_hour=" + getTotal_hour() + ", total_biaya="
                + getTotal_biaya() + ", biaya_perjam=" + getBiaya_perjam() + ", biaya_overtime_perjam="
                + getBiaya_overtime_perjam() + ", check=" + getCheck() + ")";
    }

    public String getId_paket_rent() {
        return id_paket_rent;
    }

    public void setId_paket_rent(String id_paket_rent) {
        this.id_paket_rent = id_paket_rent;
    }

    public String getId_product() {
        return id_product;
    }

    public void setId_product(String id_product) {
        this.id_product = id_product;
    }

    public String getNama_paket_rent() {
        return nama_paket_rent;
    }

    public void setNama_paket_rent(String nama_paket_rent) {
        this.nama_paket_rent = nama_paket_rent;
    }

    public String getTotal_hour() {
        return total_hour;
    }

    public void setTotal_hour(String total_hour) {
        this.total_hour = total_hour;
    }

    public String getTotal_biaya() {
        return total_biaya;
    }

    public void setTotal_biaya(String total_biaya) {
        this.total_biaya = total_biaya;
    }

    public String getBiaya_perjam() {
        return biaya_perjam;
    }

    public void setBiaya_perjam(String biaya_perjam) {
        this.biaya_perjam = biaya_perjam;
    }

    public String getBiaya_overtime_perjam() {
        return biaya_overtime_perjam;
    }

    public void setBiaya_overtime_perjam(String biaya_overtime_perjam) {
        this.biaya_overtime_perjam = biaya_overtime_perjam;
    }

    public Boolean getCheck() {
        return check;
    }

    /**
     * Accepts null, which the Parcel wrapper carries as its -1 marker and restores as null.
     */
    public void setCheck(Boolean check) {
        this.check = check;
    }
}
