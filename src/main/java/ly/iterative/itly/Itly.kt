/*
 * Exposes the tracking plan as a single object. Each public method takes typed arguments, builds
 * the matching event class and passes it to the private track, which forwards it to the current
 * core. The only shared state is core: track reads it, load replaces it, and both do so only while
 * holding lock. Event properties that may be absent are nullable parameters that default to null
 * and come after the required ones, so callers can leave them out. No method returns a value, and
 * calling load is needed only for events to reach plugins.
 */
package ly.iterative.itly

import ly.iterative.itly.core.Itly as ItlyCore

/**
 * The tracking plan: [load] sets up the SDK with the plugins that receive the events, and each
 * further method builds one event of the plan and tracks it on every plugin.
 *
 * Until [load] is called the SDK runs disabled, so events tracked that early are dropped instead
 * of failing the caller. Each [load] starts a fresh SDK instance with the given options and shuts
 * the previous one down, so a rebuilt core component sends events to its own plugins.
 */
object Itly {

    /**
     * Guards every read and write of core. Because it is private, no code outside the object can
     * hold it and stall tracking or loading.
     */
    private val lock = Any()

    /**
     * Only load replaces this and only track reads it, both under lock, so a caller always works
     * with one whole instance.
     */
    private var core: ItlyCore = ItlyCore().apply {
        // The placeholder is loaded disabled and with Logger.NONE, so early events also leave no
        // log output.
        load(Options(disabled = true, logger = Logger.NONE))
    }

    /**
     * The tracking plan names no destinations of its own, so [destinations] adds no plugin: only
     * the plugins of [options] receive the events.
     */
    @Suppress("UNUSED_PARAMETER")
    fun load(destinations: DestinationsOptions = DestinationsOptions(), options: Options = Options()) {
        // The new instance is created and loaded before lock is taken. While its plugins start up,
        // concurrent events keep going to the old core instead of waiting.
        val next = ItlyCore()
        // If this call throws, load exits before the swap. core then still points at the old
        // instance, and nothing is shut down.
        next.load(Context(), options)
        // also yields the old core after next has been stored, so the read and the replacement
        // happen in one locked step. A concurrent track sees either the old core or the new one,
        // never a mix of both.
        val previous = synchronized(lock) { core.also { core = next } }
        // This runs after lock is released. track holds lock for its whole call, so any event
        // already on the old core has finished before the swap, and no later event can reach it.
        // Shutdown therefore comes after that core's last event. If two loads race, each one shuts
        // down exactly the core it replaced.
        previous.shutdown()
    }

    /**
     * Events carry no user id: the plugins identify the user themselves.
     */
    private fun track(event: Event) {
        // core.track runs while lock is held. Events from different threads are therefore handled
        // one at a time, and a slow plugin delays other track calls as well as the swap in load.
        synchronized(lock) { core.track(null, event) }
    }

    /**
     * Takes no arguments, so each call builds a fresh event from its class alone. Every call sends
     * one event, and repeated calls send repeated events; nothing here removes duplicates.
     */
    fun accountViewAddAnotherAccountClicked() {
        track(AccountViewAddAnotherAccountClicked())
    }

    /**
     * Like the other argument-free wrappers, this one never fails for bad input, since there is no
     * input; only the core decides what happens to the event.
     */
    fun accountViewLogOutClicked() {
        track(AccountViewLogOutClicked())
    }

    /**
     * A new event object is made per call rather than shared, so plugins that keep a reference do
     * not see a reused instance.
     */
    fun accountViewMyCompanyIdClicked() {
        track(AccountViewMyCompanyIdClicked())
    }

    /**
     * Argument-free event; its name and version come entirely from the AccountViewProfileClicked
     * class.
     */
    fun accountViewProfileClicked() {
        track(AccountViewProfileClicked())
    }

    /**
     * Sends one event per call with nothing to validate, the same pattern as the other account
     * view wrappers above it.
     */
    fun accountViewSettingsClicked() {
        track(AccountViewSettingsClicked())
    }

    /**
     * Has four required properties and one optional flag. If hasAllNotificationCategoriesEnabled
     * is left out, null is passed on, which is a different value from false.
     */
    fun appResumed(
        allAccountsTenantDomains: Array<String>,
        beekeeperDeviceId: String,
        hasNotificationsEnabled: Boolean,
        numberOfAccounts: Int,
        hasAllNotificationCategoriesEnabled: Boolean? = null,
    ) {
        // Named arguments tie each value to its property. The Boolean and count parameters can
        // therefore be reordered in the signature without swapping what gets sent.
        track(
            AppResumed(
                allAccountsTenantDomains = allAccountsTenantDomains,
                beekeeperDeviceId = beekeeperDeviceId,
                hasNotificationsEnabled = hasNotificationsEnabled,
                numberOfAccounts = numberOfAccounts,
                hasAllNotificationCategoriesEnabled = hasAllNotificationCategoriesEnabled,
            )
        )
    }

    /**
     * The type parameter is the enum nested in AppUnlockWithBiometricFailed. A Type from another
     * biometric event is a different type and will not compile here.
     */
    fun appUnlockWithBiometricFailed(
        type: AppUnlockWithBiometricFailed.Type,
    ) {
        track(
            AppUnlockWithBiometricFailed(
                type = type,
            )
        )
    }

    /**
     * attempt is widened to Double before the event is built, so attempt 3 is sent as 3.0. This is
     * the only wrapper in the object that converts an argument. Every Int converts to Double
     * exactly, so no count is rounded.
     */
    fun appUnlockWithPinCodeFailed(attempt: Int) {
        track(AppUnlockWithPinCodeFailed(attempt.toDouble()))
    }

    /**
     * Uses its own nested Type, separate from the one in the failed variant above, even though
     * both describe a biometric unlock.
     */
    fun appUnlockedWithBiometric(
        type: AppUnlockedWithBiometric.Type,
    ) {
        track(
            AppUnlockedWithBiometric(
                type = type,
            )
        )
    }

    /**
     * Carries no properties from the caller. It is the success counterpart of
     * appUnlockWithPinCodeFailed, but it sends no attempt count.
     */
    fun appUnlockedWithPinCode() {
        track(AppUnlockedWithPinCode())
    }

    /**
     * All five properties are required and none has a default. callType and callSource are enums
     * nested in AudioVideoCallInitiated, callID is a free string passed on as given, and
     * callInviteeCount is an Int with no range check here.
     */
    fun audioVideoCallInitiated(
        callType: AudioVideoCallInitiated.CallType,
        callID: String,
        callSource: AudioVideoCallInitiated.CallSource,
        callInviteeCount: Int,
        callStartedInGroupChat: Boolean,
    ) {
        // Arguments are forwarded by name, so callInviteeCount and callStartedInGroupChat reach
        // their own properties even though neither has a type shared with the others.
        track(
            AudioVideoCallInitiated(
                callType = callType,
                callID = callID,
                callSource = callSource,
                callInviteeCount = callInviteeCount,
                callStartedInGroupChat = callStartedInGroupChat,
            )
        )
    }

    /**
     * Each biometric wrapper from here down takes the Type nested in its own event class. A value
     * from BiometricEnabled cannot be passed here by mistake.
     */
    fun biometricDisabled(
        type: BiometricDisabled.Type,
    ) {
        track(
            BiometricDisabled(
                type = type,
            )
        )
    }

    /**
     * Takes BiometricEnabled.Type only. The compiler enforces the match between enum and event, so
     * no check is needed at run time.
     */
    fun biometricEnabled(
        type: BiometricEnabled.Type,
    ) {
        track(
            BiometricEnabled(
                type = type,
            )
        )
    }

    /**
     * Single-argument wrapper; the enum value is the whole payload the caller controls.
     */
    fun biometricNotSetUp(
        type: BiometricNotSetUp.Type,
    ) {
        track(
            BiometricNotSetUp(
                type = type,
            )
        )
    }

    /**
     * Forwards one nested Type. Apart from the class it builds, it has the same shape as
     * biometricNotSetUp.
     */
    fun biometricSetUp(
        type: BiometricSetUp.Type,
    ) {
        track(
            BiometricSetUp(
                type = type,
            )
        )
    }

    /**
     * The cancel case has its own event and enum, so it is not merged into the failed-unlock
     * event.
     */
    fun biometricUnlockCancelled(
        type: BiometricUnlockCancelled.Type,
    ) {
        track(
            BiometricUnlockCancelled(
                type = type,
            )
        )
    }

    /**
     * Both arguments are enums nested in ChatArchived, so only constants declared there can be
     * sent. A value outside that set cannot be expressed at the call site.
     */
    fun chatArchived(
        chatVersion: ChatArchived.ChatVersion,
        triggeredFrom: ChatArchived.TriggeredFrom,
    ) {
        track(
            ChatArchived(
                chatVersion = chatVersion,
                triggeredFrom = triggeredFrom,
            )
        )
    }

    /**
     * conversationType is ChatClaimAdminRightsClicked.ConversationType, which is separate from the
     * ConversationType of ChatOpened even where the constants share names.
     */
    fun chatClaimAdminRightsClicked(
        conversationType: ChatClaimAdminRightsClicked.ConversationType,
    ) {
        track(
            ChatClaimAdminRightsClicked(
                conversationType = conversationType,
            )
        )
    }

