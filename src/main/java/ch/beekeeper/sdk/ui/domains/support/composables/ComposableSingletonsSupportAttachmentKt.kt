package ch.beekeeper.sdk.ui.domains.support.composables

import androidx.compose.runtime.Composable
import ch.beekeeper.sdk.ui.R

/**
 * Top-level getter for the Composable previews.
 */
val lambda18997774: @Composable() () -> kotlin.Unit =
  @Composable {
  // Same values as the other preview lambda except isValid, so each of its states can be
  // rendered.
  SupportAttachment(
    id = "id",
    fileName = "file_name.pdf",
    fileSize = "1.2 MB",
    isValid = false,
    iconRes = R.drawable.more_icon_file,
)
}

val lambda450968551: @Composable() () -> kotlin.Unit =
  @Composable {
  SupportAttachment(
    id = "id",
    fileName = "file_name.pdf",
    fileSize = "1.2 MB",
    isValid = true,
    iconRes = R.drawable.more_icon_file,
)
}
