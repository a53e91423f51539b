/*
 * Holds a parsed help response: two signature keys, a status, a message, an optional status
 * mapping and a list of Help entries, kept in public fields with explicit getters, setters,
 * equals, hashCode and toString. equals and hashCode read all six fields through the getters, so
 * two instances match only when every field matches, and equal instances always get equal hashes.
 * canEqual lets a subclass that overrides it refuse equality with a plain ApiGetHelp, which keeps
 * equals symmetric.
 */
package com.garlero.atrans.retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiGetHelp {
    @SerializedName("key_signature_post")
    @Expose
    public String keySignaturePost;
    @SerializedName("key_signature_generate")
    @Expose
    public String keySignatureGenerate;
    @SerializedName("status")
    @Expose
    public int status;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("status_mapping")
    @Expose
    public Integer statusMapping;
    @SerializedName("help")
    @Expose
    public List<Help> help = null;

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof ApiGetHelp))
            return false;
        ApiGetHelp other = (ApiGetHelp) o;
        // Asks the other object as well, so if a subclass overrides canEqual to reject ApiGetHelp,
        // both a.equals(b) and b.equals(a) come out false.
        if (!other.canEqual(this))
            return false;
        Object this$keySignaturePost = this.getKeySignaturePost();
        Object other$keySignaturePost = other.getKeySignaturePost();
        // Null-safe comparison: two nulls match, one null does not, and otherwise String.equals
        // decides.
        if (this$keySignaturePost == null ? other$keySignaturePost != null : !this$keySignaturePost.equals(other$keySignaturePost))
            return false;
        Object this$keySignatureGenerate = this.getKeySignatureGenerate();
        Object other$keySignatureGenerate = other.getKeySignatureGenerate();
        if (this$keySignatureGenerate == null ? other$keySignatureGenerate != null : !this$keySignatureGenerate.equals(other$keySignatureGenerate))
            return false;
        // status is a primitive int, so it is compared with != directly and can never be null.
        if (this.getStatus() != other.getStatus())
            return false;
        Object this$message = this.getMessage();
        Object other$message = other.getMessage();
        if (this$message == null ? other$message != null : !this$message.equals(other$message))
            return false;
        Object this$statusMapping = this.getStatusMapping();
        Object other$statusMapping = other.getStatusMapping();
        if (this$statusMapping == null ? other$statusMapping != null : !this$statusMapping.equals(other$statusMapping))
            return false;
        Object this$help = this.getHelp();
        Object other$help = other.getHelp();
        // List.equals compares the elements pairwise in order with each element's equals, so the
        // same Help entries in a different order are not equal.
        if (this$help == null ? other$help != null : !this$help.equals(other$help))
            return false;
        return true;
    }

    public boolean canEqual(Object other) {
        return other instanceof ApiGetHelp;
    }

    /**
     * Starts at 1 and, for each field in the same order as equals, multiplies by 59 and adds that
     * field's hash, using 0 for null and the raw int for status. Example: all fields null and
     * status 3 gives 59, 3481, 205382, 12117538, 714934742, then 42181149778, which wraps to
     * -768523182 in int arithmetic. Such overflow is harmless for a hash.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $keySignaturePost = this.getKeySignaturePost();
        result = result * PRIME + ($keySignaturePost == null ? 0 : $keySignaturePost.hashCode());
        Object $keySignatureGenerate = this.getKeySignatureGenerate();
        result = result * PRIME + ($keySignatureGenerate == null ? 0 : $keySignatureGenerate.hashCode());
        // status adds its own int value with no hashCode call.
        result = result * PRIME + this.getStatus();
        Object $message = this.getMessage();
        result = result * PRIME + ($message == null ? 0 : $message.hashCode());
        Object $statusMapping = this.getStatusMapping();
        result = result * PRIME + ($statusMapping == null ? 0 : $statusMapping.hashCode());
        Object $help = this.getHelp();
        result = result * PRIME + ($help == null ? 0 : $help.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every field through its getter; help is printed through List.toString, so each
        // element's toString appears.
        return "ApiGetHelp(keySignaturePost=" + this.getKeySignaturePost() + ", keySignatureGenerate=" + this.getKeySignatureGenerate() + ", status=" + this.getStatus() + ", message=" + this.getMessage() + ", statusMapping=" + this.getStatusMapping() + ", help=" + this.getHelp() + ")";
    }

    /**
     * Each getter and setter below reads or writes one public field. Because equals, hashCode and
     * toString go through these getters, a subclass that overrides a getter changes what those
     * methods see.
     */
    public String getKeySignaturePost() {
        return this.keySignaturePost;
    }

    public void setKeySignaturePost(String keySignaturePost) {
        this.keySignaturePost = keySignaturePost;
    }

    public String getKeySignatureGenerate() {
        return this.keySignatureGenerate;
    }

    public void setKeySignatureGenerate(String keySignatureGenerate) {
        this.keySignatureGenerate = keySignatureGenerate;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getStatusMapping() {
        return this.statusMapping;
    }

    public void setStatusMapping(Integer statusMapping) {
        this.statusMapping = statusMapping;
    }

    public List<Help> getHelp() {
        return this.help;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through getHelp
     * and change the results of equals and hashCode.
     */
    public void setHelp(List<Help> help) {
        this.help = help;
    }
}
