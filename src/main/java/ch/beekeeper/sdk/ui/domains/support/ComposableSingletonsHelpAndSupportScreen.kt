/*
 * Holds two composable lambdas as top-level values. lambda1810350725 renders HelpAndSupportScreen
 * with fixed sample data so the screen can be shown without live input: the name and email are
 * filled, the subject and description are empty, there is one selected PDF attachment, and
 * isFormValid is true. Each text field gets a no-op change handler wrapped in remember, so the
 * same handler instance is kept across recompositions. lambda1601510772 is item content for a lazy
 * list.
 */
package ch.beekeeper.sdk.ui.domains.support

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.domains.support.uimodel.SupportAttachmentUIModel
import ch.beekeeper.sdk.ui.domains.support.uimodel.SupportAttachmentUIModels
import ch.beekeeper.sdk.ui.utils.compose.MutableTextFieldState

// Sample content for previewing the help and support screen
internal val lambda1810350725: @Composable () -> Unit = {
    HelpAndSupportScreen(
      name = MutableTextFieldState(text = "Jordan Sample", onValueChanged = remember { { _: String -> } }),
      email = MutableTextFieldState(text = "jordan.sample@mail.example", onValueChanged = remember { { _: String -> } }),
      subject = MutableTextFieldState(onValueChanged = remember { { _: String -> } }),
      description = MutableTextFieldState(onValueChanged = remember { { _: String -> } }),
      attachments = SupportAttachmentUIModels(listOf(
        SupportAttachmentUIModel(
          identifier = "1",
          filename = "File attachment.pdf",
          formattedSize = "1.2 MB",
          isSelected = true,
          previewDrawable = R.drawable.more_icon_file,
        ),
      )),
      isFormValid = true,
      modifier = Modifier
        .fillMaxSize(),
    )
}

/**
 * Draws a full-width gap of standard8 height, filled with the theme's semantic background colour
 * read from the composition local when it composes, to space items inside a lazy list.
 */
internal val lambda1601510772: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier
      .fillMaxWidth()
      .height(MaterialDimensions.standard8)
      .background(LocalBeekeeperSemanticColors.current.background))
}
