/*
 * Translates the app's ChatType into the ConversationType of each chat event class imported from
 * ly.iterative.itly, one extension function per event. Each event class declares its own nested
 * ConversationType, so a value made for one event cannot be passed to another even when the
 * constant names match. Every function is a pure `when` over the same five cases, and GROUP,
 * ONE_ON_ONE, CAMPAIGN and SURVEY keep their names while SMART becomes SMART_GROUP. Callers choose
 * the function that matches the event they are building.
 */
package ch.beekeeper.features.chat.data.mappers

import ch.beekeeper.features.chat.data.models.ChatType
import ly.iterative.itly.ChatClaimAdminRightsClicked
import ly.iterative.itly.ChatMentionClicked
import ly.iterative.itly.ChatMentionSent
import ly.iterative.itly.ChatMessageContextMenuOpened
import ly.iterative.itly.ChatMessageDeleted
import ly.iterative.itly.ChatMessageMessageReceiptsOpened
import ly.iterative.itly.ChatMessageRead
import ly.iterative.itly.ChatMessageSent
import ly.iterative.itly.ChatMessageToTaskClicked
import ly.iterative.itly.ChatMessageTranslated
import ly.iterative.itly.ChatMessageTranslationHidden
import ly.iterative.itly.ChatOpened
import ly.iterative.itly.InChatVideoPlayed

/**
 * The `when` has no else branch, so it compiles only while these five branches cover every
 * ChatType; adding a ChatType case stops every function here from compiling until each one gets a
 * matching branch.
 */
fun ChatType.toChatOpenedConversationType(): ChatOpened.ConversationType = when (this) {
    ChatType.GROUP -> ChatOpened.ConversationType.GROUP
    // SMART is the one case whose target name differs, so ChatType.SMART yields
    // ChatOpened.ConversationType.SMART_GROUP rather than a constant named SMART.
    ChatType.SMART -> ChatOpened.ConversationType.SMART_GROUP
    ChatType.ONE_ON_ONE -> ChatOpened.ConversationType.ONE_ON_ONE
    ChatType.CAMPAIGN -> ChatOpened.ConversationType.CAMPAIGN
    ChatType.SURVEY -> ChatOpened.ConversationType.SURVEY
}

/**
 * Maps the same way as the ChatOpened variant but returns ChatMessageTranslated's own enum, which
 * is the type that event's ConversationType expects.
 */
fun ChatType.toChatMessageTranslatedConversationType(): ChatMessageTranslated.ConversationType = when (this) {
    ChatType.GROUP -> ChatMessageTranslated.ConversationType.GROUP
    ChatType.SMART -> ChatMessageTranslated.ConversationType.SMART_GROUP
    ChatType.ONE_ON_ONE -> ChatMessageTranslated.ConversationType.ONE_ON_ONE
    ChatType.CAMPAIGN -> ChatMessageTranslated.ConversationType.CAMPAIGN
    ChatType.SURVEY -> ChatMessageTranslated.ConversationType.SURVEY
}

/**
 * Maps GROUP to GROUP and SMART to SMART_GROUP, the same as every other function here, but returns
 * the nested type of ChatMessageToTaskClicked.
 */
fun ChatType.toChatMessageToTaskClickedConversationType(): ChatMessageToTaskClicked.ConversationType = when (this) {
    ChatType.GROUP -> ChatMessageToTaskClicked.ConversationType.GROUP
    ChatType.SMART -> ChatMessageToTaskClicked.ConversationType.SMART_GROUP
    ChatType.ONE_ON_ONE -> ChatMessageToTaskClicked.ConversationType.ONE_ON_ONE
    ChatType.CAMPAIGN -> ChatMessageToTaskClicked.ConversationType.CAMPAIGN
    ChatType.SURVEY -> ChatMessageToTaskClicked.ConversationType.SURVEY
}

/**
 * Pairs with the ChatMessageTranslated mapper above; both branch tables must stay identical so
 * that showing and hiding a translation report the same conversation type.
 */
fun ChatType.toChatMessageTranslationHiddenConversationType(): ChatMessageTranslationHidden.ConversationType = when (this) {
    ChatType.GROUP -> ChatMessageTranslationHidden.ConversationType.GROUP
    ChatType.SMART -> ChatMessageTranslationHidden.ConversationType.SMART_GROUP
    ChatType.ONE_ON_ONE -> ChatMessageTranslationHidden.ConversationType.ONE_ON_ONE
    ChatType.CAMPAIGN -> ChatMessageTranslationHidden.ConversationType.CAMPAIGN
    ChatType.SURVEY -> ChatMessageTranslationHidden.ConversationType.SURVEY
}

/**
 * For example, a one-on-one chat maps to ChatMessageSent.ConversationType.ONE_ON_ONE.
 */
fun ChatType.toChatMessageSentConversationType(): ChatMessageSent.ConversationType = when (this) {
    ChatType.GROUP -> ChatMessageSent.ConversationType.GROUP
    ChatType.SMART -> ChatMessageSent.ConversationType.SMART_GROUP
    ChatType.ONE_ON_ONE -> ChatMessageSent.ConversationType.ONE_ON_ONE
    ChatType.CAMPAIGN -> ChatMessageSent.ConversationType.CAMPAIGN
    ChatType.SURVEY -> ChatMessageSent.ConversationType.SURVEY
}

/**
 * The result is a plain enum constant with no side effects, so it can be computed before deciding
 * whether to build the ChatMessageDeleted event.
 */
