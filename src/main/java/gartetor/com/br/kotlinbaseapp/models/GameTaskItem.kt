/*
 * Describes one game task as a Parcelable. writeToParcel and CREATOR must handle fields in the
 * same order: type, mediaType, intro_url, groupLesson, then lesson. Each nullable Int or nested
 * object is preceded by a presence marker (0 for null, 1 for present), while the strings are
 * written directly.
 */
package gartetor.com.br.kotlinbaseapp.models

import android.os.Parcel
import android.os.Parcelable

data class GameTaskItem(
        var type: Int? = TYPE_INTRO,
        var mediaType: String? = null,
        var intro_url: String? = null,
        var groupLesson: GroupLesson? = null,
        var lesson: Lesson? = null)
    : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameTaskItem> = object : Parcelable.Creator<GameTaskItem> {
            // Kotlin evaluates constructor arguments left to right, so each read consumes the
            // parcel in the order writeToParcel wrote it.
            override fun createFromParcel(source: Parcel): GameTaskItem = GameTaskItem(
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else GroupLesson.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else Lesson.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int): Array<GameTaskItem?> = arrayOfNulls(size)
        }
        val TYPE_INTRO = 0
        val TYPE_MULTI_CHOICE = 1
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // For example, type 1 writes 1 then 1, while null writes only 0, which createFromParcel
        // turns back into null.
        if (type == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(type!!)
        }
        writeString(mediaType)
        writeString(intro_url)
        if(groupLesson == null) {
            writeInt(0)
        } else {
            writeInt(1)
            groupLesson!!.writeToParcel(this, flags)
        }
        if(lesson == null) {
            writeInt(0)
        } else {
            writeInt(1)
            lesson!!.writeToParcel(this, flags)
        }
    }
}
