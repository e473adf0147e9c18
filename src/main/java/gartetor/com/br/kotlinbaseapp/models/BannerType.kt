/*
 * Lets a banner, with its nullable text fields and optional numeric id, be written into a Parcel
 * and rebuilt from it. writeToParcel writes the ten fields in a fixed order, and the CREATOR
 * companion reads them back in exactly that order, so the two sequences must change together.
 */
package gartetor.com.br.kotlinbaseapp.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * The lint check is silenced because CREATOR is written by hand as the named companion object.
 */
@SuppressLint("ParcelCreator")
data class BannerType(var begin: String? = null,
                      var created_at: String? = null,
                      var desc: String? = null,
                      var end: String? = null,
                      var id: Int? = null,
                      var image: String? = null,
                      var link: String? = null,
                      var name: String? = null,
                      var updated_at: String? = null,
                      var button_text: String? = null) : Parcelable
{
    companion object CREATOR : Parcelable.Creator<BannerType>
    {
        override fun createFromParcel(parcel: Parcel): BannerType
        {
            // In the id slot, a marker int is read first: 0 gives null and nothing more is read,
            // while 1 followed by 7 gives id 7.
            return BannerType(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<BannerType?> { return arrayOfNulls(size) }
    }

    // Returns 0 since no field holds a file descriptor.
    override fun describeContents(): Int { return 0 }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(begin)
        out.writeString(created_at)
        out.writeString(desc)
        out.writeString(end)
        // Nullable id: a 0 marker alone for null, otherwise 1 followed by the value
        val id = id
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(image)
        out.writeString(link)
        out.writeString(name)
        out.writeString(updated_at)
        out.writeString(button_text)
    }
}
