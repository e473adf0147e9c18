/*
 * Reads a Boolean from JSON leniently: JSON booleans pass through, the strings "true" and "false"
 * match in any letter case, and the numbers 1 and 0 map to true and false. Any other value becomes
 * null instead of failing. It takes effect only when registered with Gson for the Boolean type.
 */
package gartetor.com.br.kotlinbaseapp.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

import java.lang.reflect.Type

class BooleanTypeAdapter : JsonDeserializer<Boolean?> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Boolean? {
        val prim = (json as JsonPrimitive)
        if (prim.isBoolean)
            return json.asBoolean
        else if (prim.isString) {
            val tmp: String = json.asString
            // "true" and "TRUE" are interpreted as true
            return if (tmp.equals("true", true)) true
            else if (tmp.equals("false", true)) false
            else null
        } else {
            // Numbers are read as Int, so 1 gives true, 0 gives false, and 2 or -1 give null.
            return when (json.asInt) {
                0 -> false
                1 -> true
                else -> null
            }
        }
    }
}
