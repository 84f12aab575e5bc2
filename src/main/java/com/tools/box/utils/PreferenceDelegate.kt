/*
 * Backs properties with one SharedPreferences file named after the package. A Boolean default uses
 * the Boolean calls; any other value is stored as its toString text.
 */
package com.tools.box.utils

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A Boolean or String property kept in the app's SharedPreferences under [name]; init(context) must run first. */
class PreferenceDelegate<T>(private val name: String, private val default: T) : ReadWriteProperty<Any?, T> {

    companion object {
        /**
         * Shared by every delegate, so touching any property before init throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var preferences: SharedPreferences

        fun init(context: Context) {
            preferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = with(preferences) {
        // The branch is chosen from default, not from T. A String property with a null default
        // goes through getString and reads null when unset.
        when (default) {
            is Boolean -> getBoolean(name, default)
            else -> getString(name, default?.toString())
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        preferences.edit().apply {
            when (value) {
                is Boolean -> putBoolean(name, value)
                else -> putString(name, value?.toString())
            }
        }.apply()
    }
}