    /**
     * isGroup is the only argument, so this event distinguishes chats by this single flag.
     */
    fun chatCreated(
        isGroup: Boolean,
    ) {
        track(
            ChatCreated(
                isGroup = isGroup,
            )
        )
    }

    /**
     * Sends one Boolean, isAdmin, taken from the caller as given.
     */
    fun chatInfoWindowOpened(
        isAdmin: Boolean,
    ) {
        track(
            ChatInfoWindowOpened(
                isAdmin = isAdmin,
            )
        )
    }

    /**
     * Both enums are nested in ChatMentionClicked. Values from ChatMentionSent below do not fit
     * here even if their constants have the same names.
     */
    fun chatMentionClicked(
        conversationType: ChatMentionClicked.ConversationType,
        mentionType: ChatMentionClicked.MentionType,
    ) {
        track(
            ChatMentionClicked(
                conversationType = conversationType,
                mentionType = mentionType,
            )
        )
    }

    /**
     * Mirrors chatMentionClicked, but with the enums of ChatMentionSent, so a caller must pick the
     * right pair of types for each event.
     */
    fun chatMentionSent(
        conversationType: ChatMentionSent.ConversationType,
        mentionType: ChatMentionSent.MentionType,
    ) {
        track(
            ChatMentionSent(
                conversationType = conversationType,
                mentionType = mentionType,
            )
        )
    }

    /**
     * chatId is a String here, whereas the post and comment wrappers use Int ids.
     */
    fun chatMessageContextMenuOpened(
        chatId: String,
        conversationType: ChatMessageContextMenuOpened.ConversationType,
    ) {
        track(
            ChatMessageContextMenuOpened(
                chatId = chatId,
                conversationType = conversationType,
            )
        )
    }

    /**
     * Takes 18 required properties and one optional one. messageAge is a Long, the only Long
     * parameter in this object, so values above Int.MAX_VALUE (2147483647) fit without overflow.
     * messageVideoFileId defaults to null.
     */
    fun chatMessageDeleted(
        chatId: String,
        conversationType: ChatMessageDeleted.ConversationType,
        isMutedChat: Boolean,
        isChatAdmin: Boolean,
        messageCharacterCount: Int,
        messageHasFile: Boolean,
        messageHasImage: Boolean,
        messageHasVoiceRecording: Boolean,
        messageHasVideoAsFile: Boolean,
        messageHasEmbeddedVideo: Boolean,
        messageLinkCount: Int,
        messageAge: Long,
        messageHtmlFeatures: Array<String>,
        messageIsReply: Boolean,
        messageHasUserMentions: Boolean,
        messageHasAllUserMention: Boolean,
        messageHasNonMemberMentions: Boolean,
        messageHasIndividualUserMentions: Boolean,
        messageVideoFileId: String? = null,
    ) {
        // With twelve Boolean parameters, only the named arguments keep each flag on its own
        // property. A positional call would still compile with two flags swapped.
        track(
            ChatMessageDeleted(
                chatId = chatId,
                conversationType = conversationType,
                isMutedChat = isMutedChat,
                isChatAdmin = isChatAdmin,
                messageCharacterCount = messageCharacterCount,
                messageHasFile = messageHasFile,
                messageHasImage = messageHasImage,
                messageHasVoiceRecording = messageHasVoiceRecording,
                messageHasVideoAsFile = messageHasVideoAsFile,
                messageHasEmbeddedVideo = messageHasEmbeddedVideo,
                messageLinkCount = messageLinkCount,
                messageAge = messageAge,
                messageHtmlFeatures = messageHtmlFeatures,
                messageIsReply = messageIsReply,
                messageHasUserMentions = messageHasUserMentions,
                messageHasAllUserMention = messageHasAllUserMention,
                messageHasNonMemberMentions = messageHasNonMemberMentions,
                messageHasIndividualUserMentions = messageHasIndividualUserMentions,
                messageVideoFileId = messageVideoFileId,
            )
        )
    }

    /**
     * Has the same properties as chatMessageDeleted minus messageAge: 17 required and one
     * optional. The three mention flags are listed in a different order here (individual,
     * non-member, all). Copying a positional call from chatMessageDeleted would therefore mix them
     * up, while the named forwarding below stays correct.
     */
    fun chatMessageMessageReceiptsOpened(
        chatId: String,
        conversationType: ChatMessageMessageReceiptsOpened.ConversationType,
        isMutedChat: Boolean,
        isChatAdmin: Boolean,
        messageCharacterCount: Int,
        messageHasFile: Boolean,
        messageHasImage: Boolean,
        messageHasVoiceRecording: Boolean,
        messageHasVideoAsFile: Boolean,
        messageHasEmbeddedVideo: Boolean,
        messageLinkCount: Int,
        messageHtmlFeatures: Array<String>,
        messageIsReply: Boolean,
        messageHasUserMentions: Boolean,
        messageHasIndividualUserMentions: Boolean,
        messageHasNonMemberMentions: Boolean,
        messageHasAllUserMention: Boolean,
        messageVideoFileId: String? = null,
    ) {
        // Each of the eighteen values is forwarded under its own name, so the order of the three
        // mention flags in the signature has no effect on what is sent.
        track(
            ChatMessageMessageReceiptsOpened(
                chatId = chatId,
                conversationType = conversationType,
                isMutedChat = isMutedChat,
                isChatAdmin = isChatAdmin,
                messageCharacterCount = messageCharacterCount,
                messageHasFile = messageHasFile,
                messageHasImage = messageHasImage,
                messageHasVoiceRecording = messageHasVoiceRecording,
                messageHasVideoAsFile = messageHasVideoAsFile,
                messageHasEmbeddedVideo = messageHasEmbeddedVideo,
                messageLinkCount = messageLinkCount,
                messageHtmlFeatures = messageHtmlFeatures,
                messageIsReply = messageIsReply,
                messageHasUserMentions = messageHasUserMentions,
                messageHasIndividualUserMentions = messageHasIndividualUserMentions,
                messageHasNonMemberMentions = messageHasNonMemberMentions,
                messageHasAllUserMention = messageHasAllUserMention,
                messageVideoFileId = messageVideoFileId,
            )
        )
    }

    /**
     * Covers similar message facts under other parameter names, such as
     * messageMessageCharactersCount and messageUrlsCount. It has 17 required parameters, 12 of
     * them Booleans, and one optional messageAttachmentFileMimeType that defaults to null.
     */
    fun chatMessageRead(
        chatId: String,
        conversationType: ChatMessageRead.ConversationType,
        isChatMuted: Boolean,
        isAdminInSubmittingChat: Boolean,
        messageMessageCharactersCount: Int,
        isMessageContainingAttachment: Boolean,
        isMessageContainingImageAttachment: Boolean,
        isMessageContainingAudioAttachment: Boolean,
        isMessageContainingVideoAttachmentAsFile: Boolean,
        isMessageContainingVideoAttachmentAsEmbedded: Boolean,
        messageUrlsCount: Int,
        htmlTags: Array<String>,
        isMessageReply: Boolean,
        isChatMemberMentioned: Boolean,
        isChatMembersMentioned: Boolean,
        isMentionedUserNotMemberOfGroup: Boolean,
        isChatAdminMentioned: Boolean,
        messageAttachmentFileMimeType: String? = null,
    ) {
        // Forwarded by name; the long Boolean run (isMessageContaining... and isChat...Mentioned)
        // would be easy to misalign positionally.
        track(
            ChatMessageRead(
                chatId = chatId,
                conversationType = conversationType,
                isChatMuted = isChatMuted,
                isAdminInSubmittingChat = isAdminInSubmittingChat,
                messageMessageCharactersCount = messageMessageCharactersCount,
                isMessageContainingAttachment = isMessageContainingAttachment,
                isMessageContainingImageAttachment = isMessageContainingImageAttachment,
                isMessageContainingAudioAttachment = isMessageContainingAudioAttachment,
                isMessageContainingVideoAttachmentAsFile = isMessageContainingVideoAttachmentAsFile,
                isMessageContainingVideoAttachmentAsEmbedded = isMessageContainingVideoAttachmentAsEmbedded,
                messageUrlsCount = messageUrlsCount,
                htmlTags = htmlTags,
                isMessageReply = isMessageReply,
                isChatMemberMentioned = isChatMemberMentioned,
                isChatMembersMentioned = isChatMembersMentioned,
                isMentionedUserNotMemberOfGroup = isMentionedUserNotMemberOfGroup,
                isChatAdminMentioned = isChatAdminMentioned,
                messageAttachmentFileMimeType = messageAttachmentFileMimeType,
            )
        )
    }

    /**
     * No properties; one event per call.
     */
    fun chatMessageReplyClicked() {
        track(ChatMessageReplyClicked())
    }

