package ch.beekeeper.features.chat.ui.chat.views

import androidx.compose.ui.unit.Dp

/**
 * One placeholder bubble of the chat's skeleton: its share of the row's width (0..1) and its
 * height.
 */
internal data class BubbleConfig(
    val widthFraction: Float,
    val height: Dp,
)

/**
 * The placeholder bubbles of one group of messages, top to bottom.
 */
internal data class BubblesConfig(
    val list: List<BubbleConfig>,
)
