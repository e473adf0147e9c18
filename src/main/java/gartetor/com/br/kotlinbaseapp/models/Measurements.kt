/*
 * Holds one measurement record: body girths, weight, fat values kept as strings, several text
 * fields and owning ids. It is a BaseResponse subtype and implements Parcelable by hand so it can
 * travel in a Parcel. toProgressItem maps it to the smaller ProgressItem. writeToParcel and
 * createFromParcel must agree on field order and on how nulls are encoded.
 */
package gartetor.com.br.kotlinbaseapp.models

import gartetor.com.br.kotlinbaseapp.utils.BaseResponse
import android.os.Parcel
import android.os.Parcelable

data class Measurements(
        var abdomen: Int? = null,
        var actual_fat: String? = null,
        var appuser_id: Int? = null,
        var created_at: String? = null,
        var date: String? = null,
        var front: String? = null,
        var future_fat: String? = null,
        var hip: Int? = null,
        var id: Int? = null,
        var rear: String? = null,
        var side: String? = null,
        var updated_at: String? = null,
        var waist: Int? = null,
        var weight: Float? = null,
        var desc: String? = null,
        var lesson_id: Int? = null
) : BaseResponse(), Parcelable {

    /**
     * Copies only id, the girths, weight and desc; desc fills both title and desc. Dates, fat
     * values, the text fields and the ids other than id are dropped.
     */
    fun toProgressItem(): ProgressItem {
        return ProgressItem(
                id = id,
                title = desc,
                waist = waist,
                hip = hip,
                abdomen = abdomen,
                weight = weight,
                desc = desc
        )
    }

    /**
     * Writes fields in constructor order. Strings go straight to writeString, which accepts null.
     * Each nullable number gets a flag first: waist = 80 writes 1 then 80, while a null waist
     * writes only 0. Reordering here without the same change in createFromParcel shifts every
     * later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (abdomen == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The properties are var, so Kotlin cannot smart-cast them after the null check, and
            // `!!` is needed.
            parcel.writeInt(abdomen!!)
        }
        parcel.writeString(actual_fat)
        if (appuser_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(appuser_id!!)
        }
        parcel.writeString(created_at)
        parcel.writeString(date)
        parcel.writeString(front)
        parcel.writeString(future_fat)
        if (hip == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(hip!!)
        }
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }
        parcel.writeString(rear)
        parcel.writeString(side)
        parcel.writeString(updated_at)
        if (waist == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(waist!!)
        }
        if (weight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // weight is the only Float, so it pairs with readFloat on the reading side.
            parcel.writeFloat(weight!!)
        }
        parcel.writeString(desc)
        if (lesson_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lesson_id!!)
        }
    }

    /**
     * 0 declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR becomes a static CREATOR field, which is where the
     * Parcelable machinery looks for the creator.
     */
    companion object CREATOR : Parcelable.Creator<Measurements> {
        // Nullable numbers are preceded by a presence flag (0 = null)
        override fun createFromParcel(parcel: Parcel): Measurements {
            // Arguments are positional and evaluated left to right. In each `if`, the flag is read
            // first and the value only when the flag is not 0, so the read sequence mirrors
            // writeToParcel.
            return Measurements(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt())
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<Measurements?> {
            return arrayOfNulls(size)
        }
    }
}
