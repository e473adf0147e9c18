// Stand-in for kotlinpreferences' PreferenceHolder (com.marcinmoskala.kotlinpreferences), which the registry
// does not serve: property delegates stored in the app's default SharedPreferences under the property's name;
// Boolean, Int, Long, Float and String as themselves, any other type as Gson JSON.
package com.marcinmoskala.kotlinpreferences

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class PreferenceHolder {

    /** The property's type is captured by the reified T; the value reads as default until one is stored. */
    protected inline fun <reified T : Any> bindToPreferenceField(default: T, key: String? = null): ReadWriteProperty<PreferenceHolder, T> =
        PreferenceFieldDelegate(object : TypeToken<T>() {}.type, default, key)

    /** The value reads as null until one is stored; assigning null removes it. */
    protected inline fun <reified T : Any> bindToPreferenceFieldNullable(key: String? = null): ReadWriteProperty<PreferenceHolder, T?> =
        PreferenceFieldDelegate<T?>(object : TypeToken<T>() {}.type, null, key)

    companion object {
        private var preferences: SharedPreferences? = null

        internal val gson = Gson()

        /** Must be called (the application does it at start) before any property is read or written. */
        @JvmStatic
        fun setContext(context: Context) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext ?: context)
        }

        internal fun getPreferences(): SharedPreferences = preferences
            ?: throw IllegalStateException("PreferenceHolder.setContext(context) must be called first")
    }
}

/**
 * Keeps the value in memory once read or written (until setContext hands over other preferences), and
 * writes every assignment through to the preferences.
 */
class PreferenceFieldDelegate<T>(private val type: Type, private val default: T, private val key: String?) :
    ReadWriteProperty<PreferenceHolder, T> {

    private var loadedFrom: SharedPreferences? = null
    private var value: T? = null

    @Synchronized
    override fun getValue(thisRef: PreferenceHolder, property: KProperty<*>): T {
        if (loadedFrom !== PreferenceHolder.getPreferences()) {
            value = read(key ?: property.name)
            loadedFrom = PreferenceHolder.getPreferences()
        }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    @Synchronized
    override fun setValue(thisRef: PreferenceHolder, property: KProperty<*>, value: T) {
        this.value = value
        loadedFrom = PreferenceHolder.getPreferences()
        write(key ?: property.name, value)
    }

    @Suppress("UNCHECKED_CAST")
    private fun read(name: String): T {
        val preferences = PreferenceHolder.getPreferences()
        if (!preferences.contains(name)) return default
        return when (type) {
            Boolean::class.javaObjectType -> preferences.getBoolean(name, false)
            Int::class.javaObjectType -> preferences.getInt(name, 0)
            Long::class.javaObjectType -> preferences.getLong(name, 0L)
            Float::class.javaObjectType -> preferences.getFloat(name, 0f)
            String::class.java -> preferences.getString(name, null)
            else -> PreferenceHolder.gson.fromJson<Any>(preferences.getString(name, null), type)
        } as T
    }

    private fun write(name: String, value: T) {
        val editor = PreferenceHolder.getPreferences().edit()
        when (value) {
            null -> editor.remove(name)
            is Boolean -> editor.putBoolean(name, value)
            is Int -> editor.putInt(name, value)
            is Long -> editor.putLong(name, value)
            is Float -> editor.putFloat(name, value)
            is String -> editor.putString(name, value)
            else -> editor.putString(name, PreferenceHolder.gson.toJson(value, type))
        }
        editor.apply()
    }
}