    /**
     * Takes 17 required parameters, including linksNumber and charactersCount as Ints and htmlTags
     * as a String array. attachmentId is the only optional one and is sent as null when omitted.
     */
    fun chatMessageSent(
        chatId: String,
        conversationType: ChatMessageSent.ConversationType,
        isMuted: Boolean,
        isAdmin: Boolean,
        charactersCount: Int,
        isFileAttachment: Boolean,
        isImageAsMedia: Boolean,
        isVoiceRecording: Boolean,
        isVideoAsFileAttachment: Boolean,
        isVideoAsMedia: Boolean,
        linksNumber: Int,
        htmlTags: Array<String>,
        hasReply: Boolean,
        hasMention: Boolean,
        mentionsAll: Boolean,
        mentionsChatNonMember: Boolean,
        mentionsIndividual: Boolean,
        attachmentId: String? = null,
    ) {
        // Named forwarding keeps hasMention, mentionsAll, mentionsChatNonMember and
        // mentionsIndividual apart, since all four are Booleans listed next to each other.
        track(
            ChatMessageSent(
                chatId = chatId,
                conversationType = conversationType,
                isMuted = isMuted,
                isAdmin = isAdmin,
                charactersCount = charactersCount,
                isFileAttachment = isFileAttachment,
                isImageAsMedia = isImageAsMedia,
                isVoiceRecording = isVoiceRecording,
                isVideoAsFileAttachment = isVideoAsFileAttachment,
                isVideoAsMedia = isVideoAsMedia,
                linksNumber = linksNumber,
                htmlTags = htmlTags,
                hasReply = hasReply,
                hasMention = hasMention,
                mentionsAll = mentionsAll,
                mentionsChatNonMember = mentionsChatNonMember,
                mentionsIndividual = mentionsIndividual,
                attachmentId = attachmentId,
            )
        )
    }

    /**
     * Has 17 required parameters. Unlike chatMessageSent, the two video flags come last, after the
     * mention flags, and tags replaces htmlTags as the array name. attachmentId is optional.
     */
    fun chatMessageToTaskClicked(
        chatId: String,
        conversationType: ChatMessageToTaskClicked.ConversationType,
        isMuted: Boolean,
        isAdmin: Boolean,
        messageLength: Int,
        isAttachment: Boolean,
        isAttachmentImage: Boolean,
        isVoiceRecording: Boolean,
        linksInMessage: Int,
        tags: Array<String>,
        isReply: Boolean,
        isMentioned: Boolean,
        subscribesToAllMention: Boolean,
        containsNonMemberGroupMention: Boolean,
        containsIndividualMention: Boolean,
        isAttachmentEmbeddedVideo: Boolean,
        isAttachmentVideoAsFile: Boolean,
        attachmentId: String? = null,
    ) {
        // Each argument keeps its name through to ChatMessageToTaskClicked, so the video flags
        // being last in the signature does not change the mapping.
        track(
            ChatMessageToTaskClicked(
                chatId = chatId,
                conversationType = conversationType,
                isMuted = isMuted,
                isAdmin = isAdmin,
                messageLength = messageLength,
                isAttachment = isAttachment,
                isAttachmentImage = isAttachmentImage,
                isVoiceRecording = isVoiceRecording,
                linksInMessage = linksInMessage,
                tags = tags,
                isReply = isReply,
                isMentioned = isMentioned,
                subscribesToAllMention = subscribesToAllMention,
                containsNonMemberGroupMention = containsNonMemberGroupMention,
                containsIndividualMention = containsIndividualMention,
                isAttachmentEmbeddedVideo = isAttachmentEmbeddedVideo,
                isAttachmentVideoAsFile = isAttachmentVideoAsFile,
                attachmentId = attachmentId,
            )
        )
    }

    /**
     * Has 19 required parameters. languageTo is a free String with no check against a language
     * list, and isSender is the only flag that describes the viewer rather than the message.
     * attachmentId defaults to null.
     */
    fun chatMessageTranslated(
        chatId: String,
        conversationType: ChatMessageTranslated.ConversationType,
        isSender: Boolean,
        isMuted: Boolean,
        isAdmin: Boolean,
        messageLength: Int,
        isAttachment: Boolean,
        isAttachmentImage: Boolean,
        isVoiceRecording: Boolean,
        isAttachmentVideoAsFile: Boolean,
        isAttachmentEmbeddedVideo: Boolean,
        linksInMessage: Int,
        languageTo: String,
        tags: Array<String>,
        isReply: Boolean,
        isMentioned: Boolean,
        subscribesToAllMention: Boolean,
        containsNonMemberGroupMention: Boolean,
        containsIndividualMention: Boolean,
        attachmentId: String? = null,
    ) {
        // Forwards all twenty arguments by name, including the optional attachmentId, which is
        // null unless given.
        track(
            ChatMessageTranslated(
                chatId = chatId,
                conversationType = conversationType,
                isSender = isSender,
                isMuted = isMuted,
                isAdmin = isAdmin,
                messageLength = messageLength,
                isAttachment = isAttachment,
                isAttachmentImage = isAttachmentImage,
                isVoiceRecording = isVoiceRecording,
                isAttachmentVideoAsFile = isAttachmentVideoAsFile,
                isAttachmentEmbeddedVideo = isAttachmentEmbeddedVideo,
                linksInMessage = linksInMessage,
                languageTo = languageTo,
                tags = tags,
                isReply = isReply,
                isMentioned = isMentioned,
                subscribesToAllMention = subscribesToAllMention,
                containsNonMemberGroupMention = containsNonMemberGroupMention,
                containsIndividualMention = containsIndividualMention,
                attachmentId = attachmentId,
            )
        )
    }

    /**
     * Has 19 required parameters plus the optional messageAttachmentFileMimeType. It uses the
     * naming style of chatMessageRead rather than chatMessageTranslated; for example, the target
     * language is messageTranslationTargetLanguage.
     */
    fun chatMessageTranslationHidden(
        chatId: String,
        conversationType: ChatMessageTranslationHidden.ConversationType,
        isMessageFromCurrentUser: Boolean,
        isChatMuted: Boolean,
        isAdminInSubmittingChat: Boolean,
        messageMessageCharactersCount: Int,
        isMessageContainingAttachment: Boolean,
        isMessageContainingImageAttachment: Boolean,
        isMessageContainingAudioAttachment: Boolean,
        isMessageContainingVideoAttachmentAsFile: Boolean,
        isMessageContainingVideoAttachmentAsEmbedded: Boolean,
        messageUrlsCount: Int,
        messageTranslationTargetLanguage: String,
        htmlTags: Array<String>,
        isMessageReply: Boolean,
        isChatMemberMentioned: Boolean,
        isChatMembersMentioned: Boolean,
        isMentionedUserNotMemberOfGroup: Boolean,
        isChatAdminMentioned: Boolean,
        messageAttachmentFileMimeType: String? = null,
    ) {
        // Named forwarding; isMessageFromCurrentUser plays the role that isSender plays in
        // chatMessageTranslated.
        track(
            ChatMessageTranslationHidden(
                chatId = chatId,
                conversationType = conversationType,
                isMessageFromCurrentUser = isMessageFromCurrentUser,
                isChatMuted = isChatMuted,
                isAdminInSubmittingChat = isAdminInSubmittingChat,
                messageMessageCharactersCount = messageMessageCharactersCount,
                isMessageContainingAttachment = isMessageContainingAttachment,
                isMessageContainingImageAttachment = isMessageContainingImageAttachment,
                isMessageContainingAudioAttachment = isMessageContainingAudioAttachment,
                isMessageContainingVideoAttachmentAsFile = isMessageContainingVideoAttachmentAsFile,
                isMessageContainingVideoAttachmentAsEmbedded = isMessageContainingVideoAttachmentAsEmbedded,
                messageUrlsCount = messageUrlsCount,
                messageTranslationTargetLanguage = messageTranslationTargetLanguage,
                htmlTags = htmlTags,
                isMessageReply = isMessageReply,
                isChatMemberMentioned = isChatMemberMentioned,
                isChatMembersMentioned = isChatMembersMentioned,
                isMentionedUserNotMemberOfGroup = isMentionedUserNotMemberOfGroup,
                isChatAdminMentioned = isChatAdminMentioned,
                messageAttachmentFileMimeType = messageAttachmentFileMimeType,
            )
        )
    }

    /**
     * conversationType reaches the property map as its display value, so GROUP becomes "Group".
     * The four flags are sent as Booleans, and the map always holds exactly five entries.
     */
    fun chatOpened(
        conversationType: ChatOpened.ConversationType,
        isChatMuted: Boolean,
        isAdminInSubmittingChat: Boolean,
        isArchived: Boolean,
        isUnread: Boolean,
    ) {
        track(
            ChatOpened(
                conversationType = conversationType,
                isChatMuted = isChatMuted,
                isAdminInSubmittingChat = isAdminInSubmittingChat,
                isArchived = isArchived,
                isUnread = isUnread,
            )
        )
    }

