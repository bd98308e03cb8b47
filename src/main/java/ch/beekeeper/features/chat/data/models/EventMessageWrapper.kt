/*
 * Turns a chat event's type and payload tree nodes into a typed EventMessage. The secondary
 * constructor maps the raw type string through EventMessageType.parse. toEventMessage then reads
 * named payload fields, keyed by the companion constants, to build the matching subtype. Each
 * subtype lists the users it mentions through userIds. Unsupported types, and payloads whose reads
 * throw NoSuchElementException, give null.
 */
package ch.beekeeper.features.chat.data.models

import ch.beekeeper.features.chat.utils.ChatHtmlSanitizer
import ch.beekeeper.sdk.core.utils.extensions.TreeNode
import ch.beekeeper.sdk.core.utils.extensions.getListOfStrings
import ch.beekeeper.sdk.core.utils.extensions.getOptionalString
import ch.beekeeper.sdk.core.utils.extensions.getString
import ch.beekeeper.sdk.core.utils.html.utils.htmlSpanned
import ch.beekeeper.sdk.ui.utils.LinkHandler

data class EventMessageWrapper(
    val type: EventMessageType,
    val payload: List<TreeNode>,
) {
    sealed interface EventMessage {
        /**
         * Subtypes that name users override this, while ChatDeleted and Generic keep the empty
         * default.
         */
        val userIds: Set<String>
            get() = emptySet()

        data class ChatCreated(
            val actor: String?,
        ) : EventMessage {
            // An absent actor gives an empty set rather than a set holding null.
            override val userIds: Set<String>
                get() = actor?.let { setOf(actor) } ?: emptySet()
        }

        data object ChatDeleted : EventMessage

        data class MembersAdded(
            val actor: String?,
            val members: List<String>,
        ) : EventMessage {
            /**
             * Converting to a set drops repeats: members [a, b] with actor a give {a, b}.
             */
            override val userIds: Set<String>
                get() = when (actor) {
                    null -> members.toSet()
                    else -> (members + actor).toSet()
                }
        }

        data class MembersRemoved(
            val actor: String?,
            val members: List<String>,
        ) : EventMessage {
            override val userIds: Set<String>
                get() = when (actor) {
                    null -> members.toSet()
                    else -> (members + actor).toSet()
                }
        }

        data class ChatTitleChanged(
            val actor: String,
            val newTitle: String,
        ) : EventMessage {
            override val userIds: Set<String>
                get() = setOf(actor)
        }

        data class ChatDescriptionChanged(
            val actor: String,
            val newDescription: String?,
        ) : EventMessage {
            override val userIds: Set<String>
                get() = setOf(actor)
        }

        data class ChatAvatarChanged(
            val actor: String,
            val newAvatar: String?,
        ) : EventMessage {
            override val userIds: Set<String>
                get() = setOf(actor)
        }

        data class Generic(
            val body: CharSequence,
        ) : EventMessage
    }

    /**
     * Lets callers pass the raw type string, which is mapped to an EventMessageType before the
     * primary constructor runs.
     */
    constructor(type: String, payload: List<TreeNode>) : this(
        type = EventMessageType.parse(type),
        payload = payload,
    )

    // A payload missing a required field yields no message.
    fun toEventMessage(): EventMessage? = try {
        // Fields read with getOptionalString may come back null, while fields read with getString
        // are required for that type.
        when (type) {
            EventMessageType.CHAT_CREATED -> EventMessage.ChatCreated(
                actor = payload.getOptionalString(PARAM_ACTOR),
            )

            EventMessageType.CHAT_DELETED -> EventMessage.ChatDeleted

            EventMessageType.MEMBERS_ADDED -> EventMessage.MembersAdded(
                actor = payload.getOptionalString(PARAM_ACTOR),
                members = payload.getListOfStrings(PARAM_MEMBERS),
            )

            // A single removed member is wrapped in a one-element list, so both removal types
            // produce the same MembersRemoved shape.
            EventMessageType.MEMBER_REMOVED -> EventMessage.MembersRemoved(
                actor = payload.getOptionalString(PARAM_ACTOR),
                members = listOf(payload.getString(PARAM_MEMBER)),
            )

            EventMessageType.MEMBERS_REMOVED -> EventMessage.MembersRemoved(
                actor = payload.getOptionalString(PARAM_ACTOR),
                members = payload.getListOfStrings(PARAM_MEMBERS),
            )

            // Unlike the membership events, these three read actor with getString, so a payload
            // without an actor gives null rather than a message with no actor.
            EventMessageType.CHAT_TITLE_CHANGED -> EventMessage.ChatTitleChanged(
                actor = payload.getString(PARAM_ACTOR),
                newTitle = payload.getString(PARAM_NEW_TITLE),
            )

            EventMessageType.CHAT_DESCRIPTION_CHANGED -> EventMessage.ChatDescriptionChanged(
                actor = payload.getString(PARAM_ACTOR),
                newDescription = payload.getOptionalString(PARAM_NEW_DESCRIPTION),
            )

            EventMessageType.CHAT_AVATAR_CHANGED -> EventMessage.ChatAvatarChanged(
                actor = payload.getString(PARAM_ACTOR),
                newAvatar = payload.getOptionalString(PARAM_NEW_AVATAR),
            )

            // The body goes through ChatHtmlSanitizer before it becomes a styled span, and links
            // in the result are handled by LinkHandler.handleUrlAction.
            EventMessageType.GENERIC -> EventMessage.Generic(
                body = payload.getString(PARAM_BODY)
                    .let { ChatHtmlSanitizer.sanitize(it) }
                    .htmlSpanned(handler = LinkHandler.handleUrlAction),
            )

            EventMessageType.UNSUPPORTED -> null
        }
    } catch (e: NoSuchElementException) {
        null
    }

    companion object {
        /**
         * These keys are looked up in the payload nodes, and the hyphenated ones must match the
         * incoming field names exactly.
         */
        private const val PARAM_ACTOR = "actor"
        private const val PARAM_BODY = "body"
        private const val PARAM_MEMBER = "member"
        private const val PARAM_MEMBERS = "members"
        private const val PARAM_NEW_AVATAR = "new-avatar"
        private const val PARAM_NEW_DESCRIPTION = "new-description"
        private const val PARAM_NEW_TITLE = "new-title"
    }
}
