/*
 * Wraps an ApiSearchFood so it can be sent through an Android Parcel. writeToParcel and the Parcel
 * constructor mirror each other and use one fixed field order. An int marker comes before each
 * nullable value: -1 means null. Each list starts with its size, and every element carries its own
 * marker. Adding or reordering a field on one side without the other shifts every later read.
 */
package com.garlero.atrans.retrofit.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelWrapper;

public class ApiSearchFood$$Parcelable
    implements Parcelable, ParcelWrapper<ApiSearchFood>
{

    /**
     * The wrapped object. It may be null, which is written as a lone -1 marker.
     */
    private ApiSearchFood apiSearchFood$$1;

    /**
     * Android finds this field by the name CREATOR when it rebuilds a wrapper from a parcel.
     */
    public static final Creator$$6 CREATOR = new Creator$$6();

    /**
     * Reads the leading marker that writeToParcel wrote. A -1 means the wrapped object was null
     * and nothing else follows.
     */
    public ApiSearchFood$$Parcelable(Parcel parcel)
    {
        ApiSearchFood apisearchfood;
        if( parcel.readInt() == -1)
            apisearchfood = null;
        else
            apisearchfood = readApiSearchFood(parcel);
        apiSearchFood$$1 = apisearchfood;
    }

    public ApiSearchFood$$Parcelable(ApiSearchFood apisearchfood)
    {
        apiSearchFood$$1 = apisearchfood;
    }

    /**
     * Writes 1 before the body so the reading constructor knows that a full object follows.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
        if(apiSearchFood$$1 == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeApiSearchFood(apiSearchFood$$1, parcel, flags);
        }
    }

    /**
     * Reads the fields in exactly the order writeApiSearchFood writes them: statusMapping,
     * keySignatureGenerate, the non-recent list, message, keySignaturePost, the recent list, then
     * status.
     */
    private ApiSearchFood readApiSearchFood(Parcel parcel)
    {
        ApiSearchFood apisearchfood = new ApiSearchFood();
        // The first int is only a null marker and the value is the second int. For example, a
        // statusMapping of 3 is stored as 1 then 3.
        apisearchfood.statusMapping = parcel.readInt() >= 0 ? Integer.valueOf(parcel.readInt()) : null;
        apisearchfood.keySignatureGenerate = parcel.readString();
        int size = parcel.readInt();
        // A size of -1 marks a null list. Index 0 is then not below the size, so the loop breaks
        // at once and never adds to the null list. A size of 0 gives an empty list.
        List<ListFoodNonRecent> nonRecentList = size >= 0 ? new ArrayList<ListFoodNonRecent>() : null;
        int index = 0;
        do
        {
            if(index >= size)
                break;
            // A -1 marker gives a null entry. Any other marker means four strings follow.
            nonRecentList.add(parcel.readInt() != -1 ? readListFoodNonRecent(parcel) : null);
            index++;
        } while(true);
        apisearchfood.listFoodNonRecent = nonRecentList;
        apisearchfood.message = parcel.readString();
        apisearchfood.keySignaturePost = parcel.readString();
        size = parcel.readInt();
        // Uses the same scheme as above. For example, size 2, then 1 with four strings, then -1
        // gives one item followed by a null.
        List<ListFoodRecent> recentList = size >= 0 ? new ArrayList<ListFoodRecent>() : null;
        int recentIndex = 0;
        do
        {
            if(recentIndex >= size)
                break;
            recentList.add(parcel.readInt() != -1 ? readListFoodRecent(parcel) : null);
            recentIndex++;
        } while(true);
        apisearchfood.listFoodRecent = recentList;
        // status is a primitive int, so it has no marker and is read last to match the final
        // write.
        apisearchfood.status = parcel.readInt();
        return apisearchfood;
    }

    private ListFoodNonRecent readListFoodNonRecent(Parcel parcel)
    {
        ListFoodNonRecent listfoodnonrecent = new ListFoodNonRecent();
        listfoodnonrecent.foodName = parcel.readString();
        listfoodnonrecent.distance = parcel.readString();
        listfoodnonrecent.merchantId = parcel.readString();
        listfoodnonrecent.merchantFoodId = parcel.readString();
        return listfoodnonrecent;
    }

    private ListFoodRecent readListFoodRecent(Parcel parcel)
    {
        ListFoodRecent listfoodrecent = new ListFoodRecent();
        listfoodrecent.foodName = parcel.readString();
        listfoodrecent.distance = parcel.readString();
        listfoodrecent.merchantId = parcel.readString();
        listfoodrecent.merchantFoodId = parcel.readString();
        return listfoodrecent;
    }

    /**
     * Writes the layout that readApiSearchFood depends on. A null list writes only -1; otherwise
     * the size comes first, then a marker for each element.
     */
    private void writeApiSearchFood(ApiSearchFood apisearchfood, Parcel parcel, int flags)
    {
        if(apisearchfood.statusMapping == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(apisearchfood.statusMapping.intValue());
        }
        parcel.writeString(apisearchfood.keySignatureGenerate);
        if(apisearchfood.listFoodNonRecent == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(apisearchfood.listFoodNonRecent.size());
            for(ListFoodNonRecent listfoodnonrecent : apisearchfood.listFoodNonRecent)
            {
                if(listfoodnonrecent == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeListFoodNonRecent(listfoodnonrecent, parcel, flags);
                }
            }

        }
        parcel.writeString(apisearchfood.message);
        parcel.writeString(apisearchfood.keySignaturePost);
        if(apisearchfood.listFoodRecent == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(apisearchfood.listFoodRecent.size());
            for(ListFoodRecent listfoodrecent : apisearchfood.listFoodRecent)
            {
                if(listfoodrecent == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeListFoodRecent(listfoodrecent, parcel, flags);
                }
            }

        }
        parcel.writeInt(apisearchfood.status);
    }

    /**
     * Writes the four strings in the order readListFoodNonRecent reads them back.
     */
    private void writeListFoodNonRecent(ListFoodNonRecent listfoodnonrecent, Parcel parcel, int flags)
    {
        parcel.writeString(listfoodnonrecent.foodName);
        parcel.writeString(listfoodnonrecent.distance);
        parcel.writeString(listfoodnonrecent.merchantId);
        parcel.writeString(listfoodnonrecent.merchantFoodId);
    }

    private void writeListFoodRecent(ListFoodRecent listfoodrecent, Parcel parcel, int flags)
    {
        parcel.writeString(listfoodrecent.foodName);
        parcel.writeString(listfoodrecent.distance);
        parcel.writeString(listfoodrecent.merchantId);
        parcel.writeString(listfoodrecent.merchantFoodId);
    }

    public ApiSearchFood getParcel()
    {
        return apiSearchFood$$1;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    public int describeContents()
    {
        return 0;
    }


    public static final class Creator$$6
        implements Parcelable.Creator<ApiSearchFood$$Parcelable>
    {

        public ApiSearchFood$$Parcelable createFromParcel(Parcel parcel)
        {
            return new ApiSearchFood$$Parcelable(parcel);
        }

        public ApiSearchFood$$Parcelable[] newArray(int size)
        {
            return new ApiSearchFood$$Parcelable[size];
        }

    }

}
