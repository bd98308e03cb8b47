package ch.beekeeper.sdk.ui.pushnotifications

import ch.beekeeper.sdk.core.utils.Clock

import javax.inject.Inject

import kotlin.time.Duration
import kotlin.time.Duration.Companion.days

/**
 * Whether the app may ask the user again to turn notifications on. Each "later" of the user
 * ([increase]) makes the app wait [ASK_AGAIN_AFTER] before asking again, and after
 * [MAX_DEFERRALS] of them it stops asking.
 */
class NotificationPermissionRepository @Inject constructor(
    private val editor: NotificationPermissionPreferenceEditor,
    private val clock: Clock,
) {

    /**
     * The user put it off once more.
     */
    fun increase() {
        editor.deferralCount = editor.deferralCount + 1
        editor.lastDeferralTime = clock.time()
    }

    fun canAskForPermission(): Boolean {
        val deferrals = editor.deferralCount
        if (deferrals == 0) return true
        if (deferrals >= MAX_DEFERRALS) return false
        return clock.time() - editor.lastDeferralTime >= ASK_AGAIN_AFTER.inWholeMilliseconds
    }

    /**
     * Forgets the user's answers, so the app asks again as for a new user.
     */
    fun reset() {
        editor.clear()
    }

    companion object {
        const val MAX_DEFERRALS = 3
        val ASK_AGAIN_AFTER: Duration = 7.days
    }
}
