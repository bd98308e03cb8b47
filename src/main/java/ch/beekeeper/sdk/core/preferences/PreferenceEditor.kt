/*
 * Wraps one private SharedPreferences file, named by the subclass's settingsName, behind protected
 * typed getters and setters, so each subclass exposes only its own keys. Every call looks the file
 * up again through the context instead of holding it. Writes funnel through edit, which applies
 * changes in the background unless a caller passes blocking to commit synchronously. Change
 * listeners attach to the same named file, so they see writes made through any of these setters.
 */
package ch.beekeeper.sdk.core.preferences

import android.content.Context
import android.content.SharedPreferences

abstract class PreferenceEditor(protected val context: Context) {

    protected abstract val settingsName: String

    /**
     * Fetched on each access rather than stored, so settingsName is read only when first used,
     * after the subclass has initialised it, not during this constructor.
     */
    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(settingsName, Context.MODE_PRIVATE)

    protected fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    protected fun clear() {
        preferences.edit().clear().apply()
    }

    fun registerChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    fun unregisterChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }

    // -- Preference access ----------------------------------------------------

    protected fun getBoolean(key: String, defValue: Boolean): Boolean {
        return preferences.getBoolean(key, defValue)
    }

    protected fun getInt(key: String, defValue: Int): Int {
        return preferences.getInt(key, defValue)
    }

    protected fun getLong(key: String, defValue: Long): Long {
        return preferences.getLong(key, defValue)
    }

    protected fun getString(key: String, defValue: String?): String? {
        return preferences.getString(key, defValue)
    }

    protected fun getStringSet(key: String, defValue: Set<String>?): Set<String>? {
        // filterNotNull then toSet builds a new set, so callers never hold the instance
        // SharedPreferences returned; a null default passes through as null.
        return preferences.getStringSet(key, defValue)?.filterNotNull()?.toSet()
    }

    protected fun setBoolean(key: String, value: Boolean, blocking: Boolean = false) {
        edit(blocking) {
            it.putBoolean(key, value)
        }
    }

    protected fun setInt(key: String, value: Int, blocking: Boolean = false) {
        edit(blocking) {
            it.putInt(key, value)
        }
    }

    protected fun setLong(key: String, value: Long, blocking: Boolean = false) {
        preferences.edit().putLong(key, value).apply()

        edit(blocking) {
            it.putLong(key, value)
        }
    }

    protected fun setString(key: String, value: String?, blocking: Boolean = false) {
        edit(blocking) {
            it.putString(key, value)
        }
    }

    protected fun setStringSet(key: String, value: Set<String>, blocking: Boolean = false) {
        edit(blocking) {
            it.putStringSet(key, value)
        }
    }

    /**
     * With blocking, commit writes to disk before returning and its Boolean result is dropped;
     * otherwise apply updates memory at once and persists later.
     */
    private fun edit(blocking: Boolean, action: (SharedPreferences.Editor) -> Unit) {
        val editor = preferences.edit()
        action(editor)
        if (blocking) {
            editor.commit()
        } else {
            editor.apply()
        }
    }
}
