/*
 * Writes an ApiGetMerchantInfo into a Parcel and reads it back in one fixed field order, so it can
 * travel in an Intent. Every nullable value is preceded by an int marker: -1 means null, 1 means
 * an object or Double follows, and for a list the marker is its element count. Strings and
 * primitives carry no marker. writeToParcel and the Parcel constructor are the two ends of the
 * format, CREATOR lets the platform rebuild the wrapper, and getParcel returns the wrapped object.
 */
package com.garlero.atrans.retrofit.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlero.atrans.retrofit.object.Food;
import com.garlero.atrans.retrofit.object.FoodCategory;
import com.garlero.atrans.retrofit.object.FoodCategory$$PackageHelper;
import com.garlero.atrans.retrofit.object.ListOperationHours;
import com.garlero.atrans.retrofit.object.ListOperationHours$$PackageHelper;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for ApiGetMerchantInfo. writeApiGetMerchantInfo and readApiGetMerchantInfo
 * must keep exactly the same field order. FoodCategory and ListOperationHours keep their fields
 * package-private in the object package, so they are reached through their $$PackageHelper.
 */
public class ApiGetMerchantInfo$$Parcelable
    implements Parcelable, ParcelWrapper<ApiGetMerchantInfo>
{

    /**
     * The wrapped object. It may be null, which the leading marker records.
     */
    private ApiGetMerchantInfo apiGetMerchantInfo$$0;

    /**
     * Android finds this public static CREATOR to rebuild the wrapper from a Parcel.
     */
    public static final Creator$$7 CREATOR = new Creator$$7();

    public ApiGetMerchantInfo$$Parcelable(Parcel parcel)
    {
        ApiGetMerchantInfo apigetmerchantinfo;
        // Reads back writeToParcel's first int: -1 stands for a null object and nothing more
        // follows.
        if( parcel.readInt() == -1)
            apigetmerchantinfo = null;
        else
            apigetmerchantinfo = readApiGetMerchantInfo(parcel);
        apiGetMerchantInfo$$0 = apigetmerchantinfo;
    }

    public ApiGetMerchantInfo$$Parcelable(ApiGetMerchantInfo apigetmerchantinfo)
    {
        // Wraps without copying; getParcel returns this same instance.
        apiGetMerchantInfo$$0 = apigetmerchantinfo;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        if(apiGetMerchantInfo$$0 == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeApiGetMerchantInfo(apiGetMerchantInfo$$0, parcel, flags);
        }
    }

    private ApiGetMerchantInfo readApiGetMerchantInfo(Parcel parcel)
    {
        // The reads follow writeApiGetMerchantInfo one for one: address, bannerImage,
        // listCategory, lattitude, merchantName, listOperationHours, message, merchantId, food,
        // longitude, status. Any change of order on either side shifts every later value.
        ApiGetMerchantInfo apigetmerchantinfo = new ApiGetMerchantInfo();
        apigetmerchantinfo.address = parcel.readString();
        apigetmerchantinfo.bannerImage = parcel.readString();
        // A count of -1 gives a null list and 0 an empty one. For example, [category, null] is
        // written as 2, then 1 with its two strings, then -1; reading gives two entries, the
        // second one null.
        int size = parcel.readInt();
        // When the count is -1 the list stays null, and the loop breaks at once because index 0 is
        // not below -1, so the null list is never touched.
        List<FoodCategory> categoryList = size >= 0 ? new ArrayList<FoodCategory>() : null;
        int index = 0;
        do
        {
            if(index >= size)
                break;
            // The per-element marker: -1 puts back a null entry, and any other value means the
            // element's fields follow.
            categoryList.add(parcel.readInt() != -1 ? readFoodCategory(parcel) : null);
            index++;
        } while(true);
        apigetmerchantinfo.listCategory = categoryList;
        // A marker below zero gives a null Double; otherwise the double value follows it.
        apigetmerchantinfo.lattitude = parcel.readInt() < 0 ? null : Double.valueOf(parcel.readDouble());
        apigetmerchantinfo.merchantName = parcel.readString();
        size = parcel.readInt();
        // Same count-and-marker scheme as the category list.
        List<ListOperationHours> hoursList = size >= 0 ? new ArrayList<ListOperationHours>() : null;
        int hoursIndex = 0;
        do
        {
            if(hoursIndex >= size)
                break;
            hoursList.add(parcel.readInt() != -1 ? readListOperationHours(parcel) : null);
            hoursIndex++;
        } while(true);
        apigetmerchantinfo.listOperationHours = hoursList;
        apigetmerchantinfo.message = parcel.readString();
        apigetmerchantinfo.merchantId = parcel.readString();
        size = parcel.readInt();
        // Same count-and-marker scheme for the food list.
        List<Food> foodList = size >= 0 ? new ArrayList<Food>() : null;
        int foodIndex = 0;
        do
        {
            if(foodIndex >= size)
                break;
            foodList.add(parcel.readInt() != -1 ? readFood(parcel) : null);
            foodIndex++;
        } while(true);
        apigetmerchantinfo.food = foodList;
        apigetmerchantinfo.longitude = parcel.readInt() < 0 ? null : Double.valueOf(parcel.readDouble());
        // status is a primitive int, so it is read straight, with no marker.
        apigetmerchantinfo.status = parcel.readInt();
        return apigetmerchantinfo;
    }

    private FoodCategory readFoodCategory(Parcel parcel)
    {
        FoodCategory foodcategory = new FoodCategory();
        // foodCategoryId is read before nameCategory, the order writeFoodCategory writes them in.
        FoodCategory$$PackageHelper.accessFoodCategory$FS$foodCategoryId(foodcategory, parcel.readString());
        FoodCategory$$PackageHelper.accessFoodCategory$FS$nameCategory(foodcategory, parcel.readString());
        return foodcategory;
    }

    private ListOperationHours readListOperationHours(Parcel parcel)
    {
        ListOperationHours listoperationhours = new ListOperationHours();
        // name_day, start_operation and end_operation are read in writeListOperationHours' order.
        ListOperationHours$$PackageHelper.accessListOperationHours$FS$name_day(listoperationhours, parcel.readString());
        ListOperationHours$$PackageHelper.accessListOperationHours$FS$start_operation(listoperationhours, parcel.readString());
        ListOperationHours$$PackageHelper.accessListOperationHours$FS$end_operation(listoperationhours, parcel.readString());
        return listoperationhours;
    }

    private Food readFood(Parcel parcel)
    {
        Food food = new Food();
        // Nine fields in writeFood's order; qty is the only int among them.
        food.bannerImage = parcel.readString();
        food.foodName = parcel.readString();
        food.foodCategoryId = parcel.readString();
        food.price = parcel.readString();
        food.lastUpdate = parcel.readString();
        food.qty = parcel.readInt();
        food.merchantFoodId = parcel.readString();
        food.description = parcel.readString();
        food.status = parcel.readString();
        return food;
    }

    private void writeApiGetMerchantInfo(ApiGetMerchantInfo apigetmerchantinfo, Parcel parcel, int flags)
    {
        // Parcel.writeString accepts null and readString gives it back as null, so the String
        // fields need no marker.
        parcel.writeString(apigetmerchantinfo.address);
        parcel.writeString(apigetmerchantinfo.bannerImage);
        if(apigetmerchantinfo.listCategory == null)
        {
            parcel.writeInt(-1);
        } else
        {
            // The size is written first so the reader knows how many element markers follow.
            parcel.writeInt(apigetmerchantinfo.listCategory.size());
            for(FoodCategory foodcategory : apigetmerchantinfo.listCategory)
            {
                if(foodcategory == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeFoodCategory(foodcategory, parcel, flags);
                }
            }

        }
        // Parcel has no null double, so the 1 or -1 marker records whether a value follows.
        if(apigetmerchantinfo.lattitude == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeDouble(apigetmerchantinfo.lattitude.doubleValue());
        }
        parcel.writeString(apigetmerchantinfo.merchantName);
        if(apigetmerchantinfo.listOperationHours == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(apigetmerchantinfo.listOperationHours.size());
            for(ListOperationHours listoperationhours : apigetmerchantinfo.listOperationHours)
            {
                if(listoperationhours == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeListOperationHours(listoperationhours, parcel, flags);
                }
            }

        }
        parcel.writeString(apigetmerchantinfo.message);
        parcel.writeString(apigetmerchantinfo.merchantId);
        if(apigetmerchantinfo.food == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(apigetmerchantinfo.food.size());
            for(Food food : apigetmerchantinfo.food)
            {
                if(food == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeFood(food, parcel, flags);
                }
            }

        }
        if(apigetmerchantinfo.longitude == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeDouble(apigetmerchantinfo.longitude.doubleValue());
        }
        // status goes last, to match the last read in readApiGetMerchantInfo.
        parcel.writeInt(apigetmerchantinfo.status);
    }

    private void writeFoodCategory(FoodCategory foodcategory, Parcel parcel, int flags)
    {
        parcel.writeString(FoodCategory$$PackageHelper.accessFoodCategory$FG$foodCategoryId(foodcategory));
        parcel.writeString(FoodCategory$$PackageHelper.accessFoodCategory$FG$nameCategory(foodcategory));
    }

    private void writeListOperationHours(ListOperationHours listoperationhours, Parcel parcel, int flags)
    {
        parcel.writeString(ListOperationHours$$PackageHelper.accessListOperationHours$FG$name_day(listoperationhours));
        parcel.writeString(ListOperationHours$$PackageHelper.accessListOperationHours$FG$start_operation(listoperationhours));
        parcel.writeString(ListOperationHours$$PackageHelper.accessListOperationHours$FG$end_operation(listoperationhours));
    }

    private void writeFood(Food food, Parcel parcel, int flags)
    {
        parcel.writeString(food.bannerImage);
        parcel.writeString(food.foodName);
        parcel.writeString(food.foodCategoryId);
        parcel.writeString(food.price);
        parcel.writeString(food.lastUpdate);
        parcel.writeInt(food.qty);
        parcel.writeString(food.merchantFoodId);
        parcel.writeString(food.description);
        parcel.writeString(food.status);
    }

    /**
     * Returns the wrapped object, which may be null.
     */
    public ApiGetMerchantInfo getParcel()
    {
        return apiGetMerchantInfo$$0;
    }

    /**
     * 0, since the contents hold no file descriptors.
     */
    public int describeContents()
    {
        return 0;
    }


    public static final class Creator$$7
        implements Parcelable.Creator<ApiGetMerchantInfo$$Parcelable>
    {

        public ApiGetMerchantInfo$$Parcelable createFromParcel(Parcel parcel)
        {
            return new ApiGetMerchantInfo$$Parcelable(parcel);
        }

        /**
         * Lets the platform build arrays of this wrapper.
         */
        public ApiGetMerchantInfo$$Parcelable[] newArray(int size)
        {
            return new ApiGetMerchantInfo$$Parcelable[size];
        }

    }

}
