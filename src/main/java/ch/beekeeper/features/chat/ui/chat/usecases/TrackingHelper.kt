/*
 * Gathers metadata about a chat and about file uploads as RxJava Singles, reading from the inbox,
 * group chat and file repositories. getChatMeta builds on getGroupChat, so user chats take the
 * same empty-group path and fall back to non-admin, one-on-one values. The three file methods
 * share one pattern: a null upload id short-circuits to an empty Optional without touching the
 * file repository.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType
import ch.beekeeper.features.chat.dagger.scopes.ChatScope
import ch.beekeeper.features.chat.data.models.ChatType
import ch.beekeeper.features.chat.data.models.GroupChat
import ch.beekeeper.features.chat.data.repositories.GroupChatRepository
import ch.beekeeper.features.chat.data.repositories.InboxRepository
import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.core.utils.extensions.nullableToOptional
import ch.beekeeper.sdk.core.utils.extensions.toOptional

import io.reactivex.Single

import javax.inject.Inject

@ChatScope
class TrackingHelper @Inject constructor(
    private val inboxRepository: InboxRepository,
    private val groupChatRepository: GroupChatRepository,
    private val fileRepository: FileRepository
) {

    /**
     * Runs two lookups in sequence, the group chat (if any) first and then the inbox item. For
     * example, an inbox item with unreadMessageCount 3 and any non-null mutedUntil yields isUnread
     * true and isMuted true, because mutedUntil is only checked for presence and never compared
     * with the current time.
     */
    fun getChatMeta(chatId: ChatId): Single<ChatMeta> =
        getGroupChat(chatId).flatMap { optionalGroupChat ->
            val isAdmin = optionalGroupChat.value?.canUpdateTitle ?: false
            // This fallback is reached for user chats, whose Optional is empty.
            val chatType = optionalGroupChat.value?.type ?: ChatType.ONE_ON_ONE
            inboxRepository.getInboxItem(chatId).map {
                ChatMeta(
                    isMuted = (it.mutedUntil != null),
                    isAdmin = isAdmin,
                    isArchived = it.isArchived,
                    isUnread = (it.unreadMessageCount > 0),
                    chatType = chatType
                )
            }
        }

    /**
     * User chats have no group record, so they resolve to an empty Optional without a repository
     * call.
     */
    fun getGroupChat(chatId: ChatId): Single<Optional<GroupChat>> {
        return when (chatId) {
            is ChatId.GroupChatId -> groupChatRepository.getGroupChat(chatId.groupChatId).toOptional()
            is ChatId.UserChatId -> Single.just(Optional.empty())
        }
    }

    /**
     * Admin status is read from the canUpdateTitle permission, the same rule getChatMeta uses;
     * user chats are never admin.
     */
    fun isAdmin(chatId: ChatId): Single<Boolean> {
        return when (chatId) {
            is ChatId.GroupChatId -> groupChatRepository.getGroupChat(chatId.groupChatId).map { it.canUpdateTitle }
            is ChatId.UserChatId -> Single.just(false)
        }
    }

    fun getFileUsageType(fileUploadId: String?): Single<Optional<FileUsageType>> {
        if (fileUploadId == null) {
            return Single.just(Optional.empty())
        }

        return fileRepository.getFileUpload(fileUploadId).map { fileUpload ->
            fileUpload.usageType
        }.toOptional()
    }

    fun getMediaAndAttachmentIds(fileUploadId: String?): Single<Optional<MediaAndAttachmentIds>> {
        if (fileUploadId == null) {
            return Single.just(Optional.empty())
        }

        // Either id stays null when the upload has no media or no file attachment.
        return fileRepository.getFileUpload(fileUploadId).map { fileUpload ->
            MediaAndAttachmentIds(fileUpload.media?.id, fileUpload.fileAttachment?.id)
        }.nullableToOptional()
    }

    fun getOriginalFileMetadata(fileUploadId: String?): Single<Optional<FileUpload.OriginalFileMetadata>> {
        if (fileUploadId == null) {
            return Single.just(Optional.empty())
        }

        return fileRepository.getFileUpload(fileUploadId)
            .map { fileUpload -> fileUpload.originalFileMetadata}
            .nullableToOptional()
    }

    data class ChatMeta(
        val isMuted: Boolean,
        val isAdmin: Boolean,
        val isArchived: Boolean,
        val isUnread: Boolean,
        val chatType: ChatType,
    )

    data class MediaAndAttachmentIds(
        val mediaId: Int? = null,
        val attachmentId: Int? = null
    )
}