fun ChatType.toChatMessageDeletedConversationType(): ChatMessageDeleted.ConversationType = when (this) {
    ChatType.GROUP -> ChatMessageDeleted.ConversationType.GROUP
    ChatType.SMART -> ChatMessageDeleted.ConversationType.SMART_GROUP
    ChatType.ONE_ON_ONE -> ChatMessageDeleted.ConversationType.ONE_ON_ONE
    ChatType.CAMPAIGN -> ChatMessageDeleted.ConversationType.CAMPAIGN
    ChatType.SURVEY -> ChatMessageDeleted.ConversationType.SURVEY
}

/**
 * When adding a case, keep SMART mapped to SMART_GROUP here as in the other functions so the same
 * chat reports the same conversation type across events.
 */
fun ChatType.toChatMessageContextMenuOpenedConversationType(): ChatMessageContextMenuOpened.ConversationType = when (this) {
    ChatType.GROUP -> ChatMessageContextMenuOpened.ConversationType.GROUP
    ChatType.SMART -> ChatMessageContextMenuOpened.ConversationType.SMART_GROUP
    ChatType.ONE_ON_ONE -> ChatMessageContextMenuOpened.ConversationType.ONE_ON_ONE
    ChatType.CAMPAIGN -> ChatMessageContextMenuOpened.ConversationType.CAMPAIGN
    ChatType.SURVEY -> ChatMessageContextMenuOpened.ConversationType.SURVEY
}

/**
 * The double "Message" in the function name follows the event class
 * ChatMessageMessageReceiptsOpened.
 */
fun ChatType.toChatMessageMessageReceiptsOpenedConversationType(): ChatMessageMessageReceiptsOpened.ConversationType = when (this) {
    ChatType.GROUP -> ChatMessageMessageReceiptsOpened.ConversationType.GROUP
    ChatType.SMART -> ChatMessageMessageReceiptsOpened.ConversationType.SMART_GROUP
    ChatType.ONE_ON_ONE -> ChatMessageMessageReceiptsOpened.ConversationType.ONE_ON_ONE
    ChatType.CAMPAIGN -> ChatMessageMessageReceiptsOpened.ConversationType.CAMPAIGN
    ChatType.SURVEY -> ChatMessageMessageReceiptsOpened.ConversationType.SURVEY
}

/**
 * Unlike most of the other functions, this one has no "Chat" prefix because its event class is
 * InChatVideoPlayed.
 */
fun ChatType.toInChatVideoPlayedConversationType(): InChatVideoPlayed.ConversationType = when (this) {
    ChatType.GROUP -> InChatVideoPlayed.ConversationType.GROUP
    ChatType.SMART -> InChatVideoPlayed.ConversationType.SMART_GROUP
    ChatType.ONE_ON_ONE -> InChatVideoPlayed.ConversationType.ONE_ON_ONE
    ChatType.CAMPAIGN -> InChatVideoPlayed.ConversationType.CAMPAIGN
    ChatType.SURVEY -> InChatVideoPlayed.ConversationType.SURVEY
}

/**
 * Pairs with the ChatMentionClicked mapper below, so sent and clicked mentions report matching
 * conversation types.
 */
fun ChatType.toChatMentionSentConversationType(): ChatMentionSent.ConversationType = when (this) {
    ChatType.GROUP -> ChatMentionSent.ConversationType.GROUP
    ChatType.SMART -> ChatMentionSent.ConversationType.SMART_GROUP
    ChatType.ONE_ON_ONE -> ChatMentionSent.ConversationType.ONE_ON_ONE
    ChatType.CAMPAIGN -> ChatMentionSent.ConversationType.CAMPAIGN
    ChatType.SURVEY -> ChatMentionSent.ConversationType.SURVEY
}

fun ChatType.toChatMentionClickedConversationType(): ChatMentionClicked.ConversationType = when (this) {
    ChatType.GROUP -> ChatMentionClicked.ConversationType.GROUP
    ChatType.SMART -> ChatMentionClicked.ConversationType.SMART_GROUP
    ChatType.ONE_ON_ONE -> ChatMentionClicked.ConversationType.ONE_ON_ONE
    ChatType.CAMPAIGN -> ChatMentionClicked.ConversationType.CAMPAIGN
    ChatType.SURVEY -> ChatMentionClicked.ConversationType.SURVEY
}

/**
 * A survey chat maps to ChatMessageRead.ConversationType.SURVEY.
 */
fun ChatType.toChatMessageReadConversationType(): ChatMessageRead.ConversationType = when (this) {
    ChatType.GROUP -> ChatMessageRead.ConversationType.GROUP
    ChatType.SMART -> ChatMessageRead.ConversationType.SMART_GROUP
    ChatType.ONE_ON_ONE -> ChatMessageRead.ConversationType.ONE_ON_ONE
    ChatType.CAMPAIGN -> ChatMessageRead.ConversationType.CAMPAIGN
    ChatType.SURVEY -> ChatMessageRead.ConversationType.SURVEY
}

/**
 * The name of this function does not follow the event class name, so search for "Claim" rather
 * than "ChatClaimAdminRightsClicked" when looking for it.
 */
fun ChatType.toClaimChatAdminRightsConversationType(): ChatClaimAdminRightsClicked.ConversationType = when (this) {
    ChatType.GROUP -> ChatClaimAdminRightsClicked.ConversationType.GROUP
    ChatType.SMART -> ChatClaimAdminRightsClicked.ConversationType.SMART_GROUP
    ChatType.ONE_ON_ONE -> ChatClaimAdminRightsClicked.ConversationType.ONE_ON_ONE
    ChatType.CAMPAIGN -> ChatClaimAdminRightsClicked.ConversationType.CAMPAIGN
    ChatType.SURVEY -> ChatClaimAdminRightsClicked.ConversationType.SURVEY
}
