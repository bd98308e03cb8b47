/*
 * Extends the chat route with a message stanza id captured from the path. It adds that id to the
 * inherited intent builder, so the inherited execute opens ChatActivity with that message.
 */
package ch.beekeeper.features.chat.routing.routes

import ch.beekeeper.features.chat.ui.chat.ChatActivity
import ch.beekeeper.sdk.ui.urls.MatchResult

internal open class MessageUrl(result: MatchResult) : ChatUrl(result) {

    companion object {
        val PATH_EXPRESSIONS = setOf(
            "/chats/<group_chat_id>/messages/<message_stanza_id>",
            "/chats/user/<user_id>/messages/<message_stanza_id>"
        )

        const val PARAM_MESSAGE_STANZA_ID = "message_stanza_id"
    }

    override fun createIntentBuilder(): ChatActivity.IntentBuilder {
        // The chat ids and text are set by the parent builder first.
        return super.createIntentBuilder()
            .messageStanzaId(messageStanzaId)
    }

    // region Intent data
    val messageStanzaId: String get() = result.getMatchedString(PARAM_MESSAGE_STANZA_ID)
    // endregion
}
