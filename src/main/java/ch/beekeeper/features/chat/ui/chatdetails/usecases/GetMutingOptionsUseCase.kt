/*
 * Builds the mute menu for the chat details screen. A muted chat gets an unmute entry first, then
 * there is one entry per MUTE_OPTIONS duration, each labelled in hours or days by toLabel. The
 * view model reads a selection from this dialog id as a Duration?.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases

import ch.beekeeper.features.chat.R
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import ch.beekeeper.sdk.ui.dialogs.configs.MenuDialogConfig
import ch.beekeeper.sdk.ui.utils.localization.PluralsResLocalizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours

/**
 * The menu of how long to mute a chat's notifications; a muted chat can also be unmuted. A picked
 * entry carries its duration, null for unmuting.
 */
class GetMutingOptionsUseCase @Inject constructor() :
    ParamsUseCase<GetMutingOptionsUseCase.Params, MenuDialogConfig<Duration?, Unit>>() {

    override fun buildUseCase(params: Params): MenuDialogConfig<Duration?, Unit> =
        MenuDialogConfig(
            dialogId = DIALOG_ID,
            title = StringResLocalizable(R.string.title_notification_settings),
            actions = buildList {
                // Unmute comes first and appears only when the chat is muted, so a chat that is
                // not muted offers durations only.
                if (params.isMuted) {
                    add(MenuDialogConfig.Action(label = StringResLocalizable(R.string.btn_unmute_notifications), type = null))
                }
                MUTE_OPTIONS.forEach { duration ->
                    add(MenuDialogConfig.Action(label = duration.toLabel(), type = duration))
                }
            },
        )

    /**
     * Durations under 24 whole hours are labelled in hours and the rest in whole days. For
     * example, 12.hours gives 12 with the hours plural, while 24.hours gives 1 and 7.days gives 7,
     * both with the days plural.
     */
    private fun Duration.toLabel() = if (inWholeHours < HOURS_PER_DAY) {
        PluralsResLocalizable(R.plurals.label_mute_for_hours, inWholeHours.toInt(), inWholeHours)
    } else {
        PluralsResLocalizable(R.plurals.label_mute_for_days, inWholeDays.toInt(), inWholeDays)
    }

    data class Params(val isMuted: Boolean)

    companion object {
        const val DIALOG_ID = "muting_options"

        private const val HOURS_PER_DAY = 24

        /**
         * In the order of the menu.
         */
        val MUTE_OPTIONS: List<Duration> = listOf(1.hours, 12.hours, 24.hours, 7.days, 14.days, 365.days)
    }
}
