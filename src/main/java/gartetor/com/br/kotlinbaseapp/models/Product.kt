/*
 * Product is a course or product record that can be passed between Android components through a
 * Parcel. writeToParcel writes every property in one fixed order, and CREATOR.createFromParcel
 * reads them back in that same order into the constructor, so the two sequences must change
 * together. Each nullable primitive, list or nested object is written after an int presence flag.
 * Lessons and the badge are handed to their own writeToParcel and CREATOR, while bonus items and
 * buynext recurse into Product itself.
 */
package gartetor.com.br.kotlinbaseapp.models

import gartetor.com.br.kotlinbaseapp.utils.BaseResponse

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property defaults to null, so Product() builds an empty instance. The constructor
 * parameter order is the order in which createFromParcel supplies its reads.
 */
data class Product (var description: String?=null, var short_desc: String?=null, var free:Boolean?=null,
                    var guruid:String?=null, var hotmartid:String?=null,
                    var insc:String?=null, var insc_desc:String?=null, var insc_at_txt:String?=null,
                    var status:String?=null, var status_desc:String?=null, var final_insc_at_txt:String?=null,
                    var id:Int?=null, var can_access:Boolean?=null, var recommended:Boolean?=null,
                    var image:String?=null, var name:String?=null, var sales:Int?=null,
                    var journey_percent: Int?=null, var journey_total: Int?=null, var journey_score: Int?=null,
                    var thumb:String?=null, var type:String?=null, var youtube_id:String?=null,
                    var grouplessons: ArrayList<GroupLesson>?=null, var bonus: ArrayList<Product>?=null,
                    var url_buy: String?=null, var buynext: Product?=null, var achievement: Badge?=null): BaseResponse(), Parcelable {

    /**
     * Strings go in directly because writeString accepts null. Nullable Int and Boolean values
     * need the flag scheme below, since writeInt cannot carry null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(short_desc)
        // A Boolean takes one int for presence and one for the value: null writes 0, false writes
        // 1,0 and true writes 1,1.
        if (free == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (free!!) 1 else 0)
        }
        parcel.writeString(guruid)
        parcel.writeString(hotmartid)
        parcel.writeString(insc)
        parcel.writeString(insc_desc)
        parcel.writeString(insc_at_txt)
        parcel.writeString(status)
        parcel.writeString(status_desc)
        parcel.writeString(final_insc_at_txt)
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, id = 42 writes 1 then 42, and a null id writes only 0.
            parcel.writeInt(id!!)
        }
        if (can_access == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (can_access!!) 1 else 0)
        }
        if (recommended == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (recommended!!) 1 else 0)
        }
        parcel.writeString(image)
        parcel.writeString(name)
        if (sales == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sales!!)
        }
        if (journey_percent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(journey_percent!!)
        }
        if (journey_total == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(journey_total!!)
        }
        if (journey_score == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(journey_score!!)
        }
        parcel.writeString(thumb)
        parcel.writeString(type)
        parcel.writeString(youtube_id)
        // Lists are written as flag, size, then each element in iteration order. An empty list
        // writes 1,0 and reads back as an empty list, not null.
        if (grouplessons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(grouplessons!!.size)
            for(g in grouplessons!!.iterator()) {
                g.writeToParcel(parcel, flags)
            }
        }

        if (bonus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bonus!!.size)
            for(b in bonus!!.iterator()) {
                // Each bonus Product writes its whole field sequence, including its own bonus list
                // and buynext, so nesting is as deep as the object graph.
                b.writeToParcel(parcel, flags)
            }
        }

        parcel.writeString(url_buy)

        if (buynext == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested Product's fields follow its flag inline, with no size or length prefix.
            buynext!!.writeToParcel(parcel, flags)
        }

        if (achievement == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Badge writes its own layout here, which Badge.CREATOR has to read back.
            achievement!!.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0 because no special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * These are string constants for journey states; nothing in this class reads them.
         */
        val JOURNEY_OPENED = "opened"
        val JOURNEY_SUBSCRIBED = "subscribed"
        val JOURNEY_STARTED = "started"
        val JOURNEY_CLOSED = "closed"
        val JOURNEY_ENDED = "ended"

        @JvmField val CREATOR = object : Parcelable.Creator<Product> {
            // Nullable values are preceded by a presence flag (0 = null)
            override fun createFromParcel(parcel: Parcel): Product {
                return Product(
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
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
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // The size read here was written just before the elements, and exactly
                            // that many GroupLesson records are then consumed.
                            val size = parcel.readInt()
                            ArrayList<GroupLesson>(size).apply {
                                for (i in 0 until size) {
                                    add(GroupLesson.CREATOR.createFromParcel(parcel))
                                }
                            }
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            val size = parcel.readInt()
                            ArrayList<Product>(size).apply {
                                for (i in 0 until size) {
                                    // createFromParcel here calls this same Creator recursively,
                                    // mirroring the recursive bonus writes.
                                    add(createFromParcel(parcel))
                                }
                            }
                        },
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else createFromParcel(parcel),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            Badge.CREATOR.createFromParcel(parcel)
                        }
                )
            }

            // Returns an array of nulls of the requested size for Parcel to fill.
            override fun newArray(size: Int): Array<Product?> {
                return arrayOfNulls(size)
            }
        }
    }
}
