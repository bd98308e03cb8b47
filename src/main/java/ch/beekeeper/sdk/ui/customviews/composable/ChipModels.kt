package ch.beekeeper.sdk.ui.customviews.composable

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable

import ch.beekeeper.sdk.ui.R

/**
 * One chip of [ChipComponent]: its text and, when set, the trailing icon (e.g. a close icon that
 * clears the filter the chip stands for).
 */
@Immutable
data class Chip(
    val text: String,
    @DrawableRes val iconRes: Int? = null,
)

/**
 * The chips of [AppliedFiltersComponent]. The row is shown while there is at least one chip unless
 * [visible] says otherwise.
 */
@Immutable
data class Chips(
    val data: List<Chip> = emptyList(),
    val visible: Boolean = data.isNotEmpty(),
)

/** Sample chip of the previews. */
internal val chipExample1 = Chip(text = "Marketing", iconRes = R.drawable.ic_close)