    /**
     * The event always has seven keys, plus one for each image argument that is not null. For
     * example, imageExtension "png" with ratio and size left null yields eight keys.
     * commentContentType is sent as its value, not as its name.
     */
    fun commentCreated(
        bodyLength: Int,
        commentContentType: CommentCreated.CommentContentType,
        commentId: Int,
        containsImage: Boolean,
        mentionCount: Int,
        postId: Int,
        streamId: Int,
        imageExtension: String? = null,
        imageRatio: String? = null,
        imageSize: Double? = null,
    ) {
        // containsImage is sent as given, even when all three image arguments are null. In that
        // case the map holds containsImage plus the six other fixed keys.
        track(
            CommentCreated(
                bodyLength = bodyLength,
                commentContentType = commentContentType,
                commentId = commentId,
                containsImage = containsImage,
                mentionCount = mentionCount,
                postId = postId,
                streamId = streamId,
                imageExtension = imageExtension,
                imageRatio = imageRatio,
                imageSize = imageSize,
            )
        )
    }

    /**
     * Has the same parameters and map rules as commentCreated. imageSize is a Double, so a size of
     * 1.5 is sent as 1.5 under "Image Size", and an omitted size leaves that key out entirely.
     */
    fun commentDeleted(
        bodyLength: Int,
        commentContentType: CommentDeleted.CommentContentType,
        commentId: Int,
        containsImage: Boolean,
        mentionCount: Int,
        postId: Int,
        streamId: Int,
        imageExtension: String? = null,
        imageRatio: String? = null,
        imageSize: Double? = null,
    ) {
        // Named forwarding; commentId, postId and streamId are all Ints, so order mistakes would
        // otherwise compile unnoticed.
        track(
            CommentDeleted(
                bodyLength = bodyLength,
                commentContentType = commentContentType,
                commentId = commentId,
                containsImage = containsImage,
                mentionCount = mentionCount,
                postId = postId,
                streamId = streamId,
                imageExtension = imageExtension,
                imageRatio = imageRatio,
                imageSize = imageSize,
            )
        )
    }

    /**
     * id and version are fixed inside CommentEdited, so this wrapper only supplies property
     * values. The three image keys appear only for non-null arguments.
     */
    fun commentEdited(
        bodyLength: Int,
        commentContentType: CommentEdited.CommentContentType,
        commentId: Int,
        containsImage: Boolean,
        mentionCount: Int,
        postId: Int,
        streamId: Int,
        imageExtension: String? = null,
        imageRatio: String? = null,
        imageSize: Double? = null,
    ) {
        // All ten values are passed through by name; the optional image arguments keep their null
        // defaults unless the caller sets them.
        track(
            CommentEdited(
                bodyLength = bodyLength,
                commentContentType = commentContentType,
                commentId = commentId,
                containsImage = containsImage,
                mentionCount = mentionCount,
                postId = postId,
                streamId = streamId,
                imageExtension = imageExtension,
                imageRatio = imageRatio,
                imageSize = imageSize,
            )
        )
    }

    /**
     * Sends only two Int properties, under "Post ID" and "Stream ID". It carries no comment id or
     * content type.
     */
    fun commentImageIconClicked(
        postId: Int,
        streamId: Int,
    ) {
        // Both arguments are Ints, so naming them is what keeps postId and streamId from being
        // swapped.
        track(
            CommentImageIconClicked(
                postId = postId,
                streamId = streamId,
            )
        )
    }

    /**
     * Same shape as commentCreated. With every optional argument omitted, the map holds seven
     * entries, and Body Length and Mention Count are sent as the Ints given.
     */
    fun commentLiked(
        bodyLength: Int,
        commentContentType: CommentLiked.CommentContentType,
        commentId: Int,
        containsImage: Boolean,
        mentionCount: Int,
        postId: Int,
        streamId: Int,
        imageExtension: String? = null,
        imageRatio: String? = null,
        imageSize: Double? = null,
    ) {
        track(
            CommentLiked(
                bodyLength = bodyLength,
                commentContentType = commentContentType,
                commentId = commentId,
                containsImage = containsImage,
                mentionCount = mentionCount,
                postId = postId,
                streamId = streamId,
                imageExtension = imageExtension,
                imageRatio = imageRatio,
                imageSize = imageSize,
            )
        )
    }

    /**
     * Takes the same parameter list as commentLiked, with CommentReported's own CommentContentType
     * enum, and forwards each argument by name.
     */
    fun commentReported(
        bodyLength: Int,
        commentContentType: CommentReported.CommentContentType,
        commentId: Int,
        containsImage: Boolean,
        mentionCount: Int,
        postId: Int,
        streamId: Int,
        imageExtension: String? = null,
        imageRatio: String? = null,
        imageSize: Double? = null,
    ) {
        track(
            CommentReported(
                bodyLength = bodyLength,
                commentContentType = commentContentType,
                commentId = commentId,
                containsImage = containsImage,
                mentionCount = mentionCount,
                postId = postId,
                streamId = streamId,
                imageExtension = imageExtension,
                imageRatio = imageRatio,
                imageSize = imageSize,
            )
        )
    }

    /**
     * Adds a required targetLanguage String before the three optional image arguments. Callers
     * that pass the image values positionally must therefore put the language first.
     */
    fun commentTranslated(
        bodyLength: Int,
        commentContentType: CommentTranslated.CommentContentType,
        commentId: Int,
        containsImage: Boolean,
        mentionCount: Int,
        postId: Int,
        streamId: Int,
        targetLanguage: String,
        imageExtension: String? = null,
        imageRatio: String? = null,
        imageSize: Double? = null,
    ) {
        // Forwards eleven arguments by name; targetLanguage goes on unchecked.
        track(
            CommentTranslated(
                bodyLength = bodyLength,
                commentContentType = commentContentType,
                commentId = commentId,
                containsImage = containsImage,
                mentionCount = mentionCount,
                postId = postId,
                streamId = streamId,
                targetLanguage = targetLanguage,
                imageExtension = imageExtension,
                imageRatio = imageRatio,
                imageSize = imageSize,
            )
        )
    }

    /**
     * Same parameter list as commentLiked, built as CommentUnliked with that class's nested
     * CommentContentType.
     */
    fun commentUnliked(
        bodyLength: Int,
        commentContentType: CommentUnliked.CommentContentType,
        commentId: Int,
        containsImage: Boolean,
        mentionCount: Int,
        postId: Int,
        streamId: Int,
        imageExtension: String? = null,
        imageRatio: String? = null,
        imageSize: Double? = null,
    ) {
        track(
            CommentUnliked(
                bodyLength = bodyLength,
                commentContentType = commentContentType,
                commentId = commentId,
                containsImage = containsImage,
                mentionCount = mentionCount,
                postId = postId,
                streamId = streamId,
                imageExtension = imageExtension,
                imageRatio = imageRatio,
                imageSize = imageSize,
            )
        )
    }

    /**
     * Argument-free; one event per call.
     */
    fun homeScreenAccountButtonClicked() {
        track(HomeScreenAccountButtonClicked())
    }

    /**
     * No properties; the event class alone defines what is sent.
     */
    fun homeScreenClosed() {
        track(HomeScreenClosed())
    }

    /**
     * Pairs by name with homeScreenClosed, but the two calls are independent and nothing here
     * enforces their order.
     */
    fun homeScreenOpened() {
        track(HomeScreenOpened())
    }

    /**
     * Argument-free wrapper; like its neighbours, it cannot fail on input.
     */
    fun homeScreenProfileClicked() {
        track(HomeScreenProfileClicked())
    }

    /**
     * One event per call, with no properties from the caller.
     */
    fun homeScreenSearchIconClicked() {
        track(HomeScreenSearchIconClicked())
    }

    /**
     * A separate event from homeScreenClosed, so closing each screen variant is counted apart.
     */
    fun homeScreenV2Closed() {
        track(HomeScreenV2Closed())
    }

    /**
     * Argument-free; nothing here checks whether it is called before homeScreenV2Closed.
     */
    fun homeScreenV2Initialized() {
        track(HomeScreenV2Initialized())
    }

    /**
     * Has five required values and an optional mediaId that defaults to null. videoLength and
     * videoSize are Ints passed on without unit conversion.
     */
    fun inChatVideoPlayed(
        chatId: String,
        conversationType: InChatVideoPlayed.ConversationType,
        isMessageSender: Boolean,
        videoLength: Int,
        videoSize: Int,
        mediaId: String? = null,
    ) {
        // Named forwarding keeps the two Int values, videoLength and videoSize, on the right
        // properties.
        track(
            InChatVideoPlayed(
                chatId = chatId,
                conversationType = conversationType,
                isMessageSender = isMessageSender,
                videoLength = videoLength,
                videoSize = videoSize,
                mediaId = mediaId,
            )
        )
    }

    /**
     * No properties; recorded separately from logOutPromptConfirmed.
     */
    fun logOutPromptAborted() {
        track(LogOutPromptAborted())
    }

    /**
     * Argument-free; each confirmation sends exactly one event.
     */
    fun logOutPromptConfirmed() {
        track(LogOutPromptConfirmed())
    }

    /**
     * One of several argument-free wrappers for the More screen, each building its own event
     * class.
     */
    fun moreLogOutClicked() {
        track(MoreLogOutClicked())
    }

