/*
 * Turns an ordered list of chat messages into the rows a chat screen shows: an unread marker, time
 * separators, event rows, and sent or received message bubbles. A first pass gives every message
 * the start of its time interval. A second pass drops repeated stable ids, walks each message
 * together with its neighbours, and adds rows in display order. Separators, sender names, avatars
 * and spacing all read the same interval map, so they agree on where groups break. Feature flags
 * and the current user id are read from the injected services while the list is built.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import android.net.Uri
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.dbmodels.ChatMessage
import ch.beekeeper.features.chat.data.dbmodels.isSupported
import ch.beekeeper.features.chat.data.mappers.toFileAttachment
import ch.beekeeper.features.chat.data.mappers.toMedium
import ch.beekeeper.features.chat.data.models.EventMessageType
import ch.beekeeper.features.chat.data.models.EventMessageWrapper
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem.RegularMessage.ReceivedMessage.Avatar
import ch.beekeeper.features.chat.ui.chat.models.MessageSpacing
import ch.beekeeper.features.chat.ui.chat.models.MessageTranslation
import ch.beekeeper.features.chat.ui.chat.utils.RepliedMessageMapper
import ch.beekeeper.features.chat.ui.chat.viewmodels.getMessageReceiptState
import ch.beekeeper.features.chat.ui.chat.viewmodels.toLocalizable
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.extensions.forEachWithPrevAndNext
import ch.beekeeper.sdk.ui.domains.files.models.FileAttachmentStatus
import ch.beekeeper.sdk.ui.domains.profiles.getLocalizableName
import ch.beekeeper.sdk.ui.utils.DateUtils
import ch.beekeeper.sdk.ui.utils.TimestampFormatType
import ch.beekeeper.sdk.ui.utils.extensions.toHtmlLocalizable
import ch.beekeeper.sdk.ui.utils.localization.FormattedTimestampLocalizable
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import java.util.Date
import javax.inject.Inject
import kotlin.math.abs
import kotlin.time.Duration.Companion.minutes

/**
 * Use case that takes a Params snapshot and returns the list of MessageListItem rows for it.
 */
