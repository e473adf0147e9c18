/*
 * Wraps a DownloadItem together with an Int type so the pair can be parcelled as one object. The
 * item is nested as its own Parcelable, and type uses the same presence-flag pattern as
 * DownloadItem.
 */
package gartetor.com.br.kotlinbaseapp.models

import android.os.Parcel
import android.os.Parcelable

data class DownloadRecyclerItem(var downloadItem: DownloadItem? = null, var type: Int? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This writes the item's class name and then calls DownloadItem.writeToParcel, so it must
        // come before type.
        parcel.writeParcelable(downloadItem, flags)
        type?.let { value ->
            parcel.writeInt(1)
            parcel.writeInt(value)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DownloadRecyclerItem> = object : Parcelable.Creator<DownloadRecyclerItem> {
            override fun createFromParcel(parcel: Parcel): DownloadRecyclerItem {
                return DownloadRecyclerItem(
                        parcel.readParcelable(DownloadRecyclerItem::class.java.classLoader),
                        if (parcel.readInt() == 0) null else parcel.readInt())
            }

            override fun newArray(size: Int): Array<DownloadRecyclerItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
