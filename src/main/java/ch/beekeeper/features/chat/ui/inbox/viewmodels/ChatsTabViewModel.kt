package ch.beekeeper.features.chat.ui.inbox.viewmodels

import android.app.Application
import ch.beekeeper.features.chat.ui.creation.ChatCreationActivity
import ch.beekeeper.features.chat.ui.inbox.events.ChatsTabEvent
import ch.beekeeper.features.chat.ui.inbox.viewstate.ChatsTabViewState
import ch.beekeeper.features.chat.ui.inbox.viewstate.ChatsTabViewStateReducer
import ch.beekeeper.features.chat.ui.inbox.viewstate.PartialChatsTabViewState
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import javax.inject.Inject

/**
 * The chats tab: switches between the inbox and the archive (a selection of chats does not carry
 * over from one to the other) and starts new chats where the tenant allows it.
 */
class ChatsTabViewModel @Inject constructor(
    application: Application,
    private val featureFlags: FeatureFlags,
) : BaseActivityViewModel<ChatsTabViewState, PartialChatsTabViewState>(application) {

    override val viewStateReducer: ChatsTabViewStateReducer
        get() = ChatsTabViewStateReducer

    override fun initNewViewState() = ChatsTabViewState(
        folder = PartialChatsTabViewState.Folder(isArchive = false),
        createChatButton = PartialChatsTabViewState.CreateChatButton(featureFlags.canCreateChat()),
    )

    val isArchiveShown: Boolean
        get() = currentViewState.folder.isArchive

    /**
     * The flags can change while the tab is away (a new client config), so they are read again.
     */
    fun onStart() {
        updatePartialViewState(PartialChatsTabViewState.CreateChatButton(featureFlags.canCreateChat()))
    }

    fun onArchiveButtonClicked() {
        showFolder(isArchive = true)
    }

    /**
     * Leaves the archive for the inbox; true when that took the back press.
     */
    fun onBackButton(): Boolean {
        if (!isArchiveShown) {
            return false
        }
        showFolder(isArchive = false)
        return true
    }

    fun onCreateChatButtonClicked() {
        if (featureFlags.canCreateChat()) {
            sendIntent(ChatCreationActivity.IntentBuilder().build(context))
        }
    }

    private fun showFolder(isArchive: Boolean) {
        if (isArchiveShown == isArchive) {
            return
        }
        emitEvent(ChatsTabEvent.DismissBulkActionToolbar)
        updatePartialViewState(PartialChatsTabViewState.Folder(isArchive))
    }
}
