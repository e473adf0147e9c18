/*
 * Holds the home screen's response data, filled by Gson from JSON where the "productsByCategory"
 * key maps to homeCategories, and lets it pass between Android components as a Parcelable.
 * writeToParcel writes every property in a fixed order, and CREATOR.createFromParcel reads them
 * back in exactly that order, so the two methods must always be changed together. Nullable
 * non-string values are written as an int presence flag (0 for null, 1 otherwise) followed by the
 * value. Nested lists and objects are written and read by their own writeToParcel and CREATOR.
 */
package gartetor.com.br.kotlinbaseapp.models

import gartetor.com.br.kotlinbaseapp.utils.BaseResponse
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so the class can be built with no arguments. Any property left
 * unset is written as absent by writeToParcel.
 */
data class HomeResponse(
    var highlights: ArrayList<Highlight>? = null,
    @SerializedName(value = "productsByCategory")
    var homeCategories: ArrayList<HomeCategory>? = null,
    var productsSBS: ArrayList<Product>? = null,
    var nextlessons: ArrayList<Lesson>? = null,
    var live: Live?=null,
    var url_signature: String?=null,
    var url_share_nps: String?=null,
    var exsubscribed: Boolean?=null,
    var daysInExpired: Int?=null,
    var cast: String?=null,
    var main: Lesson?=null,
    var whatsapp: String?=null,
    var whatsapp_msg: String?=null,
    var register: Boolean?=null,
    var terms: String?=null,
    var faq: String?=null,
    var faq_tv: String?=null,
    var contact: String?=null,
    var privacy: String?=null,
    var urlcalendar: String?=null,
    var need_nps: Boolean?=null,
    var need_apprating: Boolean?=null,
    var need_storerating: Boolean?=null,
    var highlight_timer: Long?=null,
    var urlplayer: String?=null
): BaseResponse(), Parcelable {
    /**
     * Returning 0 marks the parcel as holding no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes here is the parcel format. For example, a null highlights list writes a
     * single 0, while a list of two items writes 1, then 2, then each item's own fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (highlights == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size goes before the items so that the reader knows how many nested objects to
            // consume.
            out.writeInt(highlights!!.size)
            for (x in highlights!!)
                x.writeToParcel(out, flags)
        }
        if (homeCategories == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(homeCategories!!.size)
            for (x in homeCategories!!)
                x.writeToParcel(out, flags)
        }
        if (productsSBS == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(productsSBS!!.size)
            for (x in productsSBS!!)
                x.writeToParcel(out, flags)
        }
        if (nextlessons == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(nextlessons!!.size)
            for (x in nextlessons!!)
                x.writeToParcel(out, flags)
        }
        // A single nested object needs only the presence flag, with no size.
        if (live == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            live!!.writeToParcel(out, flags)
        }
        // Strings get no flag, because writeString stores null on its own and readString gives it
        // back as null.
        out.writeString(url_signature)
        out.writeString(url_share_nps)
        if (exsubscribed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A Boolean becomes an int after the flag, so the three states encode as [0] for null,
            // [1, 0] for false and [1, 1] for true.
            out.writeInt(if (exsubscribed!!) 1 else 0)
        }
        if (daysInExpired == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(daysInExpired!!)
        }
        out.writeString(cast)
        if (main == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            main!!.writeToParcel(out, flags)
        }
        out.writeString(whatsapp)
        out.writeString(whatsapp_msg)
        if (register == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (register!!) 1 else 0)
        }
        out.writeString(terms)
        out.writeString(faq)
        out.writeString(faq_tv)
        out.writeString(contact)
        out.writeString(privacy)
        out.writeString(urlcalendar)
        if (need_nps == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (need_nps!!) 1 else 0)
        }
        if (need_apprating == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (need_apprating!!) 1 else 0)
        }
        if (need_storerating == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (need_storerating!!) 1 else 0)
        }
        if (highlight_timer == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // This is written with writeLong after an int flag, so the reader must use readLong at
            // the same position or every later field shifts.
            out.writeLong(highlight_timer!!)
        }
        out.writeString(urlplayer)
    }

    companion object CREATOR : Parcelable.Creator<HomeResponse> {

        /**
         * Each read must match the write at the same position. An extra or missing read misaligns
         * every property after it, without any error.
         */
        override fun createFromParcel(source: Parcel): HomeResponse {
            // Each list is preceded by a presence flag, then its size
            var list:ArrayList<Highlight>? = null
            if (source.readInt() != 0) {
                val size = source.readInt()
                list = ArrayList()
                for (i in 0 until size) {
                    val level = Highlight.CREATOR
                        .createFromParcel(source)
                    list.add(level)
                }
            }
            var list2:ArrayList<HomeCategory>? = null
            if (source.readInt() != 0) {
                val size2 = source.readInt()
                list2 = ArrayList()
                for (i in 0 until size2) {
                    val level = HomeCategory.CREATOR
                        .createFromParcel(source)
                    list2.add(level)
                }
            }
            var listsbs:ArrayList<Product>? = null
            if (source.readInt() != 0) {
                val sizesbs = source.readInt()
                listsbs = ArrayList()
                for (i in 0 until sizesbs) {
                    val level = Product.CREATOR
                        .createFromParcel(source)
                    listsbs.add(level)
                }
            }
            var listlesson:ArrayList<Lesson>? = null
            if (source.readInt() != 0) {
                val sizelesson = source.readInt()
                listlesson = ArrayList()
                for (i in 0 until sizelesson) {
                    val level = Lesson.CREATOR
                        .createFromParcel(source)
                    listlesson.add(level)
                }
            }
            // A flag of 0 means null. Otherwise Live's creator reads exactly the fields that
            // Live.writeToParcel wrote.
            val live = if (source.readInt() == 0) null else Live.CREATOR.createFromParcel(source)
            val url_signature = source.readString()
            val url_share_nps = source.readString()
            // The first readInt is the presence flag. Only when that flag is nonzero does the
            // second readInt hold the value, where any nonzero value means true.
            val exsubscribed = if (source.readInt() === 0) null else source.readInt() != 0
            // The flag is consumed first, so daysInExpired is the second int and not the flag
            // itself.
            val daysInExpired = if (source.readInt() === 0) null else source.readInt()
            val cast = source.readString()
            // main is read with Lesson's creator, the same type that writeToParcel used for it.
            val main = if (source.readInt() === 0) null else Lesson.CREATOR.createFromParcel(source)
            val whatsapp = source.readString()
            val whatsapp_msg = source.readString()
            val register = if (source.readInt() === 0) null else source.readInt() != 0
            val terms = source.readString()
            val faq = source.readString()
            val faq_tv = source.readString()
            val contact = source.readString()
            val privacy = source.readString()
            val urlcalendar = source.readString()
            val need_nps = if (source.readInt() === 0) null else source.readInt() != 0
            val need_apprating = if (source.readInt() === 0) null else source.readInt() != 0
            val need_storerating = if (source.readInt() === 0) null else source.readInt() != 0
            // This readLong pairs with writeLong in writeToParcel. Reading an int here would
            // misalign urlplayer.
            val highlight_timer = if (source.readInt() === 0) null else source.readLong()
            val urlplayer = source.readString()
            // Arguments are passed by position and must follow the constructor's order. Swapping
            // two neighbours of the same type, such as url_signature and url_share_nps, would
            // still compile but would assign the wrong values.
            return HomeResponse(
                list, list2, listsbs, listlesson, live, url_signature, url_share_nps, exsubscribed,
                daysInExpired, cast, main, whatsapp, whatsapp_msg, register,
                terms, faq, faq_tv, contact, privacy, urlcalendar,
                need_nps, need_apprating, need_storerating, highlight_timer, urlplayer
            )
        }

        /**
         * Gives the platform a typed array of nulls, with the requested length, to fill when it
         * unparcels arrays of HomeResponse.
         */
        override fun newArray(size: Int): Array<HomeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
