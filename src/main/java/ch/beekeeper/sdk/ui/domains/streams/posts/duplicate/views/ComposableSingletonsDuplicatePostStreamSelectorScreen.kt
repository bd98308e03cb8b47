/*
 * Holds a composable lambda that draws the duplication stream selector with fixed inputs: a
 * one-entry stream list, a localizable title, a check icon and empty callbacks.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.views

import androidx.compose.runtime.Composable

import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.models.TargetDuplicationStreamUIModel
import ch.beekeeper.sdk.ui.utils.compose.immutableListOf
import ch.beekeeper.sdk.ui.utils.extensions.toLocalizable

// Renders the stream selector screen with placeholder data.
internal val duplicatePostStreamSelectorScreenSampleContent = @Composable {
  // The single entry is marked selected and has a null sortIndex.
  val list = immutableListOf(
      TargetDuplicationStreamUIModel(
          id = "1",
          name = "Test".toLocalizable(),
          organizationName = "Test".toLocalizable(),
          selected = true,
          sortIndex = null
      )
  )
  val text = "Duplicate to Stream".toLocalizable()
  // Despite the variable name, this holds the drawable's Int resource id, which is passed as
  // bottomActionIcon.
  val painter = ch.beekeeper.sdk.ui.R.drawable.ic_check
  // duplicationSucceeded and isLoading are both true at once, and all three callbacks do nothing,
  // so clicks have no effect.
  DuplicatePostStreamSelectorScreen(
      streams = list,
      duplicationSucceeded = true,
      isLoading = true,
      title = text,
      bottomActionIcon = painter,
      onItemClick = {  },
      onBackClick = {  },
      onCancel = {  }
  )
}