    /**
     * No arguments; one event per call.
     */
    fun moreMyCompanyIdClicked() {
        track(MoreMyCompanyIdClicked())
    }

    /**
     * Argument-free; its event is separate from accountViewSettingsClicked, although both have a
     * settings entry.
     */
    fun moreSettingsClicked() {
        track(MoreSettingsClicked())
    }

    /**
     * No properties; one event per call.
     */
    fun moreUserDirectoryClicked() {
        track(MoreUserDirectoryClicked())
    }

    /**
     * Argument-free; separate from homeScreenProfileClicked and accountViewProfileClicked.
     */
    fun moreYourProfileClicked() {
        track(MoreYourProfileClicked())
    }

    /**
     * All five parameters are required. allAccountsTenantDomains is an array of Strings, and
     * previousAccountDomain has no default, so callers must always supply one.
     */
    fun multiLoginAccountAdded(
        allAccountsTenantDomains: Array<String>,
        beekeeperDeviceId: String,
        hasAnotherAccountInThisTenant: Boolean,
        isFromTheSameTenant: Boolean,
        previousAccountDomain: String,
    ) {
        // Forwarded by name; the two Boolean flags next to each other would otherwise be easy to
        // swap.
        track(
            MultiLoginAccountAdded(
                allAccountsTenantDomains = allAccountsTenantDomains,
                beekeeperDeviceId = beekeeperDeviceId,
                hasAnotherAccountInThisTenant = hasAnotherAccountInThisTenant,
                isFromTheSameTenant = isFromTheSameTenant,
                previousAccountDomain = previousAccountDomain,
            )
        )
    }

    /**
     * Takes the same parameters as multiLoginAccountAdded minus hasAnotherAccountInThisTenant; all
     * four are required.
     */
    fun multiLoginAccountSwitched(
        allAccountsTenantDomains: Array<String>,
        beekeeperDeviceId: String,
        isFromTheSameTenant: Boolean,
        previousAccountDomain: String,
    ) {
        track(
            MultiLoginAccountSwitched(
                allAccountsTenantDomains = allAccountsTenantDomains,
                beekeeperDeviceId = beekeeperDeviceId,
                isFromTheSameTenant = isFromTheSameTenant,
                previousAccountDomain = previousAccountDomain,
            )
        )
    }

    /**
     * Takes three required parameters. numberOfAccounts is an Int that is not compared here
     * against the length of allAccountsTenantDomains.
     */
    fun multiLoginAppLoaded(
        allAccountsTenantDomains: Array<String>,
        beekeeperDeviceId: String,
        numberOfAccounts: Int,
    ) {
        track(
            MultiLoginAppLoaded(
                allAccountsTenantDomains = allAccountsTenantDomains,
                beekeeperDeviceId = beekeeperDeviceId,
                numberOfAccounts = numberOfAccounts,
            )
        )
    }

    /**
     * chatVersion is the enum nested in NavigationBarChatsTabClicked, which is distinct from
     * ChatArchived.ChatVersion.
     */
    fun navigationBarChatsTabClicked(
        chatVersion: NavigationBarChatsTabClicked.ChatVersion,
    ) {
        track(
            NavigationBarChatsTabClicked(
                chatVersion = chatVersion,
            )
        )
    }

    /**
     * Argument-free tab event.
     */
    fun navigationBarMoreTabClicked() {
        track(NavigationBarMoreTabClicked())
    }

    /**
     * No properties; one event per tab tap.
     */
    fun navigationBarNotificationsTabClicked() {
        track(NavigationBarNotificationsTabClicked())
    }

    /**
     * Argument-free; of the four tab wrappers, only the chats tab sends a property.
     */
    fun navigationBarStreamsTabClicked() {
        track(NavigationBarStreamsTabClicked())
    }

    /**
     * itemOffset and itemTotal are plain Ints with no check that the offset lies inside the total.
     * urlDomain is optional and sent as null when omitted.
     */
    fun navigationExtensionClicked(
        itemOffset: Int,
        itemTotal: Int,
        navigationExtensionId: String,
        navigationExtensionType: String,
        urlDomain: String? = null,
    ) {
        // Named forwarding; navigationExtensionId and navigationExtensionType are both Strings and
        // could otherwise be swapped.
        track(
            NavigationExtensionClicked(
                itemOffset = itemOffset,
                itemTotal = itemTotal,
                navigationExtensionId = navigationExtensionId,
                navigationExtensionType = navigationExtensionType,
                urlDomain = urlDomain,
            )
        )
    }

    /**
     * Argument-free; one event per call.
     */
    fun newSmartGroupChatInAppClicked() {
        track(NewSmartGroupChatInAppClicked())
    }

    /**
     * No properties; the event records only that the call happened.
     */
    fun notificationsMarkedAsRead() {
        track(NotificationsMarkedAsRead())
    }

    /**
     * onboardingMarker is a free String, so any value is accepted and sent.
     */
    fun onboardingMarkerDiscarded(
        onboardingMarker: String,
    ) {
        track(
            OnboardingMarkerDiscarded(
                onboardingMarker = onboardingMarker,
            )
        )
    }

    /**
     * Same single-String shape as onboardingMarkerDiscarded, built as a different event class.
     */
    fun onboardingMarkerOpened(
        onboardingMarker: String,
    ) {
        track(
            OnboardingMarkerOpened(
                onboardingMarker = onboardingMarker,
            )
        )
    }

    /**
     * Takes one String marker; skipping and discarding are separate events.
     */
    fun onboardingMarkerSkipped(
        onboardingMarker: String,
    ) {
        track(
            OnboardingMarkerSkipped(
                onboardingMarker = onboardingMarker,
            )
        )
    }

    /**
     * Argument-free.
     */
    fun onboardingRestarted() {
        track(OnboardingRestarted())
    }

    /**
     * Takes three required values: a Boolean and two Ints. videoPosition is not checked against
     * videoLength, so a position past the end is sent as given.
     */
    fun onboardingVideoPlayed(
        skippedVideo: Boolean,
        videoLength: Int,
        videoPosition: Int,
    ) {
        track(
            OnboardingVideoPlayed(
                skippedVideo = skippedVideo,
                videoLength = videoLength,
                videoPosition = videoPosition,
            )
        )
    }

    /**
     * Argument-free and separate from onboardingVideoPlayed, which also carries a skippedVideo
     * flag.
     */
    fun onboardingVideoSkipped() {
        track(OnboardingVideoSkipped())
    }

    /**
     * No properties; one event per call.
     */
    fun pinCodeChanged() {
        track(PinCodeChanged())
    }

    /**
     * Argument-free.
     */
    fun pinCodeCreated() {
        track(PinCodeCreated())
    }

    /**
     * Unlike appUnlockWithPinCodeFailed, it sends no attempt count.
     */
    fun pinCodeRepeatFailed() {
        track(PinCodeRepeatFailed())
    }

    /**
     * Argument-free; one event per call.
     */
    fun pinCodeResetInitiated() {
        track(PinCodeResetInitiated())
    }

    /**
     * The post events share 13 required properties. postId is an optional Int here, unlike the
     * required Int in the comment wrappers, and omitting it passes null on.
     */
    fun postAddedToFavorites(
        bodyLength: Int,
        fileCount: Int,
        hasPoll: Boolean,
        imageCount: Int,
        locked: Boolean,
        mentionCount: Int,
        pinned: Boolean,
        postFormattingType: PostAddedToFavorites.PostFormattingType,
        reactionCount: Int,
        reactionsLocked: Boolean,
        streamId: Int,
        titleLength: Int,
        videoCount: Int,
        postId: Int? = null,
    ) {
        // Forwarded by name; the Ints fileCount, imageCount, mentionCount, reactionCount,
        // titleLength and videoCount would be easy to misorder positionally.
        track(
            PostAddedToFavorites(
                bodyLength = bodyLength,
                fileCount = fileCount,
                hasPoll = hasPoll,
                imageCount = imageCount,
                locked = locked,
                mentionCount = mentionCount,
                pinned = pinned,
                postFormattingType = postFormattingType,
                reactionCount = reactionCount,
                reactionsLocked = reactionsLocked,
                streamId = streamId,
                titleLength = titleLength,
                videoCount = videoCount,
                postId = postId,
            )
        )
    }

    /**
     * Same fourteen parameters as postAddedToFavorites, with PostCommentingDisabled's own
     * PostFormattingType.
     */
    fun postCommentingDisabled(
        bodyLength: Int,
        fileCount: Int,
        hasPoll: Boolean,
        imageCount: Int,
        locked: Boolean,
        mentionCount: Int,
        pinned: Boolean,
        postFormattingType: PostCommentingDisabled.PostFormattingType,
        reactionCount: Int,
        reactionsLocked: Boolean,
        streamId: Int,
        titleLength: Int,
        videoCount: Int,
        postId: Int? = null,
    ) {
        // locked is forwarded as given by the caller; this method does not derive it from the
        // event being commenting-disabled.
        track(
            PostCommentingDisabled(
                bodyLength = bodyLength,
                fileCount = fileCount,
                hasPoll = hasPoll,
                imageCount = imageCount,
                locked = locked,
                mentionCount = mentionCount,
                pinned = pinned,
                postFormattingType = postFormattingType,
                reactionCount = reactionCount,
                reactionsLocked = reactionsLocked,
                streamId = streamId,
                titleLength = titleLength,
                videoCount = videoCount,
                postId = postId,
            )
        )
    }

