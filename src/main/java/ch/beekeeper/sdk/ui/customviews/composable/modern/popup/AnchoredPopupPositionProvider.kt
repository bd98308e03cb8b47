/*
 * Computes where a Compose popup sits relative to its anchor, keeping it inside the window minus
 * the margins from windowMarginsProvider. calculatePosition first builds that safe area. It then
 * gets an x and a horizontal alignment from one helper, and a y and an above-or-below flag from
 * another. Each helper tries the preferred placement first (preferredAlignment or showOnTop) and
 * falls back to a side that fits. The chosen offset is passed to onPopupPositionFound before it is
 * returned, so callers learn which side was picked.
 */
package ch.beekeeper.sdk.ui.customviews.composable.modern.popup

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

data class AnchoredPopupPositionProvider(
    val contentOffset: DpOffset,
    val density: Density,
    val windowMarginsProvider: () -> IntRect = { IntRect(0, 0, 0, 0) },
    val preferredAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    val showOnTop: Boolean = true,
    val onPopupPositionFound: (PopupPositionDetails) -> Unit
) : PopupPositionProvider {

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        val windowMargins = windowMarginsProvider()
        // Margins are subtracted from the far edges, so right and bottom are limits rather than
        // sizes; for example, a 1080px-wide window with a 16px right margin gives right = 1064.
        val safeWindowArea = IntRect(
            left = windowMargins.left,
            top = windowMargins.top,
            right = windowSize.width - windowMargins.right,
            bottom = windowSize.height - windowMargins.bottom
        )

        val (horizontalAlignment, horizontalPosition) = horizontalAlignmentAndPosition(
            anchorBounds = anchorBounds,
            safeWindowArea = safeWindowArea,
            popupContentSize = popupContentSize
        )

        val (isOnTop, verticalPosition) = verticalAlignmentAndPosition(
            anchorBounds = anchorBounds,
            safeWindowArea = safeWindowArea,
            popupContentSize = popupContentSize
        )

        val position = IntOffset(horizontalPosition, verticalPosition)
        onPopupPositionFound(
            PopupPositionDetails(
                position = position,
                horizontalAlignment = horizontalAlignment,
                isOnTop = isOnTop
            )
        )
        return position
    }

    private fun horizontalAlignmentAndPosition(
        anchorBounds: IntRect,
        safeWindowArea: IntRect,
        popupContentSize: IntSize
    ): Pair<Alignment.Horizontal, Int> {
        // Example with an anchor from x 100 to 200, a 60px-wide popup and an 8px offset: start =
        // 108, center = 100 + 50 - 30 = 120, end = 200 - 8 - 60 = 132.
        val contentOffsetX = with(density) { contentOffset.x.roundToPx() }
        val contentWidth = popupContentSize.width
        val halfContentWidth = contentWidth / 2
        val anchorHalfWidth = (anchorBounds.right - anchorBounds.left) / 2
        val startPosition = anchorBounds.left + contentOffsetX
        val centerPosition = anchorBounds.left + anchorHalfWidth - halfContentWidth
        val endPosition = anchorBounds.right - contentOffsetX - contentWidth

        val startFits = startPosition + contentWidth <= safeWindowArea.right
        val endFits = endPosition >= safeWindowArea.left
        val centerFits = centerPosition + contentWidth <= safeWindowArea.right && centerPosition >= safeWindowArea.left

        var position = startPosition
        // Branches are checked in order, and a preferred alignment is used only if it fits.
        // Otherwise start is kept whenever it fits; if it doesn't, end and then center are tried.
        // If nothing fits, the position stays at start.
        when {
            preferredAlignment == Alignment.Start && startFits -> position = startPosition
            preferredAlignment == Alignment.End && endFits -> position = endPosition
            preferredAlignment == Alignment.CenterHorizontally && centerFits -> position = centerPosition
            // Preferred alignment doesn't fit: fall back to whatever does
            !startFits -> {
                if (endFits) {
                    position = endPosition
                } else if (centerFits) {
                    position = centerPosition
                }
            }
        }

        // The alignment is recovered by comparing values, so when candidate positions coincide,
        // center is reported ahead of end and end ahead of start.
        val alignment = when (position) {
            centerPosition -> Alignment.CenterHorizontally
            endPosition -> Alignment.End
            else -> Alignment.Start
        }

        return alignment to position
    }

    private fun verticalAlignmentAndPosition(
        anchorBounds: IntRect,
        safeWindowArea: IntRect,
        popupContentSize: IntSize
    ): Pair<Boolean, Int> {
        val contentOffsetY = with(density) { contentOffset.y.roundToPx() }

        val bottomPosition = anchorBounds.bottom + contentOffsetY
        val topPosition = anchorBounds.top - contentOffsetY - popupContentSize.height
        // This y is only taken when the popup fits neither below nor above. It places the popup's
        // bottom edge contentOffsetY above the safe area's bottom.
        val bottomSpace = safeWindowArea.bottom - contentOffsetY - popupContentSize.height

        val bottomFits = bottomPosition + popupContentSize.height <= safeWindowArea.bottom
        val topFits = topPosition >= safeWindowArea.top

        var position = bottomPosition
        when {
            // Example: an anchor from y 500 to 540, an 8px offset, a 100px-tall popup and a safe
            // bottom of 600. Below gives 548 + 100 > 600, so it doesn't fit, while above gives 392
            // ≥ 0, so the popup goes on top.
            showOnTop && topFits -> position = topPosition
            !showOnTop && bottomFits -> position = bottomPosition
            !bottomFits && topFits -> position = topPosition
            !bottomFits -> position = bottomSpace
        }

        // isOnTop is derived from the chosen y, not from which branch was taken.
        return (position == topPosition) to position
    }

    data class PopupPositionDetails(
        val position: IntOffset,
        val horizontalAlignment: Alignment.Horizontal,
        val isOnTop: Boolean,
    )
}
