/*
 * Holds a badge's descriptive data and lets Android pass it between components through a Parcel.
 * writeToParcel writes all thirteen properties in declaration order, and CREATOR reads them back
 * in the same order, so adding or reordering a property means changing both. Strings are written
 * directly. Each nullable Int or Boolean is written as a flag int, 0 for null or 1 for present,
 * followed by its value only when present.
 */
package gartetor.com.br.kotlinbaseapp.models

import android.os.Parcel
import android.os.Parcelable

data class Badge(
    var id: Int? = null,
    var code: String? = null,
    var name: String? = null,
    var text: String? = null,
    var generate_share_image: String? = null,
    var description: String? = null,
    var image: String? = null,
    var image_disable: String? = null,
    var url_to_share: String? = null,
    var type: String? = null,
    var product_id: Int? = null,
    var active: Boolean? = null,
    var has_achievement: Boolean? = null) : Parcelable {

    companion object {
        /**
         * Each read consumes the parcel in the exact write order, so one mismatched flag would
         * shift every later field.
         */
        @JvmField val CREATOR: Parcelable.Creator<Badge> = object : Parcelable.Creator<Badge> {
            // Nullable values are stored as a presence flag followed by the value
            override fun createFromParcel(parcel: Parcel): Badge = Badge(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
            // Every slot starts as null, ready for the platform to fill.
            override fun newArray(size: Int): Array<Badge?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // A local copy allows a smart cast to Int, since the property is mutable.
        val id = this@Badge.id
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(id)
        }
        writeString(code)
        writeString(name)
        writeString(text)
        writeString(generate_share_image)
        writeString(description)
        writeString(image)
        writeString(image_disable)
        writeString(url_to_share)
        writeString(type)
        val product_id = this@Badge.product_id
        if (product_id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(product_id)
        }
        // A Boolean becomes ints as follows: true gives 1 then 1, false gives 1 then 0, and null
        // gives a single 0. On read, any non-zero second int counts as true.
        val active = this@Badge.active
        if (active == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (active) 1 else 0)
        }
        val has_achievement = this@Badge.has_achievement
        if (has_achievement == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (has_achievement) 1 else 0)
        }
    }
}
