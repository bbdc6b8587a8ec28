/*
 * Backs a Kotlin property with one SharedPreferences entry, choosing the typed getter or putter
 * from the value's runtime type (Int, Long, Float, Boolean, String or a set). The key is the
 * explicit key when given, otherwise the delegated property's name.
 */
package com.belralor.csp.util

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.LazyThreadSafetyMode
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SharedPreferencesDelegate<T>(
    private val context: Context,
    private val spName: String,
    private val defaultValue: T,
    private val key: String? = null
) : ReadWriteProperty<Any?, T> {

    /**
     * Opened on first read or write rather than at construction, and NONE mode puts no lock around
     * that first creation.
     */
    private val sp: SharedPreferences by lazy(LazyThreadSafetyMode.NONE) {
        context.applicationContext.getSharedPreferences(spName, Context.MODE_PRIVATE)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val finalKey = key ?: property.name
        // The getter is chosen from defaultValue, not from T, so a null default reaches the else
        // branch and throws.
        return when (defaultValue) {
            is Int -> sp.getInt(finalKey, defaultValue) as T
            is Long -> sp.getLong(finalKey, defaultValue) as T
            is Float -> sp.getFloat(finalKey, defaultValue) as T
            is Boolean -> sp.getBoolean(finalKey, defaultValue) as T
            is String -> sp.getString(finalKey, defaultValue) as T
            is Set<*>  -> sp.getStringSet(finalKey, defaultValue as? Set<String> ) as T
            else -> throw IllegalStateException("Unsupported type")
        }
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val finalKey = key ?: property.name
        sp.edit {
            // The branch follows the written value's runtime type, so assigning null throws; set
            // elements pass through string templates, e.g. setOf(1, 2) is stored as "1" and "2".
            when (value) {
                is Int -> putInt(finalKey, value)
                is Long -> putLong(finalKey, value)
                is Float -> putFloat(finalKey, value)
                is Boolean -> putBoolean(finalKey, value)
                is String -> putString(finalKey, value)
                is Set<*> -> putStringSet(finalKey, value.map{
                    "$it"
                }.toHashSet())
                else -> throw IllegalStateException("Unsupported type")
            }
        }
    }


}
