package ch.beekeeper.sdk.ui.customviews.composable.modern

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Tags and sizes of [ScrollableChipList] and its loading skeletons that tests rely on. */
object ScrollableChipListTestTags {
    /** Tag of the chip at [index]. */
    fun chip(index: Int): String = "chipListTest$index"

    /** Height of a loading skeleton bubble: one line of small body text plus the chip padding. */
    val SKELETON_BUBBLE_HEIGHT: Dp = 34.dp
}
