/*
 * Represents one search category. Gson maps the JSON keys category_id, name_category and
 * banner_image onto id, name and image, and the Parcel wrapper copies those fields directly.
 * equals and hashCode compare all three fields, and a null equals only another null.
 */
package com.garlero.atrans.retrofit.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class GetSearchCategoryList {

    /**
     * The JSON key differs from the field name. Renaming the field leaves the mapping unchanged,
     * while changing the annotation value changes which key is read.
     */
    @Expose
    @SerializedName("category_id")
    String id;

    @Expose
    @SerializedName("name_category")
    String name;

    @Expose
    @SerializedName("banner_image")
    String image;

    public boolean canEqual(Object o) {
        return o instanceof GetSearchCategoryList;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GetSearchCategoryList)) {
            return false;
        }
        GetSearchCategoryList other = (GetSearchCategoryList) o;
        // The other object must accept this one too, so a subclass that overrides canEqual keeps
        // equality symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        if (id == null ? other.id != null : !id.equals(other.id)) {
            return false;
        }
        if (name == null ? other.name != null : !name.equals(other.name)) {
            return false;
        }
        if (image == null ? other.image != null : !image.equals(other.image)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: with id "1" (hash 49) and name and image null, the steps give 1*59+49 = 108,
        // then 108*59 = 6372, then 6372*59 = 375948.
        int result = 1;
        result = result * 59 + (id == null ? 0 : id.hashCode());
        result = result * 59 + (name == null ? 0 : name.hashCode());
        result = result * 59 + (image == null ? 0 : image.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "GetSearchCategoryList(id=" + getId() + ", name=" + getName() + ", image=" + getImage() + ")";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
