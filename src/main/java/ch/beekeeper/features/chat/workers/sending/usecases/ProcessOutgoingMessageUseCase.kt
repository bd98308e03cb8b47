/*
 * Decides for one stored outgoing chat message whether it can be sent now, sends it over XMPP if
 * so, and returns SENT, RETRY_LATER or FAILED. The checks run in a fixed order: the message's age,
 * then the state of its file and thumbnail uploads, then the send itself. Sending turns the stored
 * reply, mentions and uploads into an OutgoingMessage DTO and routes it by the chat id's type. The
 * upload lookup blocks the calling thread.
 */
package ch.beekeeper.features.chat.workers.sending.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel
import ch.beekeeper.features.chat.data.models.Mentions
import ch.beekeeper.features.chat.data.models.Reply
import ch.beekeeper.features.chat.data.repositories.ChatRepository
import ch.beekeeper.features.chat.data.repositories.MessageRepository
import ch.beekeeper.features.chat.xmpp.XMPPException
import ch.beekeeper.features.chat.xmpp.dto.MentionsDTO
import ch.beekeeper.features.chat.xmpp.dto.OutgoingMessage
import ch.beekeeper.features.chat.xmpp.dto.ReplyDTO
import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import ch.beekeeper.sdk.core.utils.Clock
import javax.inject.Inject
import kotlin.time.Duration.Companion.minutes

class ProcessOutgoingMessageUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
    private val messageRepository: MessageRepository,
    private val fileRepository: FileRepository,
    private val fileUploadToAttachmentUseCase: FileUploadToAttachmentUseCase,
    private val clock: Clock,
) : ParamsUseCase<@JvmSuppressWildcards OutgoingChatMessageRealmModel, ProcessOutgoingMessageUseCase.Status>() {

    companion object {
        /**
         * Messages older than this are given up instead of being sent late; isTooOld compares
         * against it as 1,800,000 ms.
         */
        private val MAX_SEND_DELAY = 30.minutes
    }

    enum class Status {
        SENT, RETRY_LATER, FAILED
    }

    override fun buildUseCase(params: OutgoingChatMessageRealmModel): Status {
        return handleMessage(params)
    }

    private fun handleMessage(outgoingMessage: OutgoingChatMessageRealmModel): Status {
        // Age is checked before any upload lookup, so an expired message fails even while its
        // files are still uploading.
        if (isTooOld(outgoingMessage)) return Status.FAILED
        val fileUpload = outgoingMessage.fileUploadId?.let { getFileUpload(it) }
        val thumbnailsFileUpload = outgoingMessage.thumbnailsFileUploadId?.let { getFileUpload(it) }

        // Wait until the file uploads of the message have finished before sending it
        if (fileUpload?.isOngoing() == true || thumbnailsFileUpload?.isOngoing() == true) return Status.RETRY_LATER

        // Only XMPPException is mapped to RETRY_LATER; any other exception from the send is not
        // caught here.
        return try {
            processOutgoingMessage(outgoingMessage, fileUpload, thumbnailsFileUpload)
            Status.SENT
        } catch (exception: XMPPException) {
            Status.RETRY_LATER
        }
    }

    private fun isTooOld(outgoingMessage: OutgoingChatMessageRealmModel): Boolean {
        // Example: a message created 31 minutes ago gives 1,860,000 > 1,800,000, so it is too old;
        // one exactly 30 minutes old is not, since the test is strict.
        return clock.time() - outgoingMessage.created.time > MAX_SEND_DELAY.inWholeMilliseconds
    }

    /**
     * A NoSuchElementException from the lookup yields null, so the message is then built as if it
     * had no such upload.
     */
    private fun getFileUpload(fileUploadId: String) =
        try { fileRepository.getFileUpload(fileUploadId).blockingGet() } catch (ex: NoSuchElementException) { null }

    private fun processOutgoingMessage(
        outgoingMessage: OutgoingChatMessageRealmModel,
        fileUpload: FileUpload?,
        thumbnailsFileUpload: FileUpload?
    ) {
        val chatId = outgoingMessage.chatId
        val stanzaId = outgoingMessage.queryId
        val body = outgoingMessage.body
        val reply = outgoingMessage.reply?.let { convertReply(it) }

        // Either upload may be null here, and both are passed on unchanged.
        val attachment = fileUploadToAttachmentUseCase(FileUploadToAttachmentUseCase.Params(fileUpload, thumbnailsFileUpload))

        val outgoingChatStateAddons = outgoingMessage.outgoingChatStateAddons
        val outgoingMessageAddons = outgoingMessage.outgoingMessageAddons

        val mentions = outgoingMessage.mentions?.let { convertMentions(it) }

        val outgoingMessageDTO = OutgoingMessage(
            stanzaId = stanzaId,
            body = body,
            reply = reply,
            attachment = attachment,
            outgoingChatStateAddons = outgoingChatStateAddons,
            outgoingMessageAddons = outgoingMessageAddons,
            mentions = mentions
        )
        // User chats are sent to the user id and group chats to the group chat id, with the same
        // DTO.
        when (chatId) {
            is ChatId.UserChatId -> messageRepository.sendMessageToUser(chatId.userId, outgoingMessageDTO)
            is ChatId.GroupChatId -> messageRepository.sendMessageToGroupChat(chatId.groupChatId, outgoingMessageDTO)
        }
    }

    /**
     * The reply keeps the quoted stanza id and names its sender by the JID that the repository's
     * translator gives for the sender's user id.
     */
    private fun convertReply(reply: Reply) = ReplyDTO(
        stanzaId = reply.stanzaId,
        jid = chatRepository.jidTranslator.getJIDForUserId(reply.senderUserId)
    )

    /**
     * Each mentioned user id is wrapped with the JID translator, and the results are gathered into
     * a set for the DTO.
     */
    private fun convertMentions(mentions: Mentions): MentionsDTO =
        mentions.userIds.map { userId ->
            MentionsDTO.User(userId, chatRepository.jidTranslator)
        }.toSet().let(::MentionsDTO)

}
