/*
 * Holds a user's profile fields and lets Android pass them between components through a Parcel.
 * writeToParcel writes the fields in declaration order, and CREATOR reads them back in that same
 * order. Because of this, both sides must change together whenever a property is added or moved.
 */
package gartetor.com.br.kotlinbaseapp.models

import android.os.Parcel
import android.os.Parcelable

data class Appuser (var email: String?=null,
                    var id: Int?=null,
                    var name: String?=null,
                    var telefone: String?=null,
                    var image: String?=null,
                    var verified_image: String?=null) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Appuser> = object : Parcelable.Creator<Appuser> {
            // A nullable Int is stored as a presence flag followed by the value
            override fun createFromParcel(parcel: Parcel): Appuser = Appuser(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
            // The platform uses this to build typed arrays, and every slot starts as null.
            override fun newArray(size: Int): Array<Appuser?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(email)
        // Copying the property to a local lets the compiler smart-cast the mutable property to Int
        // after the null check.
        val id = this@Appuser.id
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(id)
        }
        writeString(name)
        writeString(telefone)
        writeString(image)
        writeString(verified_image)
    }

}
