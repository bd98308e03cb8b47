/*
 * Draws a text label one character at a time and animates each position on its own when its
 * character changes. Each composition compares the new label with the one kept from the previous
 * composition, index by index, to pick an upward or downward slide. The kept label is only
 * replaced in a SideEffect after composition succeeds. When visible is false, changes swap
 * instantly.
 */
package ch.beekeeper.sdk.ui.customviews.composable.modern

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.font.LocalBeekeeperTypography
import ch.beekeeper.sdk.ui.utils.compose.TransitionUtils

@Composable
fun AnimatedCounter(
    label: String,
    count: Int,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalBeekeeperTypography.current.body(),
    color: Color = LocalBeekeeperSemanticColors.current.text,
    visible: Boolean = true
) {
    // Holds the label from the last committed composition; it is read below before the SideEffect
    // overwrites it, so each comparison is old versus new.
    var previousLabel by remember { mutableStateOf(label) }
    val previousCount = remember { mutableIntStateOf(count) }

    SideEffect {
        previousLabel = label
        previousCount.intValue = count
    }

    Row(modifier = modifier) {
        // Positions are matched by index, so a missing previous character (the label grew) or any
        // non-digit counts as 0; for example "9" to "10" compares 9 with 1 at index 0 and 0 with 0
        // at index 1.
        label.forEachIndexed { i, char ->
            val previousDigit = previousLabel.getOrNull(i)?.digitToIntOrNull() ?: 0
            val digit = char.digitToIntOrNull() ?: 0
            // Rising digits slide up from below, falling digits slide down from above
            val transitionSpec: AnimatedContentTransitionScope<Char>.() -> ContentTransform =
                remember(visible, previousDigit, digit) {
                    {
                        when {
                            !visible -> {
                                TransitionUtils.noTransition()
                            }

                            // Equal digits take the rising branch, so a change between two
                            // non-digits, both read as 0, still slides upward.
                            previousDigit <= digit -> {
                                (fadeIn() + slideInVertically { height -> height })
                                    .togetherWith(fadeOut() + slideOutVertically { height -> -height })
                            }

                            else -> {
                                (fadeIn() + slideInVertically { height -> -height })
                                    .togetherWith(fadeOut() + slideOutVertically { height -> height })
                            }
                        }
                    }
                }

            // Keyed by the character, so a position animates only when its character differs; the
            // spec above is rebuilt only when visible or either digit changes.
            AnimatedContent(
                targetState = char,
                transitionSpec = transitionSpec,
                label = "AnimatedContent",
            ) { targetCount ->
                Text(
                    text = "$targetCount",
                    color = color,
                    style = style
                )
            }
        }
    }
}
