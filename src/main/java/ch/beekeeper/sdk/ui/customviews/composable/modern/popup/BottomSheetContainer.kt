/*
 * Builds a bottom sheet surface: a full-size column with a body-colored background rounded only at
 * the top corners, then a centered handle strip, then the caller's content. The handle strip is a
 * spacer, a pill-shaped box and another spacer that share one scroll state. The column is wired to
 * the hosting View's nested scrolling through an interop connection.
 */
package ch.beekeeper.sdk.ui.customviews.composable.modern.popup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.localBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.R

/**
 * A composable that provides a common container for bottom sheets, displaying a handle at the top.
 *
 * @param modifier The modifier to be applied to the container.
 * @param content The content to be displayed within the container.
 */
@Composable
fun BottomSheetContainer(
   modifier: Modifier = Modifier,
   content: @Composable ColumnScope.() -> Unit,
) {
   // Only the top corners are rounded. CenterHorizontally is what centers the narrow handle, and
   // it also centers any child of content that is narrower than the column.
   Column(
      modifier = modifier
         .fillMaxSize()
         .background(
            color = localBeekeeperSemanticColors.current.backgroundBody,
            shape = RoundedCornerShape(
               topStart = MaterialDimensions.standard8,
               topEnd = MaterialDimensions.standard8,
            ),
         )
         .nestedScroll(rememberNestedScrollInteropConnection()),
      horizontalAlignment = Alignment.CenterHorizontally,
      verticalArrangement = Arrangement.Top,
   ) {
      // The three handle pieces share this one state. Each verticalScroll makes its piece a
      // scrollable node, so a drag on any of them is dispatched through the nested scroll interop
      // connection set on the column.
      val state = rememberScrollState()
      Spacer(
         Modifier
            .verticalScroll(state)
            .height(MaterialDimensions.standard8),
      )
      // The corner radius equals the box height (both standard4), so the radius is clamped to half
      // the height and both ends come out fully round.
      Box(
         modifier = Modifier
            .width(dimensionResource(R.dimen.bottom_sheet_handle_width))
            .height(MaterialDimensions.standard4)
            .verticalScroll(state)
            .background(
               color = localBeekeeperSemanticColors.current.backgroundIconBrandDefault,
               shape = RoundedCornerShape(MaterialDimensions.standard4),
            ),
      )
      Spacer(
         Modifier
            .verticalScroll(state)
            .height(MaterialDimensions.standard8),
      )
      // content runs in this same ColumnScope, so its children stack below the handle strip, which
      // is standard8 + standard4 + standard8 tall.
      content(this)
   }
}

/**
 * With empty content, the preview shows only the background and the handle strip.
 */
@Preview
@Composable
private fun BottomSheetContainerPreview() {
   BeekeeperComposePreview {
      BottomSheetContainer { }
   }
}
