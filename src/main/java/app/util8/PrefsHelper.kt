package app.util8

import android.content.Context
import android.content.SharedPreferences
import com.callalio.common.base.BaseApplication

/**
 * App-wide key/value store over one SharedPreferences file. The "2" names are the same store under
 * the names the later code uses. Unset strings read as "", unset ints as 0.
 */
object PrefsHelper {
    private val store: SharedPreferences
        get() = BaseApplication.CONTEXT.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    /** The underlying store, for values of other types (e.g. Long). */
    @JvmStatic fun getPrefs(): SharedPreferences = store

    @JvmStatic fun get(key: String): Any = store.all[key] ?: ""

    @JvmStatic fun getString(key: String): String = store.getString(key, "") ?: ""
    @JvmStatic fun getString2(key: String): String = getString(key)
    @JvmStatic fun putString(key: String, value: String?) = store.edit().putString(key, value).apply()
    @JvmStatic fun putString2(key: String, value: String?) = putString(key, value)

    @JvmStatic fun getInt(key: String): Int = store.getInt(key, 0)
    @JvmStatic fun getInt(key: String, default: Int): Int = store.getInt(key, default)
    @JvmStatic fun getInt2(key: String): Int = getInt(key)
    @JvmStatic fun getIntValue(key: String): Int = getInt(key)
    @JvmStatic fun getIntOrDefault(key: String, default: Int): Int = getInt(key, default)
    @JvmStatic fun putInt(key: String, value: Int) = store.edit().putInt(key, value).apply()
    @JvmStatic fun putInt2(key: String, value: Int) = putInt(key, value)

    @JvmStatic fun getBoolean(key: String, default: Boolean): Boolean = store.getBoolean(key, default)
    @JvmStatic fun getBoolean2(key: String, default: Boolean): Boolean = getBoolean(key, default)
    @JvmStatic fun putBoolean(key: String, value: Boolean?) = store.edit().apply {
        if (value == null) remove(key) else putBoolean(key, value)
    }.apply()
    @JvmStatic fun putBoolean2(key: String, value: Boolean?) = putBoolean(key, value)

    /** Stores [value] under the preference type that matches its class; null removes the key. */
    @JvmStatic fun putValue(key: String, value: Any?) = store.edit().apply {
        when (value) {
            null -> remove(key)
            is Int -> putInt(key, value)
            is Boolean -> putBoolean(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            else -> putString(key, value.toString())
        }
    }.apply()

    /** putValue under the name the member screen calls. */
    @JvmStatic fun put(key: String, value: Any?) = putValue(key, value)

    @JvmStatic fun removePref(key: String) = store.edit().remove(key).apply()

    /** Drops the saved screen filters (keys ending in _filter / _FILTER). */
    @JvmStatic fun clearFilters() = store.edit().apply {
        store.all.keys.filter { it.endsWith("_filter", ignoreCase = true) }.forEach { remove(it) }
    }.apply()
}
