/*
 * Wraps a DummyHelp so it can cross an Android Parcel and be rebuilt on the other side.
 * writeToParcel writes a presence flag, then the fields in a fixed order (image, the
 * question/answer list, title), and the Parcel constructor reads them back in that same order
 * through the private read helpers. The list and each of its elements are preceded by an int
 * marker where -1 means null, so nulls survive the round trip. CREATOR lets Android build
 * instances from a Parcel, and getParcel returns the wrapped object.
 */
package com.garlero.atrans.retrofit.object;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

public class DummyHelp$$Parcelable
    implements Parcelable, ParcelWrapper<com.garlero.atrans.retrofit.object.DummyHelp>
{

    /**
     * The wrapped object; it may be null, which writeToParcel records as -1.
     */
    private com.garlero.atrans.retrofit.object.DummyHelp dummyHelp$$0;

    public DummyHelp$$Parcelable(Parcel parcel$$0) {
        com.garlero.atrans.retrofit.object.DummyHelp dummyHelp$$1;
        // Leading int from writeToParcel: -1 means the wrapped object was null, and any other
        // value means its fields follow.
        if (parcel$$0.readInt() == -1) {
            dummyHelp$$1 = null;
        } else {
            dummyHelp$$1 = readcom_andtechnology_atrans_retrofit_object_DummyHelp(parcel$$0);
        }
        dummyHelp$$0 = dummyHelp$$1;
    }

    public DummyHelp$$Parcelable(com.garlero.atrans.retrofit.object.DummyHelp dummyHelp$$2) {
        dummyHelp$$0 = dummyHelp$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        if (dummyHelp$$0 == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            writecom_andtechnology_atrans_retrofit_object_DummyHelp(dummyHelp$$0, parcel$$0, flags);
        }
    }

    /**
     * Reads in the same sequence the write helper emits: image int, list count, elements, then
     * title string. A Parcel carries no field names, so any other order would assign values to the
     * wrong fields.
     */
    private com.garlero.atrans.retrofit.object.DummyHelp readcom_andtechnology_atrans_retrofit_object_DummyHelp(Parcel parcel$$0) {
        com.garlero.atrans.retrofit.object.DummyHelp dummyHelp$$4;
        dummyHelp$$4 = new com.garlero.atrans.retrofit.object.DummyHelp();
        dummyHelp$$4.image = parcel$$0 .readInt();
        int int$$2;
        int$$2 = parcel$$0 .readInt();
        ArrayList<com.garlero.atrans.retrofit.object.HelpDetail> arrayList$$2;
        // A negative count marks a null list, so null and empty stay distinct: a count of 0 gives
        // an empty ArrayList, while -1 gives null.
        if (int$$2 < 0) {
            arrayList$$2 = null;
        } else {
            arrayList$$2 = new ArrayList<com.garlero.atrans.retrofit.object.HelpDetail>();
            int int$$3 = 0;
            while (int$$3 < int$$2) {
                com.garlero.atrans.retrofit.object.HelpDetail helpDetail$$1;
                // Each element has its own -1/1 marker, so a null entry is kept at its index.
                if (parcel$$0 .readInt() == -1) {
                    helpDetail$$1 = null;
                } else {
                    helpDetail$$1 = readcom_andtechnology_atrans_retrofit_object_HelpDetail(parcel$$0);
                }
                arrayList$$2 .add(helpDetail$$1);
                int$$3++;
            }
        }
        dummyHelp$$4.payload = arrayList$$2;
        dummyHelp$$4.title = parcel$$0 .readString();
        return dummyHelp$$4;
    }

    private com.garlero.atrans.retrofit.object.HelpDetail readcom_andtechnology_atrans_retrofit_object_HelpDetail(Parcel parcel$$0) {
        com.garlero.atrans.retrofit.object.HelpDetail helpDetail$$0;
        helpDetail$$0 = new com.garlero.atrans.retrofit.object.HelpDetail();
        helpDetail$$0.question = parcel$$0 .readString();
        helpDetail$$0.answer = parcel$$0 .readString();
        return helpDetail$$0;
    }

    private void writecom_andtechnology_atrans_retrofit_object_DummyHelp(com.garlero.atrans.retrofit.object.DummyHelp dummyHelp$$3, Parcel parcel$$0, int flags$$0) {
        parcel$$0 .writeInt(dummyHelp$$3.image);
        if (dummyHelp$$3.payload == null) {
            parcel$$0 .writeInt(-1);
        } else {
            // The size goes first so the reader knows how many marker-plus-element groups to
            // consume; two items, for example, write 2, then 1, question, answer, 1, question,
            // answer.
            parcel$$0 .writeInt(dummyHelp$$3.payload.size());
            for (com.garlero.atrans.retrofit.object.HelpDetail helpDetail$$2 : dummyHelp$$3.payload) {
                if (helpDetail$$2 == null) {
                    parcel$$0 .writeInt(-1);
                } else {
                    parcel$$0 .writeInt(1);
                    writecom_andtechnology_atrans_retrofit_object_HelpDetail(helpDetail$$2, parcel$$0, flags$$0);
                }
            }
        }
        parcel$$0 .writeString(dummyHelp$$3.title);
    }

    private void writecom_andtechnology_atrans_retrofit_object_HelpDetail(com.garlero.atrans.retrofit.object.HelpDetail helpDetail$$3, Parcel parcel$$0, int flags$$0) {
        parcel$$0 .writeString(helpDetail$$3.question);
        parcel$$0 .writeString(helpDetail$$3.answer);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public com.garlero.atrans.retrofit.object.DummyHelp getParcel() {
        return dummyHelp$$0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final DummyHelp$$Parcelable.Creator$$8 CREATOR = new DummyHelp$$Parcelable.Creator$$8();

    public static final class Creator$$8
        implements Parcelable.Creator<DummyHelp$$Parcelable>
    {


        @Override
        public DummyHelp$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new DummyHelp$$Parcelable(parcel$$0);
        }

        @Override
        public DummyHelp$$Parcelable[] newArray(int size) {
            return new DummyHelp$$Parcelable[size];
        }
    }
}
