/*
 * Holds a category with optional id, title, short description, logo and Product list, and makes it
 * Parcelable. writeToParcel and the Parcel constructor must use the same field order, and CREATOR
 * hands that constructor to the framework.
 */
package gartetor.com.br.kotlinbaseapp.models

import android.os.Parcel
import android.os.Parcelable

data class HomeCategory(var id: Int? = null, var title: String? = null, var short_desc: String? = null, var products: ArrayList<Product>? = null, var logo: String? = null) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so any change to one side must
     * be made on the other or every later field shifts.
     */
    constructor(source: Parcel) : this(
            if (source.readInt() == 0) null else source.readInt(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt().let { size ->
                ArrayList<Product>(size).apply {
                    repeat(size) { add(Product.CREATOR.createFromParcel(source)) }
                }
            },
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        id?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        writeString(title)
        writeString(short_desc)
        // A null list writes only 0, while an empty list writes 1 then 0 and reads back as an
        // empty list rather than null.
        products?.let {
            writeInt(1)
            writeInt(it.size)
            for (product in it) {
                product.writeToParcel(this, flags)
            }
        } ?: writeInt(0)
        writeString(logo)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeCategory> = object : Parcelable.Creator<HomeCategory> {
            override fun createFromParcel(source: Parcel): HomeCategory = HomeCategory(source)
            override fun newArray(size: Int): Array<HomeCategory?> = arrayOfNulls(size)
        }
    }
}
