package ch.beekeeper.sdk.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable

import ch.beekeeper.clients.shared.sdk.ViewEvent
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.dialogs.DialogManager
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.viewmodels.WithDialog

import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import javax.inject.Inject

/**
 * A base-implementation of a [BottomSheetDialogFragment].
 *
 * Fragments need to implement the [inject] function, which is called before [onCreate].
 *
 * Additionally provides a basic UI using composables.
 */
public abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(), DialogManager {

    @Inject
    lateinit var colors: BeekeeperColors

    private val dialogHandler = DialogFragmentHandler()

    /**
     * Override this to indicate this content Compose UI as to be displayed in modern style.
     *
     * @see makeComposeView
     */
    protected abstract val useModernStyle: Boolean

    /**
     * colors is lateinit and read in onCreateView and updateDialogState, so inject() must assign
     * it first or those reads throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        inject() // inject dependencies before calling super.onCreate
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return makeComposeView(
            { ScreenContent() },
            colors.composeModernTenantColors,
            useModernStyle
        )
    }

    @Composable
    protected abstract fun ScreenContent()

    override fun updateDialogState(dialogConfig: DialogConfig?, actionListener: WithDialog) {
        // requireContext() throws when the fragment is detached, so this must only be called while
        // attached.
        dialogHandler.updateDialogState(dialogConfig, actionListener, requireContext(), colors)
    }

    override fun onDestroyView() {
        // The handler is released before super tears the view down.
        dialogHandler.destroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast leaves dialogs that are not a BottomSheetDialog unchanged.
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.setDismissWithAnimation(true)
    }

    /**
     * Use this in your implementation to forward shared view events to the fragment.
     * [ViewEvent.Dismiss] dismisses this bottom sheet.
     */
    protected fun handleSharedEvent(event: ViewEvent) {
        // Dismiss closes this sheet directly. Every other event goes to the shared handler.
        if (event is ViewEvent.Dismiss) {
            dismiss()
        } else {
            // The cast selects the Fragment extension; the member would call itself.
            (this as Fragment).handleSharedEvent(event)
        }
    }

    abstract fun inject()
}
