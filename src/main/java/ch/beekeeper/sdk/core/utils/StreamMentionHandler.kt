/*
 * Queues mention anchors from the HTML in document order, then consumes them one at a time as
 * links are handled.
 */
package ch.beekeeper.sdk.core.utils

import java.util.ArrayDeque

class StreamMentionHandler(html: String) {
    private val mentionRegex = Regex("<a $MENTION_ATTRIBUTE=.*?</a>")
    private val mentionMatches = ArrayDeque<String>()

    init {
        mentionRegex.findAll(html).forEach {
            mentionMatches.addLast(it.value)
        }
    }

    /**
     * Only the oldest pending mention is checked. A non-matching link returns false and keeps the
     * queue unchanged.
     */
    fun handleLink(linkUrl: String): Boolean {
        return mentionMatches.peekFirst()?.contains(linkUrl)?.also {
            if (it) mentionMatches.removeFirst()
        } ?: false
    }

    companion object {
        const val MENTION_ATTRIBUTE = "data-bkpr-user-mention"
    }
}
