/*
 * Turns the stanza id that a message replies to into a RepliedMessage model. The result is null
 * when there is no reply id or the replies feature flag is off. It is Loading while the replied
 * message, its sender id or the sender profile can't be resolved through the caller-supplied
 * lookups. Otherwise it is a Message with title, body text, icon and attachment preview. Deleted
 * and unsupported messages are handled alike: a placeholder body, no icon, and the recalled flag
 * set.
 */
package ch.beekeeper.features.chat.ui.chat.utils

import android.net.Uri
import ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.dbmodels.ChatMessage
import ch.beekeeper.features.chat.data.dbmodels.isSupported
import ch.beekeeper.features.chat.data.mappers.toFileAttachment
import ch.beekeeper.features.chat.data.mappers.toMedium
import ch.beekeeper.features.chat.ui.chat.models.RepliedMessage
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.extensions.toUri
import ch.beekeeper.sdk.ui.domains.profiles.localizableName
import ch.beekeeper.sdk.ui.utils.extensions.toHtmlLocalizable
import ch.beekeeper.sdk.ui.utils.extensions.toLocalizable
import ch.beekeeper.sdk.ui.utils.localization.DurationLocalizable
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class RepliedMessageMapper @Inject constructor(
    private val featureflags: FeatureFlags,
    private val userPreferences: UserPreferences,
) {
    /**
     * Only affects the title chosen in getTitle.
     */
    enum class Type {
        REPLYING,
        REPLIED,
    }

    fun toRepliedMessage(
        replyStanzaId: String?,
        messageLookup: (stanzaId: String) -> ChatMessage?,
        profileLookup: (senderUserId: String) -> SimpleProfileRealmModel?,
        type: Type,
    ): RepliedMessage? {
        return if (replyStanzaId != null && featureflags.areChatMessageRepliesEnabled()) {
            getRepliedMessage(replyStanzaId, messageLookup, profileLookup, type)
        } else {
            null
        }
    }

    private fun getRepliedMessage(
        replyStanzaId: String,
        messageLookup: (stanzaId: String) -> ChatMessage?,
        profileLookup: (senderUserId: String) -> SimpleProfileRealmModel?,
        type: Type,
    ): RepliedMessage {
        // Any failed lookup returns Loading rather than null, so callers can tell a reply that is
        // not resolved yet from no reply at all.
        val message = messageLookup(replyStanzaId) ?: return RepliedMessage.Loading
        val senderUserId = message.senderUserId ?: return RepliedMessage.Loading
        val sender = profileLookup(senderUserId) ?: return RepliedMessage.Loading
        val title = getTitle(sender = sender, type = type)
        val text = getMessageBody(message)
        // Both deleted and unsupported messages are reported through the single isRecalled flag.
        val isRecalledOrUnsupported = message.isDeleted || !message.isSupported()
        val icon = getIcon(message)
        // the smallest available version of the attachment is used as preview
        val preview: Uri? = message.attachment?.toMedium(featureflags.canSendVideosInChats())?.versions?.minByOrNull { it.width }?.url?.toUri()
        // Both conversions depend on the video flag; preview is also null when the medium has no
        // versions, since minByOrNull returns null on an empty list.
        val attachmentType = message.attachment?.toFileAttachment(featureflags.canSendVideosInChats())?.type

        return RepliedMessage.Message(
            title = title,
            text = text,
            isRecalled = isRecalledOrUnsupported,
            icon = icon,
            preview = preview,
            previewType = attachmentType,
        )
    }

    private fun getTitle(sender: SimpleProfileRealmModel, type: Type): Localizable {
        return when (type) {
            Type.REPLYING -> {
                // Matching the current user's id picks the "yourself" wording for either type.
                if (sender.userId == userPreferences.userId) {
                    StringResLocalizable(R.string.label_replying_to_yourself)
                } else {
                    StringResLocalizable(R.string.label_replying_to, sender.localizableName)
                }
            }

            Type.REPLIED -> {
                if (sender.userId == userPreferences.userId) {
                    StringResLocalizable(R.string.label_replied_to_yourself)
                } else {
                    // For others, REPLIED uses the bare sender name with no label, unlike
                    // REPLYING.
                    sender.localizableName
                }
            }
        }
    }

    private fun getMessageBody(message: ChatMessage): Localizable {
        // Branch order matters: a deleted voice recording shows the deleted placeholder, not its
        // duration. Files and images that have a body fall through to else and show the body.
        return when {
            message.isDeleted -> {
                StringResLocalizable(R.string.chat_reply_placeholder_deleted_message)
            }

            !message.isSupported() -> {
                StringResLocalizable(R.string.chat_message_unsupported_message)
            }

            message.attachment?.usageType == FileUsageType.VOICE_RECORDING -> {
                DurationLocalizable(
                    duration = (message.attachment?.duration ?: 0L).toDuration(DurationUnit.MILLISECONDS),
                )
            }

            message.attachment?.usageType == FileUsageType.ATTACHMENT_FILE && message.body.isNullOrEmpty() -> {
                // A file with no name gives an empty text.
                message.attachment?.name?.toLocalizable() ?: Localizable.EMPTY
            }

            message.attachment?.usageType == FileUsageType.ATTACHMENT_IMAGE && message.body.isNullOrEmpty() -> {
                StringResLocalizable(R.string.chat_reply_placeholder_image)
            }

            else -> {
                // A null body yields null here, which the trailing elvis turns into
                // Localizable.EMPTY.
                message.body?.toHtmlLocalizable()
            }
        } ?: Localizable.EMPTY
    }

    private fun getIcon(message: ChatMessage): RepliedMessage.Icon? {
        // Suppresses the icon in exactly the cases flagged as recalled, so such messages show no
        // attachment icon.
        return if (message.isDeleted || !message.isSupported()) {
            null
        } else {
            when (message.attachment?.usageType) {
                FileUsageType.ATTACHMENT_FILE -> RepliedMessage.Icon.FILE
                FileUsageType.ATTACHMENT_IMAGE -> RepliedMessage.Icon.IMAGE
                FileUsageType.VOICE_RECORDING -> RepliedMessage.Icon.VOICE_RECORDING
                else -> null
            }
        }
    }
}