    /**
     * Same shape as postCommentingDisabled, built as PostCommentingEnabled.
     */
    fun postCommentingEnabled(
        bodyLength: Int,
        fileCount: Int,
        hasPoll: Boolean,
        imageCount: Int,
        locked: Boolean,
        mentionCount: Int,
        pinned: Boolean,
        postFormattingType: PostCommentingEnabled.PostFormattingType,
        reactionCount: Int,
        reactionsLocked: Boolean,
        streamId: Int,
        titleLength: Int,
        videoCount: Int,
        postId: Int? = null,
    ) {
        track(
            PostCommentingEnabled(
                bodyLength = bodyLength,
                fileCount = fileCount,
                hasPoll = hasPoll,
                imageCount = imageCount,
                locked = locked,
                mentionCount = mentionCount,
                pinned = pinned,
                postFormattingType = postFormattingType,
                reactionCount = reactionCount,
                reactionsLocked = reactionsLocked,
                streamId = streamId,
                titleLength = titleLength,
                videoCount = videoCount,
                postId = postId,
            )
        )
    }

    /**
     * Adds a required numberOfStreams between videoCount and the optional postId, so it has 14
     * required parameters.
     */
    fun postCreated(
        bodyLength: Int,
        fileCount: Int,
        hasPoll: Boolean,
        imageCount: Int,
        locked: Boolean,
        mentionCount: Int,
        pinned: Boolean,
        postFormattingType: PostCreated.PostFormattingType,
        reactionCount: Int,
        reactionsLocked: Boolean,
        streamId: Int,
        titleLength: Int,
        videoCount: Int,
        numberOfStreams: Int,
        postId: Int? = null,
    ) {
        // numberOfStreams and streamId are both Ints; named forwarding keeps the count and the id
        // apart.
        track(
            PostCreated(
                bodyLength = bodyLength,
                fileCount = fileCount,
                hasPoll = hasPoll,
                imageCount = imageCount,
                locked = locked,
                mentionCount = mentionCount,
                pinned = pinned,
                postFormattingType = postFormattingType,
                reactionCount = reactionCount,
                reactionsLocked = reactionsLocked,
                streamId = streamId,
                titleLength = titleLength,
                videoCount = videoCount,
                numberOfStreams = numberOfStreams,
                postId = postId,
            )
        )
    }

    /**
     * Standard post shape: 13 required parameters and an optional postId.
     */
    fun postDeleted(
        bodyLength: Int,
        fileCount: Int,
        hasPoll: Boolean,
        imageCount: Int,
        locked: Boolean,
        mentionCount: Int,
        pinned: Boolean,
        postFormattingType: PostDeleted.PostFormattingType,
        reactionCount: Int,
        reactionsLocked: Boolean,
        streamId: Int,
        titleLength: Int,
        videoCount: Int,
        postId: Int? = null,
    ) {
        track(
            PostDeleted(
                bodyLength = bodyLength,
                fileCount = fileCount,
                hasPoll = hasPoll,
                imageCount = imageCount,
                locked = locked,
                mentionCount = mentionCount,
                pinned = pinned,
                postFormattingType = postFormattingType,
                reactionCount = reactionCount,
                reactionsLocked = reactionsLocked,
                streamId = streamId,
                titleLength = titleLength,
                videoCount = videoCount,
                postId = postId,
            )
        )
    }

    /**
     * Like postCreated, it adds the required numberOfStreams, placed before postId.
     */
    fun postDuplicated(
        bodyLength: Int,
        fileCount: Int,
        hasPoll: Boolean,
        imageCount: Int,
        locked: Boolean,
        mentionCount: Int,
        pinned: Boolean,
        postFormattingType: PostDuplicated.PostFormattingType,
        reactionCount: Int,
        reactionsLocked: Boolean,
        streamId: Int,
        titleLength: Int,
        videoCount: Int,
        numberOfStreams: Int,
        postId: Int? = null,
    ) {
        track(
            PostDuplicated(
                bodyLength = bodyLength,
                fileCount = fileCount,
                hasPoll = hasPoll,
                imageCount = imageCount,
                locked = locked,
                mentionCount = mentionCount,
                pinned = pinned,
                postFormattingType = postFormattingType,
                reactionCount = reactionCount,
                reactionsLocked = reactionsLocked,
                streamId = streamId,
                titleLength = titleLength,
                videoCount = videoCount,
                numberOfStreams = numberOfStreams,
                postId = postId,
            )
        )
    }

    /**
     * Standard post shape, built as PostEditAbandoned.
     */
    fun postEditAbandoned(
        bodyLength: Int,
        fileCount: Int,
        hasPoll: Boolean,
        imageCount: Int,
        locked: Boolean,
        mentionCount: Int,
        pinned: Boolean,
        postFormattingType: PostEditAbandoned.PostFormattingType,
        reactionCount: Int,
        reactionsLocked: Boolean,
        streamId: Int,
        titleLength: Int,
        videoCount: Int,
        postId: Int? = null,
    ) {
        track(
            PostEditAbandoned(
                bodyLength = bodyLength,
                fileCount = fileCount,
                hasPoll = hasPoll,
                imageCount = imageCount,
                locked = locked,
                mentionCount = mentionCount,
                pinned = pinned,
                postFormattingType = postFormattingType,
                reactionCount = reactionCount,
                reactionsLocked = reactionsLocked,
                streamId = streamId,
                titleLength = titleLength,
                videoCount = videoCount,
                postId = postId,
            )
        )
    }

    /**
     * Standard post shape; postId stays null unless given.
     */
    fun postEdited(
        bodyLength: Int,
        fileCount: Int,
        hasPoll: Boolean,
        imageCount: Int,
        locked: Boolean,
        mentionCount: Int,
        pinned: Boolean,
        postFormattingType: PostEdited.PostFormattingType,
        reactionCount: Int,
        reactionsLocked: Boolean,
        streamId: Int,
        titleLength: Int,
        videoCount: Int,
        postId: Int? = null,
    ) {
        track(
            PostEdited(
                bodyLength = bodyLength,
                fileCount = fileCount,
                hasPoll = hasPoll,
                imageCount = imageCount,
                locked = locked,
                mentionCount = mentionCount,
                pinned = pinned,
                postFormattingType = postFormattingType,
                reactionCount = reactionCount,
                reactionsLocked = reactionsLocked,
                streamId = streamId,
                titleLength = titleLength,
                videoCount = videoCount,
                postId = postId,
            )
        )
    }

    /**
     * reactionCount is sent as the caller supplies it. This method does not add one for the like.
     */
    fun postLiked(
        bodyLength: Int,
        fileCount: Int,
        hasPoll: Boolean,
        imageCount: Int,
        locked: Boolean,
        mentionCount: Int,
        pinned: Boolean,
        postFormattingType: PostLiked.PostFormattingType,
        reactionCount: Int,
        reactionsLocked: Boolean,
        streamId: Int,
        titleLength: Int,
        videoCount: Int,
        postId: Int? = null,
    ) {
        track(
            PostLiked(
                bodyLength = bodyLength,
                fileCount = fileCount,
                hasPoll = hasPoll,
                imageCount = imageCount,
                locked = locked,
                mentionCount = mentionCount,
                pinned = pinned,
                postFormattingType = postFormattingType,
                reactionCount = reactionCount,
                reactionsLocked = reactionsLocked,
                streamId = streamId,
                titleLength = titleLength,
                videoCount = videoCount,
                postId = postId,
            )
        )
    }

    /**
     * Standard post shape; streamId is whatever the caller passes, with no before and after pair.
     */
    fun postMoved(
        bodyLength: Int,
        fileCount: Int,
        hasPoll: Boolean,
        imageCount: Int,
        locked: Boolean,
        mentionCount: Int,
        pinned: Boolean,
        postFormattingType: PostMoved.PostFormattingType,
        reactionCount: Int,
        reactionsLocked: Boolean,
        streamId: Int,
        titleLength: Int,
        videoCount: Int,
        postId: Int? = null,
    ) {
        track(
            PostMoved(
                bodyLength = bodyLength,
                fileCount = fileCount,
                hasPoll = hasPoll,
                imageCount = imageCount,
                locked = locked,
                mentionCount = mentionCount,
                pinned = pinned,
                postFormattingType = postFormattingType,
                reactionCount = reactionCount,
                reactionsLocked = reactionsLocked,
                streamId = streamId,
                titleLength = titleLength,
                videoCount = videoCount,
                postId = postId,
            )
        )
    }

