/*
 * Shows the main conversation inbox on the shared inbox base fragment, with an InboxViewModel
 * created lazily through a fragment-scoped ViewModelProvider. It sets its title once the view
 * exists and inflates a menu holding an archive button. The fragment does not open the archive
 * itself: a tap is forwarded to archiveButtonListener, which the hosting code must assign.
 */
package ch.beekeeper.features.chat.ui.inbox

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatFragmentSubcomponent
import ch.beekeeper.features.chat.ui.inbox.viewmodels.InboxViewModel
import ch.beekeeper.sdk.ui.fragments.FragmentBuilder
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import kotlin.reflect.KProperty

class InboxFragment : BaseInboxFragment() {

    companion object {
        const val SCREEN_NAME = "Inbox"
    }

    /**
     * Null by default. While it is unset, tapping the archive item is still consumed but has no
     * effect.
     */
    var archiveButtonListener: (() -> Unit)? = null

    override val screenName: String = SCREEN_NAME

    override val viewModel: InboxViewModel by LazyWithTarget { _: Fragment, _: KProperty<*> ->
        ViewModelProvider(this, viewModelFactory).get(InboxViewModel::class.java)
    }

    override fun inject() {
        provideChatFragmentSubcomponent(
            context = requireContext()
        ).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.title_chat_inbox)
    }

    override fun onCreateOptionsMenu(menu: Menu) {
        inflateMenu(menu, R.menu.inbox_fragment)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Returns true whether or not a listener is set, so the archive item never reaches
            // super; every other item falls through to the base handling.
            R.id.menubtn_show_archive -> {
                archiveButtonListener?.invoke()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    class Builder : FragmentBuilder<InboxFragment> {
        override fun build(): InboxFragment {
            return InboxFragment()
        }
    }
}
