/*
 * Shows a Compose screen inside a Material bottom sheet dialog that opens at full screen height.
 * onCreate runs injection first, so the colors are ready when onCreateView builds the Compose
 * view. onCreateDialog hands the sheet to a FullScreenBottomSheetBehaviorHelper, and each dismiss
 * path detaches that helper before the dialog closes. View-model dialog requests go through a
 * DialogFragmentHandler, which is torn down with the view.
 */
package ch.beekeeper.sdk.ui.fragments.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import ch.beekeeper.clients.shared.sdk.ViewEvent
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.dialogs.DialogManager
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.fragments.DialogFragmentHandler
import ch.beekeeper.sdk.ui.fragments.handleSharedEvent
import ch.beekeeper.sdk.ui.fragments.makeComposeView
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

abstract class BaseFullScreenBottomSheetDialogFragment : BottomSheetDialogFragment(),
    DialogManager {

    @Inject
    lateinit var colors: BeekeeperColors

    private val dialogHandler = DialogFragmentHandler()
    private val bottomSheetBehaviorHelper = FullScreenBottomSheetBehaviorHelper()

    abstract val content: @Composable () -> Unit

    protected abstract val useModernStyle: Boolean

    abstract fun inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so that colors is set before any view is created; reading the
        // lateinit field earlier would throw.
        inject()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return makeComposeView(content, colors.beekeeperTenantColors, useModernStyle)
    }

    override fun updateDialogState(dialogConfig: DialogConfig?, actionListener: WithDialog) {
        // requireContext() throws if the fragment is not attached, so this must only be called
        // while it is.
        dialogHandler.updateDialogState(dialogConfig, actionListener, requireContext(), colors)
    }

    override fun onDestroyView() {
        dialogHandler.destroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, true
        ) {
            // The callback is tied to the view lifecycle, so it goes away with the view. It calls
            // the overridden dismiss(), so the helper is detached on back presses as well.
            dismiss()
        }
    }

    protected open fun handleSharedEvent(event: ViewEvent) {
        if (event is ViewEvent.Dismiss) {
            dismiss()
        } else {
            // Delegates to the shared Fragment extension, not to this member
            (this as Fragment).handleSharedEvent(event)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as? BottomSheetDialog)?.apply {
            // Makes the dialog animate the sheet out when it is cancelled; the helper then takes
            // over the sheet's behavior.
            dismissWithAnimation = true
            bottomSheetBehaviorHelper.add(this)
        }
        return dialog
    }

    override fun dismiss() {
        // All three dismiss paths detach the helper first, so no route leaves its callback on the
        // behavior or its velocity tracker unrecycled.
        bottomSheetBehaviorHelper.remove()
        super.dismiss()
    }

    override fun dismissNow() {
        bottomSheetBehaviorHelper.remove()
        super.dismissNow()
    }

    override fun dismissAllowingStateLoss() {
        bottomSheetBehaviorHelper.remove()
        super.dismissAllowingStateLoss()
    }
}