internal class ConvertToMessageListItemsUseCase @Inject constructor(
    private val featureFlags: FeatureFlags,
    private val preferences: UserPreferences,
    private val repliedMessageMapper: RepliedMessageMapper,
) : ParamsUseCase<ConvertToMessageListItemsUseCase.Params, List<MessageListItem>>() {

    /**
     * This getter reads preferences on every access, so a single build can read the user id many
     * times.
     */
    private val currentUserId: String
        get() = preferences.userId

    /**
     * The interval map has to exist before any rows are built, because separators, spacing,
     * avatars and sender names all look up values in it. The receipts flag is read once here and
     * handed down, so every row in one list uses the same value.
     */
    override fun buildUseCase(params: Params): List<MessageListItem> =
        associateWithTimeIntervals(params.messages).let { messageToTimeInterval ->
            toMessageListItems(
                params = params,
                messageToTimeInterval = messageToTimeInterval,
                areChatMessageReceiptsEnabled = featureFlags.areChatMessageReceiptsEnabled(),
            )
        }

    // Maps each message to the start of its time interval; event messages never start a new interval.
    private fun associateWithTimeIntervals(
        messages: List<ChatMessage>,
    ): Map<ChatMessage, Date?> = buildMap {
        // This starts as null. A null start never counts as a match, so the first non-event
        // message always opens an interval. Event messages that come before it are mapped to null.
        var lastIntervalStart: Date? = null

        // Each message is compared with the start of the current interval, not with the message
        // just before it. For example, if messages arrive one minute apart, the interval still
        // ends at the first message that DateUtils places outside the five-minute window measured
        // from the start.
        messages.forEach { message ->
            if (!message.belongsToTimeInterval(lastIntervalStart) && !message.isEvent()) {
                // Only a non-event message that falls outside the current interval moves the start
                // forward. An event message keeps the previous start, so it does not break up the
                // messages around it.
                lastIntervalStart = message.created
            }

            // Every message gets an entry, including event messages, so later lookups only return
            // null for a message that is not in the map or that comes before the first interval.
            put(message, lastIntervalStart)
        }
    }

    /**
     * Builds rows in list order. For each message it may add an unread marker, then a time
     * separator, and always adds exactly one row for the message itself.
     */
    private fun toMessageListItems(
        params: Params,
        messageToTimeInterval: Map<ChatMessage, Date?>,
        areChatMessageReceiptsEnabled: Boolean,
    ): List<MessageListItem> = buildList {
        // Each message is paired with the id from the caller's stableIdLookup. The pairs keep the
        // order of params.messages.
        val messagesWithStableIds = params.messages
            .map { message ->
                MessageWithStableId(
                    stableId = params.stableIdLookup(message),
                    message = message,
                )
            }.distinctBy {
                // distinctBy keeps the first message for each stable id and drops later ones. This
                // means previous and next neighbours are also taken from the deduplicated list.
                it.stableId
            }

        // The previous wrapper is null for the first message and the next wrapper is null for the
        // last, so all neighbour-based logic must handle null.
        messagesWithStableIds.forEachWithPrevAndNext { previousMessageWrapper,
                                                       currentMessageWrapper,
                                                       nextMessageWrapper,
            ->

            val previousMessage = previousMessageWrapper?.message
            // The current wrapper is never null here; only the neighbours can be.
            val currentMessage = currentMessageWrapper.message
            // The next message is only used for spacing below and the avatar decision.
            val nextMessage = nextMessageWrapper?.message
            // The stable id decides whether the message is selected; the interval map is not
            // involved.
            val currentStableId = currentMessageWrapper.stableId

            // The marker goes right after the last-read message, and only when the message that
            // follows it was sent by someone else. Example: if the last-read id is A and the
            // messages are A, B, and B is from another user, the rows are A, marker, B. If B is
            // the user's own message, no marker is added.
            if (params.lastReadMessageStanzaId != null &&
                params.lastReadMessageStanzaId == previousMessage?.stanzaId &&
                currentMessage.senderUserId != currentUserId
            ) {
                // previousMessage cannot be null at this point, because its stanzaId matched a
                // non-null last-read id. The marker records whether that last-read message is the
                // chat-created event.
                add(
                    MessageListItem.UnreadMarker(
                        isChatCreation = previousMessage?.eventMessage?.type == EventMessageType.CHAT_CREATED,
                    ),
                )
            }

            // Compares the interval starts of the previous and current messages. For the first
            // message, the previous lookup is null, so a leading event message whose start is also
            // null gets no separator.
            val areMessagesInSameGroup = areMessagesInSameTimeInterval(
                previousMessage = previousMessage,
                nextMessage = currentMessage,
                messageToTimeInterval = messageToTimeInterval,
            )

            // A separator goes before every message that begins a new interval. When it is added,
            // the same message gets showTime false further down.
            if (!areMessagesInSameGroup) {
                // The separator uses the current message's creation time as both its timestamp and
                // its label.
                add(
                    MessageListItem.TimeSeparator(
                        timestamp = currentMessage.created,
                        label = FormattedTimestampLocalizable(
                            timestamp = currentMessage.created,
                            formatType = TimestampFormatType.SHORT_ALWAYS_SHOW_TIME,
                        ),
                    ),
                )
            }

            // showTime needs the message to be selected and to share the interval with the message
            // before it. showTip only needs the message to be selected. The translation is looked
            // up by stanzaId, so a message without a stanzaId never has one. fileDownloadsLocked
            // is true when the content-sharing flag is off.
            add(
                currentMessage.toMessageListItem(
                    stableId = currentMessageWrapper.stableId,
                    fileDownloads = params.fileDownloads,
                    fileDownloadsLocked = !featureFlags.canShareContent(),
                    translation = currentMessage.stanzaId?.let(params.translations::get),
                    currentUserId = currentUserId,
                    profileLookup = params.profileLookup,
                    messageLookup = params.messageLookup,
                    includeSenderName = params.includeSenderName,
                    showTime = areMessagesInSameGroup &&
                            currentStableId in params.selectedMessagesStableIds,
                    showTip = currentStableId in params.selectedMessagesStableIds,
                    previousMessage = previousMessage,
                    nextMessage = nextMessage,
                    messageToTimeInterval = messageToTimeInterval,
                    areChatMessageReceiptsEnabled = areChatMessageReceiptsEnabled,
                    lastReadMessageStanzaId = params.lastReadMessageStanzaId,
                    highlightedMessageStanzaId = params.highlightedMessageStanzaId,
                ),
            )
        }
    }

    /**
     * Builds one row for a message. If it has an event, it becomes an EventMessage; otherwise it
     * becomes a sent or received bubble, decided by comparing the sender with currentUserId.
     */
    private fun ChatMessage.toMessageListItem(
        stableId: String,
        fileDownloads: Map<Uri, FileAttachmentStatus>,
        fileDownloadsLocked: Boolean,
        translation: MessageTranslation?,
        currentUserId: String,
        profileLookup: (userId: String) -> SimpleProfileRealmModel?,
        messageLookup: (stanzaId: String) -> ChatMessage?,
        includeSenderName: Boolean,
        showTime: Boolean,
        showTip: Boolean,
        previousMessage: ChatMessage?,
        nextMessage: ChatMessage?,
        messageToTimeInterval: Map<ChatMessage, Date?>,
        areChatMessageReceiptsEnabled: Boolean,
        lastReadMessageStanzaId: String?,
        highlightedMessageStanzaId: String?,
    ): MessageListItem =
        when (val eventMessage = this.eventMessage) {
            is EventMessageWrapper -> {
                // Event rows use the stable id as their row id and keep the message id for
                // lookups. They have no spacing, avatar or receipts.
                MessageListItem.EventMessage(
                    id = stableId,
                    messageId = this.id,
                    message = eventMessage.toLocalizable(profileLookup),
                )
            }

            else -> {
                // The body depends on the message's state: a deleted notice comes first, then the
                // unsupported notice, then the translated text, and finally the message's own
                // body.
                val messageBody = getMessageBody(
                    currentUserId = currentUserId,
                    profileLookup = profileLookup,
                    translation = translation,
                )

                // A deleted message never shows a translation label, even when a translation is
                // stored for it.
                val translationLabel = when {
                    this.isDeleted -> null
                    else -> translation?.getTranslationLabel()
                }

                // If the message has no reply, a null reply stanza id is passed and the mapper
                // decides the result.
                val repliedMessage = repliedMessageMapper.toRepliedMessage(
                    replyStanzaId = reply?.stanzaId,
                    messageLookup = messageLookup,
                    profileLookup = profileLookup,
                    type = RepliedMessageMapper.Type.REPLIED,
                )

                // A message is highlighted only when its id's stanzaId matches the highlighted
                // one. If it has no stanzaId, the result is false.
                val highlightMessage = this.id.stanzaId?.let { it == highlightedMessageStanzaId } ?: false

                // A message with a null senderUserId never matches the non-null current user id,
                // so it is shown as received.
                if (this.senderUserId == currentUserId) {
                    // Spacing above compares the previous message with this one, and spacing below
                    // compares this one with the next. Both checks use the same grouping rules.
                    // Deleted messages are also marked unsupported, and their actions are
                    // disabled.
                    MessageListItem.RegularMessage.SentMessage(
                        id = stableId,
                        messageId = this.id,
                        text = messageBody,
                        medium = this.attachment?.toMedium(
                            videosInChatsEnabled = featureFlags.canSendVideosInChats(),
                        ),
                        fileAttachment = this.attachment?.toFileAttachment(
                            videosInChatsEnabled = featureFlags.canSendVideosInChats(),
                            fileDownloads = fileDownloads,
                            fileDownloadsLocked = fileDownloadsLocked,
                        ),
                        reply = repliedMessage,
                        isDeleted = this.isDeleted,
                        isUnsupported = this.isDeleted || !this.isSupported(),
                        created = this.created,
                        isHighlighted = highlightMessage,
                        showTip = showTip,
                        showTime = showTime,
                        formattedCreated = FormattedTimestampLocalizable(
                            timestamp = this.created,
                            formatType = TimestampFormatType.SHORT_ALWAYS_SHOW_TIME,
                        ),
                        actionsLabel = StringResLocalizable(R.string.label_long_press_to_see_options),
                        spacingAbove = getMessageSpacing(
                            message1 = previousMessage,
                            message2 = this@toMessageListItem,
                            lastReadMessageStanzaId = lastReadMessageStanzaId,
                            messageToTimeInterval = messageToTimeInterval,
                        ),
                        spacingBelow = getMessageSpacing(
                            message1 = this@toMessageListItem,
                            message2 = nextMessage,
                            lastReadMessageStanzaId = lastReadMessageStanzaId,
                            messageToTimeInterval = messageToTimeInterval,
                        ),
                        translationLabel = translationLabel,
                        actionsEnabled = !this.isDeleted && featureFlags.areChatMessageRepliesEnabled(),
                        receiptState = getMessageReceiptState(
                            this.receiptState,
                            this.isFailed,
                            areChatMessageReceiptsEnabled,
                            this.hideReceipts,
                            this.isDeleted,
                        ),
                    )
                } else {
                    // The avatar is shown on the last bubble of a run: when the next message is in
                    // a different group, or there is no next message.
                    val showAvatar = shouldShowAvatar(
                        currentMessage = this,
                        nextMessage = nextMessage,
                        lastReadMessageStanzaId = lastReadMessageStanzaId,
                        messageToTimeInterval = messageToTimeInterval,
                    )

                    // The sender name is shown on the first bubble of a run, and only when
                    // includeSenderName is true. The Avatar object is built only when it will be
                    // shown.
                    MessageListItem.RegularMessage.ReceivedMessage(
                        id = stableId,
                        messageId = this.id,
                        text = messageBody,
                        medium = this.attachment?.toMedium(
                            videosInChatsEnabled = featureFlags.canSendVideosInChats(),
                        ),
                        fileAttachment = this.attachment?.toFileAttachment(
                            videosInChatsEnabled = featureFlags.canSendVideosInChats(),
                            fileDownloads = fileDownloads,
                            fileDownloadsLocked = fileDownloadsLocked,
                        ),
                        reply = repliedMessage,
                        created = this.created,
                        isDeleted = this.isDeleted,
                        isUnsupported = this.isDeleted || !this.isSupported(),
                        isHighlighted = highlightMessage,
                        showTip = showTip,
                        showTime = showTime,
                        formattedCreated = FormattedTimestampLocalizable(
                            timestamp = this.created,
                            formatType = TimestampFormatType.SHORT_ALWAYS_SHOW_TIME,
                        ),
                        actionsLabel = StringResLocalizable(R.string.label_long_press_to_see_options),
                        spacingAbove = getMessageSpacing(
                            message1 = previousMessage,
                            message2 = this@toMessageListItem,
                            lastReadMessageStanzaId = lastReadMessageStanzaId,
                            messageToTimeInterval = messageToTimeInterval,
                        ),
                        spacingBelow = getMessageSpacing(
                            message1 = this@toMessageListItem,
                            message2 = nextMessage,
                            lastReadMessageStanzaId = lastReadMessageStanzaId,
                            messageToTimeInterval = messageToTimeInterval,
                        ),
                        translationLabel = translationLabel,
                        actionsEnabled = !this.isDeleted && featureFlags.areChatMessageRepliesEnabled(),
                        senderName = when (includeSenderName) {
                            // The group check against the previous message decides whether the
                            // name is left out.
                            true -> getSenderName(
                                message1 = previousMessage,
                                message2 = this@toMessageListItem,
                                lastReadMessageStanzaId = lastReadMessageStanzaId,
                                profileLookup = profileLookup,
                                messageToTimeInterval = messageToTimeInterval,
                            )

                            else -> null
                        },
                        avatar = when (showAvatar) {
                            // Avatar data comes from the sender's profile. Without a profile, the
                            // URL is null and both flags are false.
                            true -> getAvatar(
                                currentMessage = this@toMessageListItem,
                                profileLookup = profileLookup,
                            )

                            // Hidden avatars still pass showAvatar false, so the row knows it has
                            // no avatar.
                            false -> null
                        },
                        showAvatar = showAvatar,
                    )
                }
            }
        }

    /**
     * The order of checks matters. A deleted message never shows its translation or body, and an
     * unsupported message ignores any translation.
     */
    private fun ChatMessage.getMessageBody(
        currentUserId: String,
        profileLookup: (userId: String) -> SimpleProfileRealmModel?,
        translation: MessageTranslation?,
    ): Localizable {
        // For a deleted message, the notice depends on who sent it.
        return if (this.isDeleted) {
            // The user's own deleted messages get the "by you" text.
            if (this.senderUserId == currentUserId) {
                // No profile lookup is needed for the user's own deletion.
                StringResLocalizable(R.string.chat_event_message_deleted_by_you)
            } else {
                // For other senders, a null senderUserId is turned into a string by orEmpty before
                // the profile lookup.
                StringResLocalizable(
                    R.string.chat_event_message_deleted_by_other,
                    this.senderUserId.orEmpty().let(profileLookup).getLocalizableName(),
                )
            }
        } else {
            // This branch only runs for messages that are not deleted.
            when {
                // Any message that isSupported rejects gets the generic text, whatever its body or
                // translation.
                this.isSupported().not() -> {
                    StringResLocalizable(R.string.chat_message_unsupported_message)
                }

                // Only a finished translation replaces the body. An InProgress translation falls
                // through to the original text.
                translation is MessageTranslation.Translated -> {
                    // The translated text is treated as HTML, the same as the original body.
                    translation.body.toHtmlLocalizable()
                }

                else -> {
                    // A null body becomes an empty string.
                    this.body.orEmpty().toHtmlLocalizable()
                }
            }
        }
    }

    /**
     * Decides whether this message's creation time falls in the window of GROUP_TIME_INTERVAL that
     * starts at intervalStart. The window check is done by DateUtils.
     */
    private fun ChatMessage.belongsToTimeInterval(intervalStart: Date?) = when (intervalStart) {
        // A null start never matches, which forces the first non-event message to open a new
        // interval.
        null -> false
        else -> DateUtils.isWithinSameTimeInterval(
            intervalStart,
            created,
            GROUP_TIME_INTERVAL,
        )
    }

    /**
     * Input snapshot for one build. messages must already be in display order. translations is
     * keyed by stanzaId. selectedMessagesStableIds holds values returned by stableIdLookup.
     */
    data class Params(
        val messages: List<ChatMessage>,
        val stableIdLookup: (message: ChatMessage) -> String,
        val fileDownloads: Map<Uri, FileAttachmentStatus>,
        val translations: Map<String, MessageTranslation>,
        val profileLookup: (userId: String) -> SimpleProfileRealmModel?,
        val messageLookup: (stanzaId: String) -> ChatMessage?,
        val includeSenderName: Boolean,
        val selectedMessagesStableIds: Set<String>,
        val lastReadMessageStanzaId: String?,
        val highlightedMessageStanzaId: String?,
    )

    /**
     * Pairs a message with its stable id so that rows can be deduplicated and checked for
     * selection by that id.
     */
    private data class MessageWithStableId(
        val stableId: String,
        val message: ChatMessage,
    )

    /**
     * Helpers that depend only on their arguments and on the interval map passed in, not on the
     * use case's injected services.
     */
    companion object {

        /**
         * Length of the window that starts each time interval and is used by
         * belongsToTimeInterval.
         */
        private val GROUP_TIME_INTERVAL = 5.minutes
        /**
         * Bubbles in the same group that are more than this far apart get the large-gap spacing.
         */
        private val TIME_GAP_BETWEEN_MESSAGES = 5.minutes

        /**
         * Two messages are in the same interval when the map gives them equal starts. A message
         * missing from the map, including null, looks up as null.
         */
        private fun areMessagesInSameTimeInterval(
            previousMessage: ChatMessage?,
            nextMessage: ChatMessage?,
            messageToTimeInterval: Map<ChatMessage, Date?>,
        ) = messageToTimeInterval[previousMessage] ==
                messageToTimeInterval[nextMessage]

        /**
         * The checks run in order, and any one of them can split a group. Two messages are grouped
         * only if both exist, the first is not the last-read message, they share an interval,
         * neither is an event, and they have the same sender.
         */
        private fun areMessagesInSameGroup(
            message1: ChatMessage?,
            message2: ChatMessage?,
            lastReadMessageStanzaId: String?,
            messageToTimeInterval: Map<ChatMessage, Date?>,
        ) = when {
            // A missing neighbour at either end of the list always ends the group.
            message1 == null || message2 == null -> false

            // The group always breaks after the last-read message, so the bubbles on each side of
            // the unread marker are separate groups.
            message1.stanzaId != null &&
                    message1.stanzaId == lastReadMessageStanzaId -> {
                // Returning false here also makes the next message show its sender name again.
                false
            }

            // Messages in different intervals are separated by a time separator, so they are never
            // grouped.
            !areMessagesInSameTimeInterval(
                previousMessage = message1,
                nextMessage = message2,
                messageToTimeInterval = messageToTimeInterval,
            ) -> {
                // Once intervals differ, the sender is not checked.
                false
            }

            // Event rows stand alone, so they break any run of bubbles around them.
            message1.isEvent() || message2.isEvent() -> false

            else -> message1.isSameUser(message2)
        }

        /**
         * Two messages that both have a null senderUserId count as the same user.
         */
        private fun ChatMessage.isSameUser(otherMessage: ChatMessage) =
            this.senderUserId == otherMessage.senderUserId

        /**
         * Gives the sender's name only for the first message of a group. A sender with no user id
         * gets null.
         */
        private fun getSenderName(
            message1: ChatMessage?,
            message2: ChatMessage,
            lastReadMessageStanzaId: String?,
            profileLookup: (userId: String) -> SimpleProfileRealmModel?,
            messageToTimeInterval: Map<ChatMessage, Date?>,
        ): Localizable? = when {
            // message1 is the previous message; when it is in the same group, the name is left
            // out.
            areMessagesInSameGroup(
                message1 = message1,
                message2 = message2,
                lastReadMessageStanzaId = lastReadMessageStanzaId,
                messageToTimeInterval = messageToTimeInterval,
            ) -> {
                // A null result means no name is shown for this bubble.
                null
            }

            else -> {
                // The profile can be missing; getLocalizableName is called on it even when it is
                // null.
                message2.senderUserId?.let { senderUserId ->
                    val profile = profileLookup(senderUserId)
                    // The name is computed before the suspension check because both branches use
                    // it.
                    val name = profile.getLocalizableName()

                    // For a suspended profile, the name is wrapped in a pattern together with the
                    // suspended subtitle.
                    if (profile?.isSuspended == true) {
                        // The subtitle is passed as a nested localizable, so it is resolved
                        // together with the pattern.
                        StringResLocalizable(
                            R.string.suspended_user_name_pattern,
                            name,
                            StringResLocalizable(R.string.suspended_user_subtitle),
                        )
                    } else {
                        // Profiles that are not suspended, or missing, use the name as it is.
                        name
                    }
                }
            }
        }

        /**
         * Returns true when the current message ends its group, including when there is no next
         * message.
         */
        private fun shouldShowAvatar(
            currentMessage: ChatMessage,
            nextMessage: ChatMessage?,
            lastReadMessageStanzaId: String?,
            messageToTimeInterval: Map<ChatMessage, Date?>,
        ): Boolean = when {
            // The current message comes first, so being the last-read message also makes the
            // avatar show.
            areMessagesInSameGroup(
                message1 = currentMessage,
                message2 = nextMessage,
                lastReadMessageStanzaId = lastReadMessageStanzaId,
                messageToTimeInterval = messageToTimeInterval,
            ) -> {
                // A following message from the same group takes the avatar instead.
                false
            }

            else -> true
        }

        /**
         * The Avatar is built from the sender's profile, with false for the flags when there is no
         * profile.
         */
        private fun getAvatar(
            currentMessage: ChatMessage,
            profileLookup: (userId: String) -> SimpleProfileRealmModel?,
        ): Avatar {
            // A null senderUserId skips the lookup and leaves senderProfile null.
            val senderProfile = currentMessage.senderUserId?.let(profileLookup)
            // The avatar URL is converted to a string, or left null when there is no profile or no
            // URL.
            return Avatar(
                avatarUrl = senderProfile?.avatarUrl?.toString(),
                isSuspended = senderProfile?.isSuspended ?: false,
                isDeleted = senderProfile?.isDeleted ?: false,
            )
        }

        /**
         * Grouping comes first, then the time gap inside a group. For example, grouped messages at
         * 10:00:00 and 10:06:00 are 360000 ms apart, which is more than 300000, so they get
         * SAME_GROUP_LARGE_TIME_GAP. Exactly five minutes gives the small gap. Any null neighbour
         * gives DIFFERENT_GROUPS.
         */
        private fun getMessageSpacing(
            message1: ChatMessage?,
            message2: ChatMessage?,
            lastReadMessageStanzaId: String?,
            messageToTimeInterval: Map<ChatMessage, Date?>,
        ) = when {
            // The receiver can be null; the group check then returns false.
            message1.isInSameMessageGroup(
                message2,
                lastReadMessageStanzaId = lastReadMessageStanzaId,
                messageToTimeInterval = messageToTimeInterval,
            ) -> {
                // The gap only matters inside a group; different groups always get the same
                // spacing.
                when {
                    // The gap is checked in both directions, so the order of the two messages does
                    // not change the result.
                    message1.isThereATimeGap(message2) -> MessageSpacing.SAME_GROUP_LARGE_TIME_GAP
                    else -> MessageSpacing.SAME_GROUP_SMALL_TIME_GAP
                }
            }

            else -> MessageSpacing.DIFFERENT_GROUPS
        }

        /**
         * Lets spacing code call the group check on a message that may be null.
         */
        private fun ChatMessage?.isInSameMessageGroup(
            message: ChatMessage?,
            lastReadMessageStanzaId: String?,
            messageToTimeInterval: Map<ChatMessage, Date?>,
        ): Boolean = areMessagesInSameGroup(
            message1 = this,
            message2 = message,
            lastReadMessageStanzaId = lastReadMessageStanzaId,
            messageToTimeInterval = messageToTimeInterval,
        )

        /**
         * Returns false when either message or its creation date is missing, which gives the small
         * gap.
         */
        private fun ChatMessage?.isThereATimeGap(message: ChatMessage?): Boolean {
            // Times are compared in epoch milliseconds.
            val currentTimeStamp = this?.created?.time ?: return false
            // The next timestamp is read the same way and has the same early false return.
            val nextTimeStamp = message?.created?.time ?: return false
            // The difference must be strictly greater than five minutes in milliseconds, so 300000
            // ms exactly does not count as a gap.
            return abs(currentTimeStamp - nextTimeStamp) > TIME_GAP_BETWEEN_MESSAGES.inWholeMilliseconds
        }

        /**
         * Chooses the label text from the translation state. The when covers Translated and
         * InProgress.
         */
        private fun MessageTranslation.getTranslationLabel(): StringResLocalizable =
            when (this) {
                is MessageTranslation.Translated -> {
                    // Shown once the translated body is used as the message text.
                    StringResLocalizable(R.string.label_translated)
                }

                is MessageTranslation.InProgress -> {
                    // Shown while the original body is still displayed.
                    StringResLocalizable(R.string.label_translation_in_progress)
                }
            }
    }
}
