/*
 * Shows the poll options as an editable list and returns the edited list to the calling screen.
 * When the view is created, the view model receives two lists. The originals always come from the
 * arguments. The editable list comes from saved state if there is one, otherwise from the
 * arguments. Edits from the adapter flow into the view model. Each view state it emits refreshes
 * the options copy that is written out on save. Back and Done only notify the view model; the
 * screen closes only when it sends ClosePollEditor, which is then turned into an OK result
 * carrying the options.
 */
package ch.beekeeper.sdk.ui.domains.streams.polls

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PollOptionRealmModel
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.adapters.PollAdapter
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.NPALinearLayoutManager
import ch.beekeeper.sdk.ui.customviews.SimpleDividerItemDecoration
import ch.beekeeper.sdk.ui.domains.streams.polls.events.PollEvent
import ch.beekeeper.sdk.ui.domains.streams.polls.viewmodels.PollEditorViewModel
import ch.beekeeper.sdk.ui.domains.streams.utils.PollUtils
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.fragments.FragmentBuilder
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.drawable
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import kotlin.reflect.KProperty
import kotterknife.bindView

class PollEditorFragment : BaseFragment() {

    /**
     * Scoped to this fragment through viewModelFactory. That factory is supplied by injection, so
     * the first access must come after inject().
     */
    private val viewModel: PollEditorViewModel by LazyWithTarget { _: Fragment, _: KProperty<*> ->
        ViewModelProvider(this, viewModelFactory).get(PollEditorViewModel::class.java)
    }
    private val originalOptionsBundle: Bundle by bindArgument(ARG_ORIGINAL_OPTIONS)

    private lateinit var adapter: PollAdapter

    private val listView: RecyclerView by bindView(R.id.beekeeper_poll_item_list)

    /**
     * Latest options from the view state. It stays empty until the first state arrives, and it is
     * what onSaveInstanceState writes out.
     */
    private var options =  listOf<PollOptionRealmModel>()

    override val layoutResource: Int = R.layout.poll_editor_fragment

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_poll_options)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val originalOptions = PollUtils.fromBundle(originalOptionsBundle).toMutableList()
        // After a rotation the editable list is the saved one while the originals still come from
        // the arguments. The view model therefore gets both the edited and the starting lists.
        val editableOptions = PollUtils.fromBundle(savedInstanceState?.getBundle(STATE_OPTIONS) ?: originalOptionsBundle).toMutableList()

        viewModel.initialize(originalOptions, editableOptions)

        // The adapter must exist before subscribeObservers, because that method reads the lateinit
        // adapter.
        setUpListAdapter(editableOptions)
        subscribeObservers()
    }

    private fun subscribeObservers() {
        viewModel.viewState.observe(viewLifecycleOwner) {
            options = it.options.data
            updateDialogState(it.dialog.data, viewModel)
        }
        viewModel.events.observe(viewLifecycleOwner, ::handleEvent)

        // The subscription is passed to destroyer through ownedBy, which ties its disposal to that
        // owner.
        adapter.userEvents.subscribe {
            when (it) {
                is PollAdapter.UserEvent.PollOptionsChanged -> {
                    viewModel.onPollOptionsChanged(it.options)
                }
            }
        } ownedBy destroyer
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves whatever the last view state held, which is an empty list if no state was emitted
        // yet.
        outState.putBundle(STATE_OPTIONS, PollUtils.toBundle(options))
    }

    private fun setUpListAdapter(options: List<PollOptionRealmModel>) {
        listView.layoutManager = NPALinearLayoutManager(requireContext())
        adapter = PollAdapter(options)
        listView.adapter = adapter
        listView.addItemDecoration(SimpleDividerItemDecoration(requireContext().drawable(R.drawable.poll_divider)))
        // Lets the row views take focus before the list itself does, so their inputs can be
        // edited.
        listView.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        setupAdapterDataObserver()
        // Focus changes in any row are reported to the view model; the arguments are ignored.
        adapter.setOnFocusChangeListener { _, _ ->
            viewModel.onFocusChanged()
        }
    }

    private fun setupAdapterDataObserver() {
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Scroll to items appended at the end of the list
                if (adapter.itemCount == itemCount + positionStart)
                    listView.scrollToPosition(positionStart)
            }
        })

    }

    override fun handleBackPressed(): Boolean {
        // Always consumes the back press. Whether the screen closes is left to the view model's
        // events.
        viewModel.onBackPressed()
        return true
    }

    override fun handleEvent(event: BaseActivityEvent) {
        when (event) {
            is PollEvent.ClosePollEditor -> {
                // The result reuses the activity's IntentBuilder, so the options travel under
                // EXTRA_OPTIONS as a bundle from PollUtils.toBundle.
                setResult(Activity.RESULT_OK, PollEditorActivity.IntentBuilder(event.options).build(requireContext()))
                finish()
            }
            else -> super.handleEvent(event)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menubtn_done -> {
                // Only notifies the view model; closing happens later, on ClosePollEditor.
                viewModel.onDoneClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu) {
        // Uses the same menu resource as the activity, which also supplies the menubtn_done item
        // handled above.
        inflateMenu(menu, R.menu.poll_editor_activity)
    }

    companion object {
        private const val ARG_ORIGINAL_OPTIONS = "original_options"
        private const val STATE_OPTIONS = "options"
    }

    /**
     * Stores the options bundle under ARG_ORIGINAL_OPTIONS, the key that bindArgument reads back
     * in the fragment.
     */
    class Builder(optionsBundle: Bundle) : FragmentBuilder<PollEditorFragment> {
        private val arguments = Bundle()

        init {
            arguments.putBundle(ARG_ORIGINAL_OPTIONS, optionsBundle)
        }

        override fun build(): PollEditorFragment {
            return PollEditorFragment().apply {
                arguments = this@Builder.arguments
            }
        }
    }
}
