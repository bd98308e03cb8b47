package ch.beekeeper.features.chat.ui.chat.views.helpers

import android.content.Context
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Single
import javax.inject.Inject
import kotlin.math.max

/**
 * Helper class responsible for determining whether a smooth scroll should be performed when
 * "jump to bottom" button is tapped - it'll use a heuristic involving number of messages, their
 * type and length to calculate total height of messages that exist between currently visible message
 * and the end of conversation. If the height is greater than a certain threshold,
 * smooth scroll is not attempted. Otherwise, a smooth scroll is executed.
 */
internal class JumpToBottomScrollHelper @Inject constructor(
    private val context: Context,
    private val schedulerProvider: SchedulerProvider
) {

    /**
     * Sums height units from newestVisibleMessageIndex down to 0 and returns true when the total
     * is at most 100. Indices outside the list count 0, and a negative index sums nothing and
     * yields true. The work runs on the computation scheduler and emits on the main thread.
     */
    fun shouldForceSmoothScroll(
        newestVisibleMessageIndex: Int,
        messageListItems: List<MessageListItem>,
    ): Single<Boolean> = Single
        .fromCallable {
            var numberOfMessagesHeightTotal = 0

            for (messageIndex in newestVisibleMessageIndex downTo 0) {
                val messageListItem = messageListItems.getOrNull(messageIndex)
                numberOfMessagesHeightTotal += getMessageHeightInUnits(messageListItem)
            }

            return@fromCallable numberOfMessagesHeightTotal <= MAX_MESSAGES_HEIGHT_FOR_SMOOTH_SCROLL
        }
        .subscribeOn(schedulerProvider.computation())
        .observeOn(schedulerProvider.mainThread())

    private fun getMessageHeightInUnits(messageListItem: MessageListItem?): Int {
        return when (messageListItem) {
            null -> 0

            is MessageListItem.EventMessage -> {
                val localizedMessage = messageListItem.body.localize(context)
                // Integer division: 450 characters / 200 = 2. Anything under 200 characters still
                // counts as 1.
                return max(1, localizedMessage.length / EVENT_MESSAGE_CHARACTERS_PER_HEIGHT_UNIT)
            }

            is MessageListItem.RegularMessage -> {
                val localizedMessage = messageListItem.body.localize(context)
                // For example, a 300-character body gives 2, and an image adds 2 for a total of 4.
                val messageHeightFromBody = max(1, localizedMessage.length / REGULAR_MESSAGE_CHARACTERS_PER_HEIGHT_UNIT)

                val messageHeightFromMedium = when {
                    // Images are checked first, so a medium matching both adds only the image
                    // height.
                    messageListItem.medium?.isImage() == true -> IMAGE_MESSAGE_EXTRA_HEIGHT
                    messageListItem.medium?.isVoiceRecording() == true -> VOICE_MESSAGE_EXTRA_HEIGHT
                    else -> 0
                }

                return messageHeightFromBody + messageHeightFromMedium
            }

            else -> REGULAR_MESSAGE_HEIGHT
        }
    }

    internal companion object {
        private const val EVENT_MESSAGE_CHARACTERS_PER_HEIGHT_UNIT = 200
        private const val REGULAR_MESSAGE_CHARACTERS_PER_HEIGHT_UNIT = 120

        private const val MAX_MESSAGES_HEIGHT_FOR_SMOOTH_SCROLL = 100

        private const val REGULAR_MESSAGE_HEIGHT = 1

        private const val VOICE_MESSAGE_EXTRA_HEIGHT = 1
        private const val IMAGE_MESSAGE_EXTRA_HEIGHT = 2
    }
}
