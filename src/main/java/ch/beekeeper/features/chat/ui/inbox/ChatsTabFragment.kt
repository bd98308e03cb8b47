package ch.beekeeper.features.chat.ui.inbox

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatFragmentSubcomponent
import ch.beekeeper.features.chat.ui.inbox.events.ChatsTabEvent
import ch.beekeeper.features.chat.ui.inbox.viewmodels.ChatsTabViewModel
import ch.beekeeper.features.chat.ui.inbox.viewstate.ChatsTabViewState
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.fragments.FragmentBackButtonListener
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import kotterknife.bindView
import kotlin.reflect.KProperty

/**
 * The "Chats" tab of the home screen: the inbox, or the archive opened from the inbox's menu (or
 * by a link, [navigateToArchiveWhenReady]), with the button that starts a new chat. Back (system
 * or the archive's up arrow) returns from the archive to the inbox.
 */
class ChatsTabFragment : BaseFragment(), FragmentBackButtonListener {

    override val layoutResource: Int = R.layout.chats_tab_fragment

    private val createChatButton by bindView<View>(R.id.create_chat_button)

    private val viewModel: ChatsTabViewModel by LazyWithTarget { _: Fragment, _: KProperty<*> ->
        ViewModelProvider(this, viewModelFactory)[ChatsTabViewModel::class.java]
    }

    /**
     * Asked for before the view existed (e.g. by a link that switched to the tab).
     */
    private var archiveRequested = false

    override fun inject() {
        requireContext().provideChatFragmentSubcomponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createChatButton.setThrottledOnClickListener { viewModel.onCreateChatButtonClicked() }
        viewModel.viewState.observe(viewLifecycleOwner, ::render)
        viewModel.events.observe(viewLifecycleOwner, ::handleEvent)
        if (archiveRequested) {
            archiveRequested = false
            viewModel.onArchiveButtonClicked()
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    /**
     * Opens the archive now, or as soon as the tab has its view.
     */
    fun navigateToArchiveWhenReady() {
        if (view != null) {
            viewModel.onArchiveButtonClicked()
        } else {
            archiveRequested = true
        }
    }

    private fun render(state: ChatsTabViewState) {
        createChatButton.setVisible(state.createChatButton.visible)
        showFolder(state.folder.isArchive)
    }

    /**
     * The inbox stays (hidden) under the archive, so its list and filters are as left when the
     * archive is closed.
     */
    private fun showFolder(isArchive: Boolean) {
        val fragmentManager = childFragmentManager
        val inbox = fragmentManager.findFragmentByTag(TAG_INBOX) as? InboxFragment
            ?: InboxFragment.Builder().build().also {
                fragmentManager.beginTransaction().add(R.id.fragment_container, it, TAG_INBOX).commitNow()
            }
        inbox.archiveButtonListener = { viewModel.onArchiveButtonClicked() }
        val archive = fragmentManager.findFragmentByTag(TAG_ARCHIVE)

        val transaction = fragmentManager.beginTransaction()
        if (isArchive) {
            if (archive == null) {
                transaction.add(R.id.fragment_container, ArchiveFragment.Builder().build(), TAG_ARCHIVE)
            }
            transaction.hide(inbox)
        } else {
            archive?.let(transaction::remove)
            transaction.show(inbox)
        }
        transaction.commitNow()
    }

    private val shownFolder: BaseInboxFragment?
        get() = (childFragmentManager.findFragmentByTag(TAG_ARCHIVE) ?: childFragmentManager.findFragmentByTag(TAG_INBOX))
            as? BaseInboxFragment

    /**
     * The shown folder takes the system back first (it clears its filters or selection); then the
     * archive is left for the inbox.
     */
    override fun onBackButton(isSystemBackButton: Boolean): Boolean {
        if (isSystemBackButton && shownFolder?.takeIf { it.isOperational() }?.onBackPressed() == true) {
            return true
        }
        return viewModel.onBackButton()
    }

    override fun handleEvent(event: BaseActivityEvent) {
        when (event) {
            ChatsTabEvent.DismissBulkActionToolbar -> shownFolder?.takeIf { it.isOperational() }?.dismissBulkActionToolbar()
            else -> super.handleEvent(event)
        }
    }

    private companion object {
        const val TAG_INBOX = "inbox"
        const val TAG_ARCHIVE = "archive"
    }
}
