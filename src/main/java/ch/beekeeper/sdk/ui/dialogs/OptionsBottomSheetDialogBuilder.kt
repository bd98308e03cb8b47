/*
 * Supplies the bottom sheet theme and Compose content for dialogs driven by an
 * OptionsBottomSheetDialogConfig, turning each option tap into a dialog event.
 */
package ch.beekeeper.sdk.ui.dialogs

import androidx.annotation.StyleRes
import androidx.compose.runtime.Composable
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.configs.OptionsBottomSheetDialogConfig
import ch.beekeeper.sdk.ui.dialogs.ui.OptionsBottomSheetDialogContent
import ch.beekeeper.sdk.ui.viewmodels.WithDialog

/**
 * Implements [ComposeBottomSheetDialogBuilder] for a bottom sheet dialog config using a set of options.
 */
public object OptionsBottomSheetDialogBuilder : ComposeBottomSheetDialogBuilder<OptionsBottomSheetDialogConfig>() {

    @StyleRes
    override fun getBottomSheetThemeResId(): Int? = R.style.ThemeOverlay_App_BottomSheetDialog_TransparentNavigationBar

    @Composable
    override fun ComposableContent(withDialog: WithDialog, config: OptionsBottomSheetDialogConfig) {
        // Each click goes to withDialog tagged with config.dialogId and wraps the clicked value in
        // ItemClicked, so the receiver can tell which dialog it came from.
        OptionsBottomSheetDialogContent(
            config,
            onOptionClick = {
                withDialog.onDialogEvent(config.dialogId, OptionsBottomSheetDialogConfig.ItemClicked(it))
            }
        )
    }
}
