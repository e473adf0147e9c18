/*
 * Holds an item with begin and end strings, text fields, an optional id, and created and updated
 * stamps, and makes it Parcelable. writeToParcel and the Parcel constructor use the same field
 * order, and CREATOR builds instances through that constructor.
 */
package gartetor.com.br.kotlinbaseapp.models

import android.os.Parcel
import android.os.Parcelable

data class Live(var begin: String? = null, var created_at: String? = null, var desc: String? = null,
                        var end: String? = null, var id: Int? = null, var image: String? = null,
                        var link: String? = null, var name: String? = null, var updated_at: String? = null,
                        var button_text: String? = null) : Parcelable {
    /**
     * The order here must match writeToParcel exactly, or every value after the first mismatch
     * lands in the wrong property.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(begin)
        writeString(created_at)
        writeString(desc)
        writeString(end)
        // A flag goes first so a null id survives: 7 is written as 1 then 7, and null as 0 alone.
        id?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)

        writeString(image)
        writeString(link)
        writeString(name)
        writeString(updated_at)
        writeString(button_text)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which the Android Parcelable mechanism
         * requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Live> = object : Parcelable.Creator<Live> {
            override fun createFromParcel(source: Parcel): Live = Live(source)
            override fun newArray(size: Int): Array<Live?> = arrayOfNulls(size)
        }
    }
}
