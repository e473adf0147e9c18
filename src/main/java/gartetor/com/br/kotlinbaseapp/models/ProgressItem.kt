/*
 * Holds one progress entry (an id, a title, a url, a type code, optional waist, hip, abdomen and
 * weight values, and a description) and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and each nullable number is preceded by a 0/1
 * presence flag. CREATOR reads them back in exactly that order, so a field added, removed or
 * reordered in one place must change in the other too. update copies the four measurement values
 * from a Measurements object onto this item.
 */
package gartetor.com.br.kotlinbaseapp.models

import android.os.Parcel
import android.os.Parcelable

/**
 * type is the only non-null number and defaults to 0, the same value as VIEW_FRONT.
 */
data class ProgressItem(var id: Int? = null,
                        var title: String? = null,
                        var url: String? = null,
                        var type: Int = 0,
                        var waist: Int? = null,
                        var hip: Int? = null,
                        var abdomen: Int? = null,
                        var weight: Float? = null,
                        var desc: String? = null):Parcelable {


    override fun describeContents(): Int {
        return 0;
    }

    /**
     * Copies the four values as they stand and leaves id, title, url, type and desc unchanged.
     */
    fun update(measurements: Measurements){
        waist = measurements.waist
        hip = measurements.hip
        abdomen = measurements.abdomen
        weight = measurements.weight
    }

    /**
     * For waist = 80 the stream gets 1 then 80, while a null waist writes only 0, with no slot for
     * a value. Strings need no flag because writeString accepts null.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        if (id == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(id!!);
        }
        parcel.writeString(title);
        parcel.writeString(url);
        parcel.writeInt(type);
        if (waist == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(waist!!);
        }
        if (hip == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(hip!!);
        }
        if (abdomen == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(abdomen!!);
        }
        if (weight == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeFloat(weight!!)
        }
        parcel.writeString(desc)
    }

    companion object {
        const val VIEW_FRONT = 0;
        const val VIEW_BACK = 1;
        const val VIEW_SIDE = 2;
        @JvmField
        val CREATOR: Parcelable.Creator<ProgressItem> = object : Parcelable.Creator<ProgressItem> {
            override fun createFromParcel(parcel: Parcel): ProgressItem {
                // Kotlin evaluates arguments left to right, so each flag is read just before its
                // value. If the id flag is 0, the id becomes null and the next read is title.
                return ProgressItem(if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readFloat(),
                        parcel.readString()
                )
            }

            override fun newArray(i: Int): Array<ProgressItem?> {
                return arrayOfNulls(i)
            }

        }
    }

}
