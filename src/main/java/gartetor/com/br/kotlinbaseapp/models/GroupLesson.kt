/*
 * Makes a lesson group, with its text fields, flags and nested Lesson list, passable through an
 * Android Parcel. writeToParcel emits the fields in a fixed order, and CREATOR.createFromParcel
 * reads them back in exactly that order, so any added, removed or reordered field must be changed
 * in both places. Nullable numbers and booleans get a presence int before the value, strings rely
 * on the Parcel's own null handling, and each nested lesson is handled by Lesson's own writer and
 * CREATOR.
 */
package gartetor.com.br.kotlinbaseapp.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is a mutable var with a default, so an instance can be built empty;
 * accordion_open is the only non-nullable one.
 */
data class GroupLesson(
        var description:String? = null,
        var id:Int? = null,
        var name:String? = null,
        var tasks_txt:String? = null,
        var count_tasks:String? = null,
        var all_tasks_closed:Boolean? = null,
        var execution_at_txt:String? = null,
        var order:Int? = null,
        var plyer_io:Boolean? = null,
        var product_id:Int? = null,
        var thumb:String? = null,
        var url_video:String? = null,
        var youtube_id:String? = null,
        var lessons:ArrayList<Lesson>? = null,
        var accordion_open:Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings go straight to writeString, which accepts null, so they need no presence marker.
        parcel.writeString(description)

        // Presence marker: 0 means null and nothing follows; 1 is followed by the value, so id = 7
        // writes 1 then 7.
        if(id==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }

        parcel.writeString(name)
        parcel.writeString(tasks_txt)
        parcel.writeString(count_tasks)

        if(all_tasks_closed == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // After its marker the boolean is stored as an int, so false writes 1, 0 and null
            // writes a lone 0.
            parcel.writeInt( if (all_tasks_closed!!) 1 else 0)
        }

        parcel.writeString(execution_at_txt)

        if(order==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(order!!)
        }

        if(plyer_io == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(if (plyer_io!!) 1 else 0)
        }

        if(product_id==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(product_id!!)
        }

        parcel.writeString(thumb)
        parcel.writeString(url_video)
        parcel.writeString(youtube_id)

        // A null list writes only 0, while an empty list writes 1 then a count of 0, so the reader
        // can tell null from empty.
        if(lessons==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(lessons?.size ?: 0)
            for(entry in lessons!!){
                // Each lesson is written inline, so Lesson's reader must consume exactly what its
                // writer emits or every later field shifts.
                entry.writeToParcel(parcel, flags)
            }
        }

        // Not nullable, so it is a bare 1 or 0 with no marker, read back as the final value.
        parcel.writeInt(if (accordion_open) 1 else 0)

    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<GroupLesson> = object : Parcelable.Creator<GroupLesson> {
            override fun createFromParcel(parcel : Parcel): GroupLesson {
                            val _description = parcel.readString()

                            // The marker is read first, and a second int is consumed only when it
                            // is nonzero, mirroring the writer's branches.
                            val _id = if(parcel.readInt() == 0) null else parcel.readInt()
                            val _name = parcel.readString()
                            val _tasks_txt = parcel.readString()
                            val _count_tasks = parcel.readString()
                            val _all_tasks_closed = if(parcel.readInt() == 0) null else parcel.readInt() != 0

                            val _execution_at_txt = parcel.readString()

                            val _order = if(parcel.readInt() == 0) null else parcel.readInt()
                            val _plyer_io = if(parcel.readInt() == 0) null else parcel.readInt() != 0

                            val _product_id = if(parcel.readInt() == 0) null else parcel.readInt()
                            val _thumb = parcel.readString()
                            val _url_video = parcel.readString()
                            val _youtube_id = parcel.readString()
                            // Lessons are written as a count followed by each lesson, without per-item markers
                            val _lessons: ArrayList<Lesson>?
                            if(parcel.readInt() == 0) {
                                _lessons = null
                            } else {
                                val size = parcel.readInt()
                                _lessons = ArrayList(size)
                                for(i in 0 until size){
                                    _lessons.add(Lesson.CREATOR.createFromParcel(parcel))
                                }
                            }

                            // Any nonzero value reads as true, matching the 1 written for true.
                            val _accordion_open = parcel.readInt() != 0

                return GroupLesson(
                    _description, 
                    _id, 
                    _name, 
                    _tasks_txt, 
                    _count_tasks, 
                    _all_tasks_closed, 
                    _execution_at_txt, 
                    _order, 
                    _plyer_io, 
                    _product_id, 
                    _thumb, 
                    _url_video, 
                    _youtube_id, 
                    _lessons,
                    _accordion_open
                )

            }
            override fun newArray(size: Int): Array<GroupLesson?> {
                return arrayOfNulls(size)
            }
        }
    }

}
