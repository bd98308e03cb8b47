package ch.beekeeper.features.chat.data.repositories

import ch.beekeeper.sdk.core.preferences.UserPreferences
import javax.inject.Inject

/**
 * The current user's chat settings on this device.
 */
class ChatSettingsRepository @Inject constructor(
    private val userPreferences: UserPreferences,
) {

    /**
     * Whether the rich-text formatting bar is shown above the message bar.
     */
    var isRtfComposerVisible: Boolean
        get() = userPreferences.isRtfComposerVisible
        set(value) {
            userPreferences.isRtfComposerVisible = value
        }
}
