/*
 * Holds a single composable lambda that renders OptionsBottomSheetDialogContent with a fixed
 * config: dialog id "dialog_id" and three sample options, each pairing an id, a localizable title
 * and a drawable icon. It takes no input, so every invocation draws the same three rows.
 */
package ch.beekeeper.sdk.ui.dialogs.ui

import androidx.compose.runtime.Composable
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.configs.OptionsBottomSheetDialogConfig
import ch.beekeeper.sdk.ui.utils.extensions.toLocalizable

@JvmField
internal val optionsBottomSheetDialogPreviewContent: @Composable () -> Unit = {
  OptionsBottomSheetDialogContent(
     config = OptionsBottomSheetDialogConfig(
                  id = "dialog_id",
                  items = listOf(
                      OptionsBottomSheetDialogConfig.Option(
                          id = "option_1",
                          title = "Option 1".toLocalizable(),
                          iconRes = R.drawable.ic_modern_file,
                      ),
                      OptionsBottomSheetDialogConfig.Option(
                          id = "option_2",
                          title = "Option 2".toLocalizable(),
                          iconRes = R.drawable.ic_modern_play,
                      ),
                      OptionsBottomSheetDialogConfig.Option(
                          id = "option_3",
                          title = "Option 3".toLocalizable(),
                          iconRes = R.drawable.ic_modern_camera,
                      ),
                  )
              )
  )
}
