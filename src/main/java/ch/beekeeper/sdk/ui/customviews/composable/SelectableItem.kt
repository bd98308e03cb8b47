/*
 * Renders one row of a selectable list. On the left it shows a title, with an optional subtitle
 * and icon. On the right a radio button reflects isSelected, and an optional divider sits below.
 * The function holds no state, so the caller owns the selection and must change isSelected from
 * onClick for the radio button to change. A preview renders one sample row inside the app's
 * preview theme.
 */
package ch.beekeeper.sdk.ui.customviews.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.theme.compose.LocalDeprecatedAppColors
import ch.beekeeper.sdk.ui.theme.compose.LocalDeprecatedBeekeeperTypes

/**
 * The caller's modifier goes on the inner clickable Row, not on the outer Column, so a background
 * or size set by the caller does not cover the divider.
 */
@Composable
public fun SelectableItem(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    icon: (@Composable () -> Unit)? = null,
    isSelected: Boolean = false,
    showDivider: Boolean = true,
    onClick: () -> Unit = {},
) {
    Column {
        // The clickable area spans the whole row, text and radio button alike. SpaceBetween
        // together with the weighted text column keeps the radio button at the end edge.
        Row(
            modifier = modifier
                .testTag("selectableItemContainer")
                .fillMaxWidth()
                .clickable(onClick = onClick),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) hands the text column all the width the radio button leaves free, so a
            // long title ellipsizes instead of pushing the button out. There is no end padding
            // because the radio button's own padding makes the gap.
            Column(
                modifier = Modifier
                    .padding(start = MaterialDimensions.standard16, top = MaterialDimensions.standard16, bottom = MaterialDimensions.standard16)
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The title's style marks the selected state: isSelected = true gives headline3,
                // and false gives paragraph1.
                val titleStyle = when(isSelected) {
                    true -> LocalDeprecatedBeekeeperTypes.current.headline3
                    false -> LocalDeprecatedBeekeeperTypes.current.paragraph1
                }
                // With softWrap off and maxLines 1, the title always stays on one line and is cut
                // with an ellipsis.
                Text(
                    modifier = Modifier.testTag("selectableItemTitle"),
                    text = title,
                    softWrap = false,
                    overflow = TextOverflow.Ellipsis,
                    color = LocalDeprecatedAppColors.current.text,
                    style = titleStyle,
                    maxLines = 1
                )

                // The icon is drawn only inside this block, so an icon passed with a null subtitle
                // never appears.
                subtitle?.let {
                    Spacer(Modifier.width(MaterialDimensions.standard4))
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(MaterialDimensions.standard6, Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // When an icon is given, it comes before the subtitle text, standard6
                        // apart, and the pair is centred vertically.
                        icon?.invoke()
                        Text(
                            modifier = Modifier.testTag("selectableItemSubtitle"),
                            text = it,
                            softWrap = false,
                            overflow = TextOverflow.Ellipsis,
                            color = LocalDeprecatedAppColors.current.textLight,
                            style = LocalDeprecatedBeekeeperTypes.current.paragraph2,
                            maxLines = 1
                        )
                    }
                }
            }
            // Row clicks are the only input: a null onClick keeps the radio button from taking
            // taps or adding its own touch target, so it only shows isSelected.
            RadioButton(
                selected = isSelected,
                onClick = null,
                enabled = true,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(MaterialDimensions.standard16)
                    .testTag("selectableItemRadioButton"),
                colors = RadioButtonDefaults.colors(
                    selectedColor = LocalBeekeeperSemanticColors.current.backgroundAction,
                    unselectedColor = LocalDeprecatedAppColors.current.backgroundDark,
                    disabledColor = LocalDeprecatedAppColors.current.backgroundLight
                ),
            )
        }
        // The divider lies outside the clickable Row, so taps on it do nothing. Its start inset of
        // standard16 lines it up with the title text rather than the screen edge.
        if (showDivider) {
            Divider(
                modifier = Modifier
                    .height(1.dp)
                    .padding(start = MaterialDimensions.standard16)
                    .testTag("selectableItemDivider"),
                color = LocalDeprecatedAppColors.current.backgroundLight
            )
        }
    }
}

/**
 * The trailing empty lambda fills onClick. isSelected stays false, so the preview shows the
 * unselected title style and radio colour.
 */
@Composable
@Preview
private fun SelectableItemPreview() {
    BeekeeperComposePreview {
        // The white background goes through the modifier onto the Row only, so the divider is
        // drawn outside that background.
        SelectableItem(
            modifier = Modifier.background(Color.White),
            title = "Alex Sample",
            subtitle = "Last seen: 6 h. ago",
            isSelected = false
        ) {
        }
    }
}
