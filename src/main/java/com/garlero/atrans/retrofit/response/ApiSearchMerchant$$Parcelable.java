/*
 * Wraps an ApiSearchMerchant for passing through an Android Parcel. The write path and the read
 * path share one field order: statusMapping, the recent list, keySignatureGenerate, the non-recent
 * list, message, keySignaturePost, then status. An int marker precedes every nullable value, with
 * -1 for null. Each list begins with its size, and each entry carries its own marker. Both paths
 * must change together, or every later read lands on the wrong bytes.
 */
package com.garlero.atrans.retrofit.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelWrapper;

public class ApiSearchMerchant$$Parcelable
    implements Parcelable, ParcelWrapper<ApiSearchMerchant>
{

    /**
     * Holds the wrapped object, which may be null and is then encoded as a single -1.
     */
    private ApiSearchMerchant apiSearchMerchant$$1;

    /**
     * Android requires this static CREATOR field in order to unparcel the wrapper.
     */
    public static final Creator$$5 CREATOR = new Creator$$5();

    /**
     * A leading -1 means the object was null, and nothing more is read.
     */
    public ApiSearchMerchant$$Parcelable(Parcel parcel)
    {
        ApiSearchMerchant apisearchmerchant;
        if( parcel.readInt() == -1)
            apisearchmerchant = null;
        else
            apisearchmerchant = readApiSearchMerchant(parcel);
        apiSearchMerchant$$1 = apisearchmerchant;
    }

    public ApiSearchMerchant$$Parcelable(ApiSearchMerchant apisearchmerchant)
    {
        apiSearchMerchant$$1 = apisearchmerchant;
    }

    /**
     * The 1 written here tells the constructor that a full object body follows.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
        if(apiSearchMerchant$$1 == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeApiSearchMerchant(apiSearchMerchant$$1, parcel, flags);
        }
    }

    private ApiSearchMerchant readApiSearchMerchant(Parcel parcel)
    {
        ApiSearchMerchant apisearchmerchant = new ApiSearchMerchant();
        // The first int only tells null from present, and the value follows it. For example, a
        // statusMapping of 7 is written as 1 then 7, and a null one as -1 alone.
        apisearchmerchant.statusMapping = parcel.readInt() >= 0 ? Integer.valueOf(parcel.readInt()) : null;
        int size = parcel.readInt();
        // A size of -1 leaves the list null. The loop breaks on its first test because 0 is not
        // below -1, so add is never reached.
        List<ListMerchantRecent> recentList = size >= 0 ? new ArrayList<ListMerchantRecent>() : null;
        int index = 0;
        do
        {
            if(index >= size)
                break;
            // Each entry has a marker: -1 stores null, and otherwise three strings follow.
            recentList.add(parcel.readInt() != -1 ? readListMerchantRecent(parcel) : null);
            index++;
        } while(true);
        apisearchmerchant.listMerchantRecent = recentList;
        apisearchmerchant.keySignatureGenerate = parcel.readString();
        size = parcel.readInt();
        // Decoded the same way. For example, a size of 3 followed by markers 1, -1 and 1 gives two
        // entries and a null between them.
        List<ListMerchantNonRecent> nonRecentList = size >= 0 ? new ArrayList<ListMerchantNonRecent>() : null;
        int nonRecentIndex = 0;
        do
        {
            if(nonRecentIndex >= size)
                break;
            nonRecentList.add(parcel.readInt() != -1 ? readListMerchantNonRecent(parcel) : null);
            nonRecentIndex++;
        } while(true);
        apisearchmerchant.listMerchantNonRecent = nonRecentList;
        apisearchmerchant.message = parcel.readString();
        apisearchmerchant.keySignaturePost = parcel.readString();
        // status is a primitive int, so it has no marker and comes last, matching
        // writeApiSearchMerchant.
        apisearchmerchant.status = parcel.readInt();
        return apisearchmerchant;
    }

    /**
     * Reads distance, merchantId and merchantName in the order writeListMerchantRecent writes
     * them.
     */
    private ListMerchantRecent readListMerchantRecent(Parcel parcel)
    {
        ListMerchantRecent listmerchantrecent = new ListMerchantRecent();
        listmerchantrecent.distance = parcel.readString();
        listmerchantrecent.merchantId = parcel.readString();
        listmerchantrecent.merchantName = parcel.readString();
        return listmerchantrecent;
    }

    private ListMerchantNonRecent readListMerchantNonRecent(Parcel parcel)
    {
        ListMerchantNonRecent listmerchantnonrecent = new ListMerchantNonRecent();
        listmerchantnonrecent.distance = parcel.readString();
        listmerchantnonrecent.merchantId = parcel.readString();
        listmerchantnonrecent.merchantName = parcel.readString();
        return listmerchantnonrecent;
    }

    /**
     * Sets the byte layout that readApiSearchMerchant follows. A null list writes -1; otherwise it
     * writes the size, then a marker and the strings for each element.
     */
    private void writeApiSearchMerchant(ApiSearchMerchant apisearchmerchant, Parcel parcel, int flags)
    {
        if(apisearchmerchant.statusMapping == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(apisearchmerchant.statusMapping.intValue());
        }
        if(apisearchmerchant.listMerchantRecent == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(apisearchmerchant.listMerchantRecent.size());
            for(ListMerchantRecent listmerchantrecent : apisearchmerchant.listMerchantRecent)
            {
                if(listmerchantrecent == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeListMerchantRecent(listmerchantrecent, parcel, flags);
                }
            }

        }
        parcel.writeString(apisearchmerchant.keySignatureGenerate);
        if(apisearchmerchant.listMerchantNonRecent == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(apisearchmerchant.listMerchantNonRecent.size());
            for(ListMerchantNonRecent listmerchantnonrecent : apisearchmerchant.listMerchantNonRecent)
            {
                if(listmerchantnonrecent == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeListMerchantNonRecent(listmerchantnonrecent, parcel, flags);
                }
            }

        }
        parcel.writeString(apisearchmerchant.message);
        parcel.writeString(apisearchmerchant.keySignaturePost);
        parcel.writeInt(apisearchmerchant.status);
    }

    /**
     * Must keep the same three-string order as readListMerchantRecent.
     */
    private void writeListMerchantRecent(ListMerchantRecent listmerchantrecent, Parcel parcel, int flags)
    {
        parcel.writeString(listmerchantrecent.distance);
        parcel.writeString(listmerchantrecent.merchantId);
        parcel.writeString(listmerchantrecent.merchantName);
    }

    private void writeListMerchantNonRecent(ListMerchantNonRecent listmerchantnonrecent, Parcel parcel, int flags)
    {
        parcel.writeString(listmerchantnonrecent.distance);
        parcel.writeString(listmerchantnonrecent.merchantId);
        parcel.writeString(listmerchantnonrecent.merchantName);
    }

    public ApiSearchMerchant getParcel()
    {
        return apiSearchMerchant$$1;
    }

    /**
     * Returns 0 because no file descriptors are placed in the parcel.
     */
    public int describeContents()
    {
        return 0;
    }


    /**
     * Rebuilds wrappers from parcels and allocates typed arrays when Android asks.
     */
    public static final class Creator$$5
        implements Parcelable.Creator<ApiSearchMerchant$$Parcelable>
    {

        public ApiSearchMerchant$$Parcelable createFromParcel(Parcel parcel)
        {
            return new ApiSearchMerchant$$Parcelable(parcel);
        }

        public ApiSearchMerchant$$Parcelable[] newArray(int size)
        {
            return new ApiSearchMerchant$$Parcelable[size];
        }

    }

}