    /**
     * pinned comes from the caller, so this method does not force it to true.
     */
    fun postPinned(
        bodyLength: Int,
        fileCount: Int,
        hasPoll: Boolean,
        imageCount: Int,
        locked: Boolean,
        mentionCount: Int,
        pinned: Boolean,
        postFormattingType: PostPinned.PostFormattingType,
        reactionCount: Int,
        reactionsLocked: Boolean,
        streamId: Int,
        titleLength: Int,
        videoCount: Int,
        postId: Int? = null,
    ) {
        // All fourteen values pass through by name.
        track(
            PostPinned(
                bodyLength = bodyLength,
                fileCount = fileCount,
                hasPoll = hasPoll,
                imageCount = imageCount,
                locked = locked,
                mentionCount = mentionCount,
                pinned = pinned,
                postFormattingType = postFormattingType,
                reactionCount = reactionCount,
                reactionsLocked = reactionsLocked,
                streamId = streamId,
                titleLength = titleLength,
                videoCount = videoCount,
                postId = postId,
            )
        )
    }

    /**
     * reactionsLocked is forwarded as given and is not derived from the event name.
     */
    fun postReactionsDisabled(
        bodyLength: Int,
        fileCount: Int,
        hasPoll: Boolean,
        imageCount: Int,
        locked: Boolean,
        mentionCount: Int,
        pinned: Boolean,
        postFormattingType: PostReactionsDisabled.PostFormattingType,
        reactionCount: Int,
        reactionsLocked: Boolean,
        streamId: Int,
        titleLength: Int,
        videoCount: Int,
        postId: Int? = null,
    ) {
        track(
            PostReactionsDisabled(
                bodyLength = bodyLength,
                fileCount = fileCount,
                hasPoll = hasPoll,
                imageCount = imageCount,
                locked = locked,
                mentionCount = mentionCount,
                pinned = pinned,
                postFormattingType = postFormattingType,
                reactionCount = reactionCount,
                reactionsLocked = reactionsLocked,
                streamId = streamId,
                titleLength = titleLength,
                videoCount = videoCount,
                postId = postId,
            )
        )
    }

    /**
     * Same shape as postReactionsDisabled, built as PostReactionsEnabled.
     */
    fun postReactionsEnabled(
        bodyLength: Int,
        fileCount: Int,
        hasPoll: Boolean,
        imageCount: Int,
        locked: Boolean,
        mentionCount: Int,
        pinned: Boolean,
        postFormattingType: PostReactionsEnabled.PostFormattingType,
        reactionCount: Int,
        reactionsLocked: Boolean,
        streamId: Int,
        titleLength: Int,
        videoCount: Int,
        postId: Int? = null,
    ) {
        track(
            PostReactionsEnabled(
                bodyLength = bodyLength,
                fileCount = fileCount,
                hasPoll = hasPoll,
                imageCount = imageCount,
                locked = locked,
                mentionCount = mentionCount,
                pinned = pinned,
                postFormattingType = postFormattingType,
                reactionCount = reactionCount,
                reactionsLocked = reactionsLocked,
                streamId = streamId,
                titleLength = titleLength,
                videoCount = videoCount,
                postId = postId,
            )
        )
    }

    /**
     * Standard post shape; the counterpart of postAddedToFavorites, with its own enum type.
     */
    fun postRemovedFromFavorites(
        bodyLength: Int,
        fileCount: Int,
        hasPoll: Boolean,
        imageCount: Int,
        locked: Boolean,
        mentionCount: Int,
        pinned: Boolean,
        postFormattingType: PostRemovedFromFavorites.PostFormattingType,
        reactionCount: Int,
        reactionsLocked: Boolean,
        streamId: Int,
        titleLength: Int,
        videoCount: Int,
        postId: Int? = null,
    ) {
        track(
            PostRemovedFromFavorites(
                bodyLength = bodyLength,
                fileCount = fileCount,
                hasPoll = hasPoll,
                imageCount = imageCount,
                locked = locked,
                mentionCount = mentionCount,
                pinned = pinned,
                postFormattingType = postFormattingType,
                reactionCount = reactionCount,
                reactionsLocked = reactionsLocked,
                streamId = streamId,
                titleLength = titleLength,
                videoCount = videoCount,
                postId = postId,
            )
        )
    }

    /**
     * Standard post shape; one event per call.
     */
    fun postReported(
        bodyLength: Int,
        fileCount: Int,
        hasPoll: Boolean,
        imageCount: Int,
        locked: Boolean,
        mentionCount: Int,
        pinned: Boolean,
        postFormattingType: PostReported.PostFormattingType,
        reactionCount: Int,
        reactionsLocked: Boolean,
        streamId: Int,
        titleLength: Int,
        videoCount: Int,
        postId: Int? = null,
    ) {
        track(
            PostReported(
                bodyLength = bodyLength,
                fileCount = fileCount,
                hasPoll = hasPoll,
                imageCount = imageCount,
                locked = locked,
                mentionCount = mentionCount,
                pinned = pinned,
                postFormattingType = postFormattingType,
                reactionCount = reactionCount,
                reactionsLocked = reactionsLocked,
                streamId = streamId,
                titleLength = titleLength,
                videoCount = videoCount,
                postId = postId,
            )
        )
    }

    /**
     * Standard post shape; postId is optional.
     */
    fun postSubscribed(
        bodyLength: Int,
        fileCount: Int,
        hasPoll: Boolean,
        imageCount: Int,
        locked: Boolean,
        mentionCount: Int,
        pinned: Boolean,
        postFormattingType: PostSubscribed.PostFormattingType,
        reactionCount: Int,
        reactionsLocked: Boolean,
        streamId: Int,
        titleLength: Int,
        videoCount: Int,
        postId: Int? = null,
    ) {
        track(
            PostSubscribed(
                bodyLength = bodyLength,
                fileCount = fileCount,
                hasPoll = hasPoll,
                imageCount = imageCount,
                locked = locked,
                mentionCount = mentionCount,
                pinned = pinned,
                postFormattingType = postFormattingType,
                reactionCount = reactionCount,
                reactionsLocked = reactionsLocked,
                streamId = streamId,
                titleLength = titleLength,
                videoCount = videoCount,
                postId = postId,
            )
        )
    }

    /**
     * Adds a required targetLanguage String after videoCount and before the optional postId.
     */
    fun postTranslated(
        bodyLength: Int,
        fileCount: Int,
        hasPoll: Boolean,
        imageCount: Int,
        locked: Boolean,
        mentionCount: Int,
        pinned: Boolean,
        postFormattingType: PostTranslated.PostFormattingType,
        reactionCount: Int,
        reactionsLocked: Boolean,
        streamId: Int,
        titleLength: Int,
        videoCount: Int,
        targetLanguage: String,
        postId: Int? = null,
    ) {
        // Named forwarding; targetLanguage goes on unchecked.
        track(
            PostTranslated(
                bodyLength = bodyLength,
                fileCount = fileCount,
                hasPoll = hasPoll,
                imageCount = imageCount,
                locked = locked,
                mentionCount = mentionCount,
                pinned = pinned,
                postFormattingType = postFormattingType,
                reactionCount = reactionCount,
                reactionsLocked = reactionsLocked,
                streamId = streamId,
                titleLength = titleLength,
                videoCount = videoCount,
                targetLanguage = targetLanguage,
                postId = postId,
            )
        )
    }

    /**
     * Standard post shape; like postLiked, it does not adjust reactionCount.
     */
    fun postUnliked(
        bodyLength: Int,
        fileCount: Int,
        hasPoll: Boolean,
        imageCount: Int,
        locked: Boolean,
        mentionCount: Int,
        pinned: Boolean,
        postFormattingType: PostUnliked.PostFormattingType,
        reactionCount: Int,
        reactionsLocked: Boolean,
        streamId: Int,
        titleLength: Int,
        videoCount: Int,
        postId: Int? = null,
    ) {
        track(
            PostUnliked(
                bodyLength = bodyLength,
                fileCount = fileCount,
                hasPoll = hasPoll,
                imageCount = imageCount,
                locked = locked,
                mentionCount = mentionCount,
                pinned = pinned,
                postFormattingType = postFormattingType,
                reactionCount = reactionCount,
                reactionsLocked = reactionsLocked,
                streamId = streamId,
                titleLength = titleLength,
                videoCount = videoCount,
                postId = postId,
            )
        )
    }

    /**
     * Standard post shape; pinned is still taken from the caller.
     */
    fun postUnpinned(
        bodyLength: Int,
        fileCount: Int,
        hasPoll: Boolean,
        imageCount: Int,
        locked: Boolean,
        mentionCount: Int,
        pinned: Boolean,
        postFormattingType: PostUnpinned.PostFormattingType,
        reactionCount: Int,
        reactionsLocked: Boolean,
        streamId: Int,
        titleLength: Int,
        videoCount: Int,
        postId: Int? = null,
    ) {
        track(
            PostUnpinned(
                bodyLength = bodyLength,
                fileCount = fileCount,
                hasPoll = hasPoll,
                imageCount = imageCount,
                locked = locked,
                mentionCount = mentionCount,
                pinned = pinned,
                postFormattingType = postFormattingType,
                reactionCount = reactionCount,
                reactionsLocked = reactionsLocked,
                streamId = streamId,
                titleLength = titleLength,
                videoCount = videoCount,
                postId = postId,
            )
        )
    }

