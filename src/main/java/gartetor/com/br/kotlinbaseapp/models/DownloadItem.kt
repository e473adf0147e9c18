/*
 * Defines a downloadable lesson entry that Realm stores, keyed by lesson_id, and that can also
 * travel between Android components as a Parcelable. writeToParcel flattens the fields in a fixed
 * order, and CREATOR.createFromParcel rebuilds the object by reading them back in exactly that
 * order. Nullable numbers and booleans carry a leading presence flag, while strings go through
 * writeString/readString, which handle null themselves. Any field added or reordered must change
 * both methods in step, or every later read gets shifted data.
 */
package gartetor.com.br.kotlinbaseapp.models

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The class is open and has a no-arg constructor because Realm needs both to create and proxy
 * model objects.
 */
open class DownloadItem(

        //Primary key ver como colocar, obter info da lesson etc
        @PrimaryKey var lesson_id: Int? = null,
        var product_id: Int? = null,
        var grouplesson_id: Int? = null,
        //video link
        var fileName: String? = null,
        var youtube_id: String? = null,

        var file: String? = null,
        var created_at: Long? = null,

        //not optional
        var progress: Int = 0,
        var status: Int = 0,

        var lesson_name: String? = null,
        var lesson_short_desc: String? = null,
        var grouplesson_name: String? = null,
        var product_name: String? = null,
        var lesson_thumb: String? = null,
        var lesson_seen: Boolean? = null,
        var download_id: Long? = null,

        var type: String? = null,
        var html: String?= null


) : RealmObject(), Parcelable {

    // No-arg constructor; created_at starts at 0 here
    constructor() : this(null, null, null, null, null, null, 0L, 0, 0, null, null, null, null, null, null, null, null, null)

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable number uses the same pattern: write 1 then the value, or write just 0. For
        // example, a null lesson_id writes a single 0, and the reader sees 0 and skips the value
        // read.
        lesson_id?.let { value ->
            parcel.writeInt(1)
            parcel.writeInt(value)
        } ?: run {
            parcel.writeInt(0)
        }
        product_id?.let { value ->
            parcel.writeInt(1)
            parcel.writeInt(value)
        } ?: run {
            parcel.writeInt(0)
        }
        grouplesson_id?.let { value ->
            parcel.writeInt(1)
            parcel.writeInt(value)
        } ?: run {
            parcel.writeInt(0)
        }
        // The strings need no flag because writeString and readString carry null through
        // themselves.
        parcel.writeString(fileName)
        parcel.writeString(youtube_id)
        parcel.writeString(file)
        // created_at writes an int flag and then a long, so the reader must call readLong here,
        // not readInt.
        created_at?.let { value ->
            parcel.writeInt(1)
            parcel.writeLong(value)
        } ?: run {
            parcel.writeInt(0)
        }
        // progress and status are non-null, so they are written bare with no flag.
        parcel.writeInt(progress)
        parcel.writeInt(status)
        parcel.writeString(lesson_name)
        parcel.writeString(lesson_short_desc)
        parcel.writeString(grouplesson_name)
        parcel.writeString(product_name)
        parcel.writeString(lesson_thumb)
        lesson_seen?.let { value ->
            parcel.writeInt(1)
            // A Boolean is stored as an int after its flag: seen=true gives 1,1, false gives 1,0,
            // and null gives 0.
            parcel.writeInt(if (value) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        download_id?.let { value ->
            parcel.writeInt(1)
            parcel.writeLong(value)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(type)
        parcel.writeString(html)

    }


    // This is used to regenerate the object.
    // All Parcelables must have a CREATOR that implements these two methods
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DownloadItem> {
            override fun createFromParcel(parcel: Parcel): DownloadItem {
                // Arguments follow the primary constructor order, which matches the write order
                // exactly. Each "readInt() == 0" reads a presence flag and reads the value only
                // when the flag is set.
                return DownloadItem(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readString(),
                        parcel.readString())
            }

            // This returns an empty array of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<DownloadItem?> {
                return arrayOfNulls(size)
            }
        }
    }

}
