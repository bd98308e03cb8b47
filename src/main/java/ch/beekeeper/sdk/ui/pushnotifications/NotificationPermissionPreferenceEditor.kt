package ch.beekeeper.sdk.ui.pushnotifications

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject

/**
 * Keeps how often the user put off turning notifications on, and when they last did.
 */
class NotificationPermissionPreferenceEditor @Inject constructor(
    context: Context,
) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    var deferralCount: Int
        get() = preferences.getInt(KEY_DEFERRAL_COUNT, 0)
        set(value) = preferences.edit().putInt(KEY_DEFERRAL_COUNT, value).apply()

    /**
     * Epoch milliseconds; 0 when the user never put it off.
     */
    var lastDeferralTime: Long
        get() = preferences.getLong(KEY_LAST_DEFERRAL_TIME, 0L)
        set(value) = preferences.edit().putLong(KEY_LAST_DEFERRAL_TIME, value).apply()

    fun clear() {
        preferences.edit().clear().apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "notification_permission"
        const val KEY_DEFERRAL_COUNT = "deferral_count"
        const val KEY_LAST_DEFERRAL_TIME = "last_deferral_time"
    }
}
