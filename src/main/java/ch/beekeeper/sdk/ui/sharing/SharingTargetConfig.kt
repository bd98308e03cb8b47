package ch.beekeeper.sdk.ui.sharing

import android.content.Context
import android.net.Uri
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.utils.intent.IntentHandler

/**
 * Somewhere the content another app shares with Beekeeper can go (a new post, a chat...): which
 * kind it is, whether the tenant's features allow it, and what opens it. [execute] gets the context
 * to start from, the home screen (to switch to the right tab first) and the shared content (null:
 * nothing was shared yet).
 */
class SharingTargetConfig(
    val shareType: ShareType,
    val isAllowedForCurrentClient: (FeatureFlags) -> Boolean = { true },
    val execute: (executionContext: Context, performer: IntentHandler.Performer, data: SharingData?) -> Unit,
) {

    enum class ShareType {
        /** A new post in a stream the user picks. */
        POST,

        /** A chat the user picks. */
        CHAT_SELECTOR,

        /** A given chat. */
        CHAT,
    }

    /**
     * The shared content: text and files, and for [ShareType.CHAT] the chat to share into.
     */
    data class SharingData(
        val text: String? = null,
        val uris: List<Uri>? = null,
        val chatId: String? = null,
        val isGroupChat: Boolean? = null,
    )
}
