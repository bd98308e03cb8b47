/*
 * Subclasses supply the sheet's Compose content and an optional theme. This base class creates and
 * refreshes the BottomSheetDialog that hosts that content. build prepares the dialog, wires
 * cancellation and styling, then hands off to setContent. update reuses an existing dialog and
 * only reruns setContent with a new config.
 */
package ch.beekeeper.sdk.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposeTheme
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.utils.extensions.composeTenantColors
import ch.beekeeper.sdk.ui.utils.extensions.lifecycleOwner
import ch.beekeeper.sdk.ui.utils.extensions.savedStateRegistryOwner
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import com.google.android.material.bottomsheet.BottomSheetDialog

abstract class ComposeBottomSheetDialogBuilder<T : DialogConfig> {

    fun build(context: Context, withDialog: WithDialog, config: T): Dialog {
        // A null theme id falls back to the default BottomSheetDialog theme.
        val dialog = getBottomSheetThemeResId()?.let { theme ->
            BottomSheetDialog(context, theme)
        } ?: BottomSheetDialog(context)

        // Cancelling by back or an outside tap reports the config's dialogId to the owner, so it
        // can tell which dialog closed.
        dialog.setOnCancelListener { withDialog.onDialogCancelled(config.dialogId) }
        // use the custom container layout instead of the default one
        dialog.setContentView(R.layout.bottom_sheet_dialog_container)
        // The background is changed in the show listener because the design bottom sheet view is
        // looked up only once the dialog is showing.
        dialog.setOnShowListener {
            // make the default bottom sheet background transparent
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                bottomSheet.setBackgroundResource(android.R.color.transparent)
            }
        }

        return setContent(context, dialog, withDialog, config)
    }

    fun update(context: Context, dialog: Dialog, withDialog: WithDialog, config: T): BottomSheetDialog {
        // Throws ClassCastException if the dialog was not created as a BottomSheetDialog, for
        // example by build.
        return setContent(context, dialog as BottomSheetDialog, withDialog, config)
    }

    private fun setContent(
        context: Context,
        dialog: BottomSheetDialog,
        withDialog: WithDialog,
        config: T
    ): BottomSheetDialog {
        // If the layout has no compose_container, no content is set, and only the peek height
        // below is applied.
        val composeView = dialog.findViewById<ComposeView>(R.id.compose_container)
        composeView?.let {
            // make the lifecycle owners of the context available to the compose view
            // through the dialog's private container view
            val containerField = BottomSheetDialog::class.java.declaredFields
                .find { it.name == "container" }

            containerField?.let { field ->
                field.isAccessible = true
                val container = field.get(dialog) as? View
                if (container != null) {
                    // A ComposeView looks up lifecycle and saved-state owners in its view tree,
                    // and the dialog's window is not under the activity's tree, so they are set on
                    // the container.
                    container.setViewTreeLifecycleOwner(context.lifecycleOwner())
                    container.setViewTreeSavedStateRegistryOwner(context.savedStateRegistryOwner())
                }
            }

            composeView.setContent {
                BeekeeperComposeTheme(
                    tenantColors = context.composeTenantColors(),
                ) {
                    // Re-calling setContent on every update replaces the composition with one
                    // built from the new config.
                    ComposableContent(withDialog, config)
                }
            }
        }

        // Setting the peek height to the full display height makes the collapsed state show the
        // sheet up to the whole screen height instead of a partial peek.
        dialog.behavior.peekHeight = dialog.context.resources.displayMetrics.heightPixels

        return dialog
    }

    @Composable
    abstract fun ComposableContent(withDialog: WithDialog, config: T)

    /**
     * Returning null keeps the default bottom sheet theme.
     */
    abstract fun getBottomSheetThemeResId(): Int?
}
