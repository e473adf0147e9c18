/*
 * Makes a highlight record, which may hold a nested Lesson and a nested Live plus four display
 * strings, passable through an Android Parcel. writeToParcel and CREATOR.createFromParcel walk the
 * fields in the same order (id, lesson, live, then the strings), so a change to one side must be
 * mirrored on the other.
 */
package gartetor.com.br.kotlinbaseapp.models

import android.os.Parcel
import android.os.Parcelable

data class Highlight(
        var id:Int? = null,
        var lesson:Lesson? = null,
        var live:Live? = null,
        var type:String? = null,
        var image:String? = null,
        var subtitle:String? = null,
        var title:String? = null
) : Parcelable {

    override fun describeContents(): Int = 0


    override fun writeToParcel(parcel: Parcel, flags: Int) {

        if(id==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }

        // Nested objects get the same 0/1 presence marker as id; after a 1, the object's own
        // fields follow inline, written by its writeToParcel.
        if(lesson==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            lesson?.writeToParcel(parcel, flags)
        }

        if(live==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            live?.writeToParcel(parcel, flags)
        }

        parcel.writeString(type)
        parcel.writeString(image)
        parcel.writeString(subtitle)
        parcel.writeString(title)

    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<Highlight> = object : Parcelable.Creator<Highlight> {
            override fun createFromParcel(parcel : Parcel): Highlight {
                            val _id = if(parcel.readInt() == 0) null else parcel.readInt()
                            // Lesson.CREATOR must consume exactly the values Lesson.writeToParcel
                            // produced, or live and the strings after it would be read from the
                            // wrong position.
                            val _lesson = if(parcel.readInt() == 0) null else Lesson.CREATOR.createFromParcel(parcel)
                            val _live = if(parcel.readInt() == 0) null else Live.CREATOR.createFromParcel(parcel)
                            val _type = parcel.readString()
                            val _image = parcel.readString()
                            val _subtitle = parcel.readString()
                            val _title = parcel.readString()

                return Highlight(
                    _id, 
                    _lesson, 
                    _live, 
                    _type, 
                    _image, 
                    _subtitle, 
                    _title
                )

            }
            override fun newArray(size: Int): Array<Highlight?> {
                return arrayOfNulls(size)
            }
        }
    }

}
