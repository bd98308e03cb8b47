/*
 * Handles the chats list URL in two ways. With a tab performer, it switches to the Chats tab and,
 * for folder=archive, asks that tab to open its archive. Without a performer, it restarts the app
 * carrying the URL.
 */
package ch.beekeeper.features.chat.routing.routes

import android.content.Context
import ch.beekeeper.features.chat.ui.inbox.ChatsTabFragment
import ch.beekeeper.sdk.ui.urls.MatchResult
import ch.beekeeper.sdk.ui.utils.ActivityStackUtil
import ch.beekeeper.sdk.ui.utils.intent.IntentHandler

internal class ChatsUrl(result: MatchResult) : BaseChatUrl(result) {

    override fun execute(context: Context, performer: IntentHandler.Performer, isAppEntry: Boolean) {
        // If no fragment comes back, the archive step is skipped even for /chats?folder=archive.
        val chatsListFragment = performer.switchTab("Chats") as ChatsTabFragment?
        if (isArchive && chatsListFragment != null) {
            chatsListFragment.navigateToArchiveWhenReady()
        }
    }

    override fun execute(context: Context) {
        ActivityStackUtil.restartAppWithUrl(context, url)
    }

    companion object {
        const val PATH_EXPRESSION = "/chats"

        private const val QUERY_PARAM_FOLDER = "folder"
        private const val FOLDER_ARCHIVE = "archive"
    }

    private val folder get() = url.getQueryParameter(QUERY_PARAM_FOLDER)
    val isArchive get() = folder == FOLDER_ARCHIVE
}
