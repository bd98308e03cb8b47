/*
 * Shows archived conversations on top of the shared inbox base fragment, backed by an
 * ArchiveViewModel built lazily from viewModelFactory on first access. inject() passes this
 * fragment to the chat fragment subcomponent from the current context, so requireContext() fails
 * if it is called before the fragment is attached. Once the view exists, it sets the archive title
 * and puts a back arrow in the toolbar. Tapping the arrow goes to a parent
 * FragmentBackButtonListener if there is one, otherwise to the activity's back press.
 */
package ch.beekeeper.features.chat.ui.inbox

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatFragmentSubcomponent
import ch.beekeeper.features.chat.ui.inbox.viewmodels.ArchiveViewModel
import ch.beekeeper.sdk.ui.fragments.FragmentBackButtonListener
import ch.beekeeper.sdk.ui.fragments.FragmentBuilder
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import kotlin.reflect.KProperty

class ArchiveFragment : BaseInboxFragment() {

    companion object {
        const val SCREEN_NAME = "Archive"
    }

    override val screenName: String = SCREEN_NAME

    /**
     * ViewModelProvider is scoped to this fragment, so repeated reads and configuration changes
     * reuse the same ArchiveViewModel instance.
     */
    override val viewModel: ArchiveViewModel by LazyWithTarget { _: Fragment, _: KProperty<*> ->
        ViewModelProvider(this, viewModelFactory).get(ArchiveViewModel::class.java)
    }

    override fun inject() {
        provideChatFragmentSubcomponent(
            context = requireContext()
        ).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.title_archive)
        setupBackButtonInToolbar()
    }

    private fun setupBackButtonInToolbar() {
        setToolbarNavigationIcon(R.drawable.ic_modern_left_arrow)
        // If the toolbar is null, no click listener is attached and the icon does nothing.
        toolbar?.setNavigationOnClickListener {
            // The safe cast gives null both when there is no parent fragment and when the parent
            // does not implement the listener.
            val parentListener = parentFragment as? FragmentBackButtonListener
            if (parentListener == null) {
                activity?.onBackPressed()
            } else {
                parentListener.onBackButton(false)
            }
        }
    }

    class Builder : FragmentBuilder<ArchiveFragment> {
        override fun build(): ArchiveFragment {
            return ArchiveFragment()
        }
    }
}
