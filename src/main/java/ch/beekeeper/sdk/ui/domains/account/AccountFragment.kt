/*
 * Renders the account page in Compose from an AccountViewState and passes user actions to
 * AccountViewModel. Once the view exists, two coroutines tied to the view lifecycle collect the
 * view model's flows. The state flow replaces viewState and updates the dialog. The event flow
 * either toggles the blocking loader or goes to handleEvent. onStart tells the view model each
 * time the screen starts.
 */
package ch.beekeeper.sdk.ui.domains.account

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ch.beekeeper.sdk.ui.domains.account.views.AccountPage
import ch.beekeeper.sdk.ui.domains.account.viewstate.AccountViewState
import ch.beekeeper.sdk.ui.domains.account.viewstate.PartialAccountViewState
import ch.beekeeper.sdk.ui.fragments.BaseComposeFragment
import ch.beekeeper.sdk.ui.fragments.FragmentBuilder
import ch.beekeeper.sdk.ui.fragments.setBlockingLoading
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import kotlinx.coroutines.launch
import kotlin.reflect.KProperty

internal class AccountFragment : BaseComposeFragment() {

    override val useModernStyle: Boolean = false

    /**
     * Compose state: assigning a new value recomposes content, which reads only the data of
     * activeAccount, items and accounts.
     */
    var viewState: AccountViewState by mutableStateOf(AccountViewState())

    // Resolved through the fragment's view model factory on first access
    val viewModel: AccountViewModel by LazyWithTarget { _: Fragment, _: KProperty<*> ->
        ViewModelProvider(this, viewModelFactory).get(AccountViewModel::class.java)
    }

    /**
     * The callbacks are remembered so the same lambda instances survive recompositions. The
     * add-account callback resolves requireActivity only when clicked.
     */
    override val content: @Composable () -> Unit = {
        val onActiveAccountClicked: () -> Unit = remember { { viewModel.onActiveAccountClicked() } }
        val onAddNewAccountClicked: () -> Unit = remember { { viewModel.onAddNewAccountClicked(requireActivity()) } }
        val onAccountIconButtonClicked = remember { viewModel::onAccountIconButtonClicked }
        val onLoggedInAccountClicked = remember { viewModel::onLoggedInAccountClicked }

        AccountPage(
            activeAccount = viewState.activeAccount.data,
            buttons = viewState.items.data,
            loggedInAccounts = viewState.accounts.data,
            onAccountIconButtonClicked = onAccountIconButtonClicked,
            onActiveAccountClicked = onActiveAccountClicked,
            onLoggedInAccountClicked = onLoggedInAccountClicked,
            onAddNewAccountClicked = onAddNewAccountClicked
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both collectors run in the view lifecycle scope, so they stop when the view is destroyed
        // and are started again for a recreated view.
        collectState()
        collectEvents()
    }

    override fun onStart() {
        super.onStart()

        // Runs after the base class onStart, on every start of the fragment and not only the
        // first.
        viewModel.onStart()
    }

    private fun collectState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission replaces the whole view state; its dialog is shown over the page.
            viewModel.viewState.collect {
                viewState = it
                updateDialogState(it.dialog.data, viewModel)
            }
        }
    }

    private fun collectEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { event ->
                if (event is PartialAccountViewState.BlockingLoading) {
                    // Blocking loading events are handled here and never reach handleEvent. All
                    // other events are passed through as they are.
                    updateBlockingLoadingState(event)
                } else {
                    handleEvent(event)
                }
            }
        }
    }

    fun updateBlockingLoadingState(blockingLoading: PartialAccountViewState.BlockingLoading) {
        setBlockingLoading(blockingLoading.visible)
    }

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent()
            .inject(this)
    }

    internal class Builder : FragmentBuilder<AccountFragment> {

        override fun build(): AccountFragment {
            return AccountFragment()
        }
    }
}
