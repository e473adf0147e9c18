/*
 * Describes one question step, with separate male variants of the icon, question text, subtitle
 * and options, plus type, photo and measure codes, a required flag, ordering, a maximum value and
 * collected answers. It travels between Android components as a Parcelable. The companion holds
 * integer codes for question kinds, photo sides and measure kinds, and string constants for
 * gender. writeToParcel and CREATOR must use the same field order and flag scheme, or every later
 * field is read out of step.
 */
package gartetor.com.br.kotlinbaseapp.models

import android.os.Parcel
import android.os.Parcelable

/**
 * type is nullable yet defaults to 0, the value of MULTI_CHOICE. photoType defaults to
 * PHOTO_TYPE_FRONT, and required defaults to true.
 */
data class Question(var icon: Int? = null,
                    var icon_male: Int? = null,
                    var question: String? = null,
                    var question_male: String? = null,
                    var subtitle: String? = null,
                    var subtitle_male: String? = null,
                    var options: ArrayList<String>? = null,
                    var options_male: ArrayList<String>? = null,
                    var type: Int? = 0,
                    var photoType: Int = PHOTO_TYPE_FRONT,
                    var measureType: Int? = null,
                    var required: Boolean = true,
                    var title: String? = null,
                    var comments: String? = null,
                    var order: Int? = null,
                    var maxValue: Int? = null,
                    var answers: ArrayList<String>? = null):Parcelable {

    companion object {
        /**
         * The codes from -1 through 16 are all distinct, so a question-type code never equals a
         * photo-type or measure-type code.
         */
        const val WELCOME = -1
        const val MULTI_CHOICE = 0
        const val BIRTHDAY = 1
        const val HEIGHT = 2
        const val WEIGHT = 3
        const val VIDEO_RESULT = 4
        const val MEASURE = 5
        const val MULTI_CHOICE_IMAGE = 6
        const val PHOTO_EXPLANATION = 7
        const val PHOTO = 8
        const val PHOTO_TYPE_FRONT = 9
        const val PHOTO_TYPE_SIDE = 10
        const val PHOTO_TYPE_REAR = 11
        const val MEASURES_RESULT = 12
        const val THANKYOU_RECURSIVE = 13
        const val MEASURE_HIP = 14
        const val MEASURE_WAIST = 15
        const val MEASURE_ABDOMEN = 16

        /**
         * Gender values are plain strings, so matching against them with equals is exact and
         * case-sensitive.
         */
        const val GENDER_FEMALE = "Feminino";
        const val GENDER_MALE = "Masculino";
        const val GENDER_UNDEFINED = "Indefinido";


        @JvmField
        val CREATOR: Parcelable.Creator<Question> = object : Parcelable.Creator<Question> {
            override fun createFromParcel(parcel: Parcel): Question {
                // Reads the fields in writeToParcel order: a 0/1 flag before each nullable number,
                // and plain reads for the strings. createStringArrayList returns null where
                // writeStringList was given null.
                return Question(if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.createStringArrayList())

            }

            override fun newArray(i: Int): Array<Question?> {
                return arrayOfNulls(i)
            }

        }
    }

    override fun describeContents(): Int {
        return 0;
    }

    /**
     * A null icon writes just 0. An icon of 5 writes 1 then 5. The option lists go through
     * writeStringList, which handles null itself, so they need no flag here.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {

        if (icon == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(icon!!);
        }
        if (icon_male == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(icon_male!!);
        }
        parcel.writeString(question);
        parcel.writeString(question_male);
        parcel.writeString(subtitle);
        parcel.writeString(subtitle_male);
        parcel.writeStringList(options);
        parcel.writeStringList(options_male);
        if (type == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(type!!);
        }
        parcel.writeInt(photoType)
        if (measureType == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(measureType!!);
        }
        // Boolean has no direct Parcel write here, so it is stored as 1 or 0.
        parcel.writeInt(if (required) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(comments)
        if (order == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(order!!);
        }
        if (maxValue == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(maxValue!!);
        }
        // answers is written last, so CREATOR must read it last.
        parcel.writeStringList(answers)
    }

}
