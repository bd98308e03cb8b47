/*
 * Runs as a coroutine and returns any thrown error as a failed Result. Pairs each message with the
 * medium of its attachment, keeping photos and ready videos. Looks up all senders' profiles in one
 * call, then builds the gallery intent with one title per medium. The titles come from the same
 * list as the media, so image i and title i always belong together.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.data.dbmodels.ChatMessage
import ch.beekeeper.features.chat.data.mappers.toMedium
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.activities.ImagesActivity
import ch.beekeeper.sdk.ui.domains.profiles.getLocalizableName
import ch.beekeeper.sdk.ui.utils.TimestampFormatType
import ch.beekeeper.sdk.ui.utils.localization.FormattedTimestampLocalizable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await
import javax.inject.Inject

/**
 * The gallery of the photos and videos of the shown messages, opened at the one of the clicked
 * message; each is titled with its sender and the time it was sent. Videos are shown once they are
 * ready. Fails when the clicked message has no photo or video to show.
 */
class ShowGalleryUseCase @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val flags: FeatureFlags,
    dispatcher: CoroutineDispatcher,
) : SuspendParamsUseCase<ShowGalleryUseCase.Params, Result<ImagesActivity.IntentBuilder>>(dispatcher) {

    override suspend fun buildUseCase(params: Params): Result<ImagesActivity.IntentBuilder> = runCatching {
        val videosInChatsEnabled = flags.canSendVideosInChats()
        // The feature flag decides whether toMedium treats an attachment as a video; a video that
        // is not ready is left out and so can't be selected.
        val mediaMessages = params.messages.mapNotNull { message ->
            message.attachment?.toMedium(videosInChatsEnabled)
                ?.takeIf { it.isImage || it.isVideo && it.isReady }
                ?.let { medium -> message to medium }
        }
        // The selection is looked up by message id among the kept pairs only, so clicking a
        // message whose video is not ready fails here.
        val selected = mediaMessages.firstOrNull { (message, _) -> message.id == params.messageId }?.second
            ?: throw NoSuchElementException("Message ${params.messageId} has no photo or video")

        val senderIds = mediaMessages.mapNotNull { (message, _) -> message.senderUserId }.toSet()
        // The senders are fetched once, as a set of ids. A message whose sender is not in the
        // result gets a null profile for its title.
        val senders = profileRepository.getSimpleProfiles(senderIds).await().associateBy { it.userId }

        ImagesActivity.IntentBuilder()
            .images(mediaMessages.map { it.second }, params.imageWidth)
            .titles(mediaMessages.map { (message, _) -> message.toLayover(senders[message.senderUserId]) })
            .selected(selected)
    }

    private fun ChatMessage.toLayover(sender: SimpleProfileRealmModel?) =
        ImagesActivity.IntentBuilder.ImagePreviewLayoverBuilder(
            topTitle = sender.getLocalizableName(),
            topSubtitle = FormattedTimestampLocalizable(
                timestamp = created,
                formatType = TimestampFormatType.SHORT_ALWAYS_SHOW_TIME,
            ),
        )

    data class Params(
        val messageId: MessageId,
        val messages: List<ChatMessage>,
        val imageWidth: Int,
    )
}