    /**
     * Standard post shape, built as PostUnsubscribed.
     */
    fun postUnsubscribed(
        bodyLength: Int,
        fileCount: Int,
        hasPoll: Boolean,
        imageCount: Int,
        locked: Boolean,
        mentionCount: Int,
        pinned: Boolean,
        postFormattingType: PostUnsubscribed.PostFormattingType,
        reactionCount: Int,
        reactionsLocked: Boolean,
        streamId: Int,
        titleLength: Int,
        videoCount: Int,
        postId: Int? = null,
    ) {
        track(
            PostUnsubscribed(
                bodyLength = bodyLength,
                fileCount = fileCount,
                hasPoll = hasPoll,
                imageCount = imageCount,
                locked = locked,
                mentionCount = mentionCount,
                pinned = pinned,
                postFormattingType = postFormattingType,
                reactionCount = reactionCount,
                reactionsLocked = reactionsLocked,
                streamId = streamId,
                titleLength = titleLength,
                videoCount = videoCount,
                postId = postId,
            )
        )
    }

    /**
     * Standard post shape; one event per call.
     */
    fun postUrlCopied(
        bodyLength: Int,
        fileCount: Int,
        hasPoll: Boolean,
        imageCount: Int,
        locked: Boolean,
        mentionCount: Int,
        pinned: Boolean,
        postFormattingType: PostUrlCopied.PostFormattingType,
        reactionCount: Int,
        reactionsLocked: Boolean,
        streamId: Int,
        titleLength: Int,
        videoCount: Int,
        postId: Int? = null,
    ) {
        track(
            PostUrlCopied(
                bodyLength = bodyLength,
                fileCount = fileCount,
                hasPoll = hasPoll,
                imageCount = imageCount,
                locked = locked,
                mentionCount = mentionCount,
                pinned = pinned,
                postFormattingType = postFormattingType,
                reactionCount = reactionCount,
                reactionsLocked = reactionsLocked,
                streamId = streamId,
                titleLength = titleLength,
                videoCount = videoCount,
                postId = postId,
            )
        )
    }

    /**
     * Adds the required postViewedIn enum, nested in PostViewed, right after postFormattingType.
     */
    fun postViewed(
        bodyLength: Int,
        fileCount: Int,
        hasPoll: Boolean,
        imageCount: Int,
        locked: Boolean,
        mentionCount: Int,
        pinned: Boolean,
        postFormattingType: PostViewed.PostFormattingType,
        postViewedIn: PostViewed.PostViewedIn,
        reactionCount: Int,
        reactionsLocked: Boolean,
        streamId: Int,
        titleLength: Int,
        videoCount: Int,
        postId: Int? = null,
    ) {
        // Named forwarding keeps the two enums, postFormattingType and postViewedIn, on their own
        // properties.
        track(
            PostViewed(
                bodyLength = bodyLength,
                fileCount = fileCount,
                hasPoll = hasPoll,
                imageCount = imageCount,
                locked = locked,
                mentionCount = mentionCount,
                pinned = pinned,
                postFormattingType = postFormattingType,
                postViewedIn = postViewedIn,
                reactionCount = reactionCount,
                reactionsLocked = reactionsLocked,
                streamId = streamId,
                titleLength = titleLength,
                videoCount = videoCount,
                postId = postId,
            )
        )
    }

    /**
     * hasPoll is taken from the caller and not set to true by this method.
     */
    fun postVotedOnPoll(
        bodyLength: Int,
        fileCount: Int,
        hasPoll: Boolean,
        imageCount: Int,
        locked: Boolean,
        mentionCount: Int,
        pinned: Boolean,
        postFormattingType: PostVotedOnPoll.PostFormattingType,
        reactionCount: Int,
        reactionsLocked: Boolean,
        streamId: Int,
        titleLength: Int,
        videoCount: Int,
        postId: Int? = null,
    ) {
        track(
            PostVotedOnPoll(
                bodyLength = bodyLength,
                fileCount = fileCount,
                hasPoll = hasPoll,
                imageCount = imageCount,
                locked = locked,
                mentionCount = mentionCount,
                pinned = pinned,
                postFormattingType = postFormattingType,
                reactionCount = reactionCount,
                reactionsLocked = reactionsLocked,
                streamId = streamId,
                titleLength = titleLength,
                videoCount = videoCount,
                postId = postId,
            )
        )
    }

    /**
     * Argument-free.
     */
    fun profileEdited() {
        track(ProfileEdited())
    }

    /**
     * No properties; one event per upload call.
     */
    fun profilePhotoUploaded() {
        track(ProfilePhotoUploaded())
    }

    /**
     * user is the enum nested in ProfileQrLoginButtonClicked, so only its constants can be sent.
     */
    fun profileQrLoginButtonClicked(
        user: ProfileQrLoginButtonClicked.User,
    ) {
        track(
            ProfileQrLoginButtonClicked(
                user = user,
            )
        )
    }

    /**
     * Takes two required Strings. pushNotificationType is free text rather than an enum.
     */
    fun pushNotificationClicked(
        beekeeperDeviceId: String,
        pushNotificationType: String,
    ) {
        track(
            PushNotificationClicked(
                beekeeperDeviceId = beekeeperDeviceId,
                pushNotificationType = pushNotificationType,
            )
        )
    }

    /**
     * Has four required parameters and nine optional ones, so callers name only what they have.
     * For example, pushNotificationReceived(id, 1, uid, type, fullDelay = 2.5) leaves the other
     * eight optional values null. The delays are Doubles passed on unchanged.
     */
    fun pushNotificationReceived(
        beekeeperDeviceId: String,
        numberOfAccounts: Int,
        originalUserId: String,
        pushNotificationType: String,
        backendFlowDelay: Double? = null,
        deliveryDelay: Double? = null,
        fullDelay: Double? = null,
        originEventId: String? = null,
        originEventTime: Double? = null,
        originEventType: String? = null,
        pushNotificationFlowDelay: Double? = null,
        pushNotificationId: String? = null,
        triggerDelay: Double? = null,
    ) {
        // Every optional argument is forwarded, including the nulls, so the event class decides
        // how absent values appear.
        track(
            PushNotificationReceived(
                beekeeperDeviceId = beekeeperDeviceId,
                numberOfAccounts = numberOfAccounts,
                originalUserId = originalUserId,
                pushNotificationType = pushNotificationType,
                backendFlowDelay = backendFlowDelay,
                deliveryDelay = deliveryDelay,
                fullDelay = fullDelay,
                originEventId = originEventId,
                originEventTime = originEventTime,
                originEventType = originEventType,
                pushNotificationFlowDelay = pushNotificationFlowDelay,
                pushNotificationId = pushNotificationId,
                triggerDelay = triggerDelay,
            )
        )
    }

    /**
     * Argument-free.
     */
    fun qrCodeScanned() {
        track(QrCodeScanned())
    }

    /**
     * No properties; one event per call.
     */
    fun qrCodeScannerOpened() {
        track(QrCodeScannerOpened())
    }

    /**
     * settingsPage is the enum nested in SettingsPageViewed.
     */
    fun settingsPageViewed(
        settingsPage: SettingsPageViewed.SettingsPage,
    ) {
        track(
            SettingsPageViewed(
                settingsPage = settingsPage,
            )
        )
    }

    /**
     * channel is SharingExtensionChannelSelected.Channel, so only its constants can be sent.
     */
    fun sharingExtensionChannelSelected(
        channel: SharingExtensionChannelSelected.Channel,
    ) {
        track(
            SharingExtensionChannelSelected(
                channel = channel,
            )
        )
    }

    /**
     * Takes three required Ints. attachedFiles and titleLength are optional Int values that
     * default to null, which is different from passing 0.
     */
    fun sharingExtensionContentShared(
        attachedImages: Int,
        attachedVideos: Int,
        bodyLength: Int,
        attachedFiles: Int? = null,
        titleLength: Int? = null,
    ) {
        // Forwarded by name, since all five values are Ints.
        track(
            SharingExtensionContentShared(
                attachedImages = attachedImages,
                attachedVideos = attachedVideos,
                bodyLength = bodyLength,
                attachedFiles = attachedFiles,
                titleLength = titleLength,
            )
        )
    }

    /**
     * Argument-free.
     */
    fun sharingExtensionInitiated() {
        track(SharingExtensionInitiated())
    }

    /**
     * No properties; one event per call.
     */
    fun sharingExtensionNotAuthenticated() {
        track(SharingExtensionNotAuthenticated())
    }

    /**
     * Argument-free; nothing here pairs it with streamPickerOpened.
     */
    fun streamPickerClosed() {
        track(StreamPickerClosed())
    }

    /**
     * No properties.
     */
    fun streamPickerOpened() {
        track(StreamPickerOpened())
    }

    /**
     * Sends no stream id, unlike the post wrappers.
     */
    fun streamSelectedInStreamPicker() {
        track(StreamSelectedInStreamPicker())
    }

    /**
     * forced is the only property, a Boolean taken from the caller.
     */
    fun userLoggedOut(
        forced: Boolean,
    ) {
        track(
            UserLoggedOut(
                forced = forced,
            )
        )
    }
}
