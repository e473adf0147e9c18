/*
 * Lesson is a plain data holder whose parcel code is written by hand. writeToParcel and CREATOR
 * walk the constructor's 31 properties in the same order. String fields use
 * writeString/readString, and all other fields use writeValue/readValue plus a cast. Nested
 * lessons hold Lesson objects again, so a lesson tree is written recursively, each child through
 * its own writeToParcel. The companion constants are the values the code expects in type,
 * status_journey and action.
 */
package gartetor.com.br.kotlinbaseapp.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A lesson of a product: a video, an HTML page or a group of lessons (type, one of the MEDIA_TYPE_
 * constants), or a journey task with status_journey, a question and its answers.
 * Parcel layout: every field goes through writeValue/readValue in constructor order, which keeps
 * null apart from a value; writeToParcel and CREATOR must change together.
 */
data class Lesson(
    var id: Int? = null,
    var lesson_id: Int? = null,
    var name: String? = null,
    var description: String? = null,
    var short_desc: String? = null,
    var lesson_short_desc: String? = null,
    var type: String? = null,
    var thumb: String? = null,
    var file: String? = null,
    var youtube_id: String? = null,
    var host: String? = null,
    var videoplayer_url: String? = null,
    var html: String? = null,
    var duration: Int? = null,
    var free: Boolean? = null,
    var show_history: Boolean? = null,
    var lesson_seen: Boolean? = null,
    var detail_opened: Boolean? = null,
    var grouplesson_id: Int? = null,
    var grouplesson_name: String? = null,
    var product_id: Int? = null,
    var product_name: String? = null,
    var product: Product? = null,
    var status_journey: String? = null,
    var status_txt_journey: String? = null,
    var action: String? = null,
    var score: Int? = null,
    var score_result: Int? = null,
    var question: String? = null,
    var answers: ArrayList<Answer>? = null,
    var lessons: ArrayList<Lesson>? = null
) : Parcelable {

    /**
     * No file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue puts a type tag before the value. A null id reads back as null and 0 reads
        // back as 0.
        parcel.writeValue(id)
        parcel.writeValue(lesson_id)
        // writeString also records null, so a null name comes back null rather than "".
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(short_desc)
        parcel.writeString(lesson_short_desc)
        parcel.writeString(type)
        parcel.writeString(thumb)
        parcel.writeString(file)
        parcel.writeString(youtube_id)
        parcel.writeString(host)
        parcel.writeString(videoplayer_url)
        parcel.writeString(html)
        parcel.writeValue(duration)
        parcel.writeValue(free)
        parcel.writeValue(show_history)
        parcel.writeValue(lesson_seen)
        parcel.writeValue(detail_opened)
        parcel.writeValue(grouplesson_id)
        parcel.writeString(grouplesson_name)
        parcel.writeValue(product_id)
        parcel.writeString(product_name)
        // writeValue writes product using whatever type tag it supports for Product, and throws at
        // runtime for a type it cannot write.
        parcel.writeValue(product)
        parcel.writeString(status_journey)
        parcel.writeString(status_txt_journey)
        parcel.writeString(action)
        parcel.writeValue(score)
        parcel.writeValue(score_result)
        parcel.writeString(question)
        // A list goes through writeValue element by element and comes back from readValue as an
        // ArrayList. The element type is not checked on reading, which is why the cast is
        // unchecked.
        parcel.writeValue(answers)
        // Each child Lesson is written through its own writeToParcel, so deeper lesson groups nest
        // inside the parcel.
        parcel.writeValue(lessons)
    }

    companion object {
        /**
         * Values for type. MEDIA_TYPE_LESSONS marks a lesson that groups the lessons in its
         * lessons list.
         */
        const val MEDIA_TYPE_VIDEO = "video"
        const val MEDIA_TYPE_HTML = "html"
        const val MEDIA_TYPE_LESSONS = "lessons"

        /**
         * Values for status_journey.
         */
        const val JOURNEY_OPENED = "opened"
        const val JOURNEY_MISSED = "missed"
        const val JOURNEY_ANSWERED = "answered"
        const val JOURNEY_CLOSED = "closed"

        /**
         * Value for action.
         */
        const val ACTION_CHECK = "check"

        @JvmField
        val CREATOR: Parcelable.Creator<Lesson> = object : Parcelable.Creator<Lesson> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): Lesson {
                // The app's class loader is needed so readValue can rebuild the app's own classes,
                // such as Product, Answer and nested Lesson.
                val loader = Lesson::class.java.classLoader
                return Lesson(
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Int?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Boolean?,
                    parcel.readValue(loader) as Boolean?,
                    parcel.readValue(loader) as Boolean?,
                    parcel.readValue(loader) as Boolean?,
                    parcel.readValue(loader) as Int?,
                    parcel.readString(),
                    parcel.readValue(loader) as Int?,
                    parcel.readString(),
                    parcel.readValue(loader) as Product?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Int?,
                    parcel.readString(),
                    parcel.readValue(loader) as ArrayList<Answer>?,
                    parcel.readValue(loader) as ArrayList<Lesson>?
                )
            }

            // Returns an array of nulls with the given size, which Parcel then fills.
            override fun newArray(size: Int): Array<Lesson?> = arrayOfNulls(size)
        }
    }
}
