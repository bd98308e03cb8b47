package ch.beekeeper.features.chat.ui.inbox.dialogs

import android.content.Context
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.MenuDialogBuilder
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.utils.DateUtils
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Deprecated("The viewmodel should drive the content of the dialog, the options should not be hardcoded inside")
object ConversationDialogs {

    /**
     * List order is the order of the dialog entries.
     */
    private val MUTE_OPTIONS: List<Duration> = listOf(
            1.toDuration(DurationUnit.HOURS),
            12.toDuration(DurationUnit.HOURS),
            24.toDuration(DurationUnit.HOURS),
            7.toDuration(DurationUnit.DAYS),
            14.toDuration(DurationUnit.DAYS),
            365.toDuration(DurationUnit.DAYS)
    )

    /**
     * Shows a dialog with options (MUTE_OPTIONS) for notification settings.
     *
     * @return [Maybe] with the [MuteConversation] containing the selected time. If the dialog was dismissed without any option selected,
     * or could not be shown, it completes without a value
     */
    fun showNotificationSettingsDialog(context: Context): Maybe<MuteConversation> {
        // The emitter takes only its first terminal event. The dismiss listener's onComplete after
        // a selection is ignored, so the result is never cleared.
        return Maybe.create<MuteConversation> { emitter ->
            MUTE_OPTIONS.fold(MenuDialogBuilder(context)) { builder, muteOption ->
                builder.addEntry(DateUtils.getFormattedInterval(context, muteOption)) {
                    // Whole hours only, e.g. 7 days gives 168 and 365 days gives 8760.
                    emitter.onSuccess(MuteConversation(muteOption.inWholeHours)) }
            }
                .setTitle(R.string.title_notification_settings)
                .setOnDismissListener { emitter.onComplete() }
                .showIfPossible() ?: emitter.onComplete()
        }.observeOn(AndroidSchedulers.mainThread())
    }
}
