/*
 * Renders one selectable list row: a square image slot, a label with an optional one-line
 * description, and a trailing checkbox. A tap on the row or on the checkbox reports the toggled
 * value through `onCheckedChange`. The row keeps no checked state of its own, so the caller must
 * pass the new value back as `checked` before the row shows the change. The image slot loads
 * `imageUrl` asynchronously and shows the `icon` slot in place of a missing, loading or failed
 * image. The default `icon` is a tinted person glyph. Three previews render the row checked and
 * disabled, unchecked and enabled, and unchecked and disabled.
 */
package ch.beekeeper.sdk.ui.customviews.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.theme.compose.LocalDeprecatedAppColors
import ch.beekeeper.sdk.ui.theme.compose.LocalDeprecatedBeekeeperTypes

/**
 * Stateless: `checked` is only read, never changed here. The default `icon` uses the same 36 size,
 * corner radius and background as the image slot, so swapping between placeholder and loaded image
 * does not shift the layout.
 */
@Composable
fun CheckBoxListItem(
    label: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    description: String? = null,
    enabled: Boolean = true,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    imageUrl: String? = null,
    icon: @Composable () -> Unit = {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(MaterialDimensions.standard36)
                .clip(RoundedCornerShape(MaterialDimensions.standard4))
                .background(
                    LocalBeekeeperSemanticColors.current.backgroundActionLowOpacity,
                    RoundedCornerShape(MaterialDimensions.standard4),
                ),
        ) {
            // Reuses the same content description as the image slot, so accessibility output stays
            // the same whichever of the two is drawn.
            Icon(
                painter = painterResource(R.drawable.beekeeper_ic_person),
                contentDescription = stringResource(R.string.check_box_list_item_content_description),
                tint = LocalBeekeeperSemanticColors.current.backgroundAction,
                modifier = Modifier.size(MaterialDimensions.standard22),
            )
        }
    }
) {
    // `checked` is a key so the lambda never captures an old value. For example, with `checked`
    // false a tap sends true; once the caller passes true, the lambda is rebuilt and the next tap
    // sends false. Without that key, every tap would keep sending true.
    val onClick = remember(enabled, onCheckedChange, checked) {
        {
            // Matches the checkbox's own rule, so a row tap on a disabled item, or on one with no
            // callback, does nothing.
            if (enabled && onCheckedChange != null) {
                onCheckedChange(!checked)
            }
        }
    }
    // `clickable` comes before `padding`, so the padded margin around the content also responds to
    // taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(
                horizontal = MaterialDimensions.standard16,
                vertical = MaterialDimensions.standard8
            )
            .testTag("CheckBoxListItemRoot"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // `icon` serves as placeholder for a null `imageUrl`, while loading, and as error image, so the
        // slot is never left empty.
        AsyncImage(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(MaterialDimensions.standard36)
                .clip(RoundedCornerShape(MaterialDimensions.standard4))
                .background(
                    LocalBeekeeperSemanticColors.current.backgroundActionLowOpacity,
                    RoundedCornerShape(MaterialDimensions.standard4),
                )
                .testTag("CheckBoxListItemIcon"),
            url = imageUrl,
            placeholder = icon,
            loading = icon,
            failure = icon,
            contentScale = ContentScale.Crop,
            contentDescription = stringResource(R.string.check_box_list_item_content_description)
        )
        // `weight(1f)` gives the text all the width the image and checkbox leave free, which keeps
        // the checkbox pinned to the end.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(start = MaterialDimensions.standard8)
                .weight(1f)
                .align(Alignment.CenterVertically)
        ) {
            // Long labels are cut to one line with an ellipsis instead of growing the row's
            // height.
            Text(
                text = label,
                style = LocalDeprecatedBeekeeperTypes.current.paragraph1,
                color = LocalDeprecatedAppColors.current.text,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.testTag("CheckBoxListItemLabel")
            )
            // When `description` is null, no second line is laid out, and the single label line is
            // centred against the image and checkbox.
            description?.let {
                Text(
                    text = it,
                    style = LocalDeprecatedBeekeeperTypes.current.assistiveText,
                    color = LocalDeprecatedAppColors.current.textLight,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier.testTag("CheckBoxListItemDescription")
                )
            }
        }
        // Receives the raw callback, not `onClick`. A null callback leaves the checkbox itself not
        // clickable, while row taps are still filtered by `onClick`.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier
                .padding(MaterialDimensions.standard4)
                .size(MaterialDimensions.standard24)
                .align(Alignment.CenterVertically)
                .testTag("CheckBoxListItemCheckbox"),
            enabled = enabled,
            colors = CheckboxDefaults.colors(
                checkedColor = LocalBeekeeperSemanticColors.current.backgroundAction,
                uncheckedColor = LocalDeprecatedAppColors.current.backgroundDark,
                disabledColor = LocalDeprecatedAppColors.current.backgroundLight,
            )
        )
    }
}

@Preview
@Composable
private fun CheckBoxListItemCheckedPreview() = BeekeeperComposePreview {
    // With no `imageUrl`, the default person icon is drawn. `enabled = false` shows the checked
    // state with disabled colours.
    CheckBoxListItem(
        modifier = Modifier.fillMaxWidth(),
        checked = true,
        label = "Guard X",
        description = "Online – 2mins ago",
        enabled = false,
        imageUrl = null,
        onCheckedChange = null,
    )
}

@Preview
@Composable
private fun CheckBoxListItemUncheckedPreview() = BeekeeperComposePreview {
    // Enabled, but with no callback, so taps on the row or checkbox change nothing.
    CheckBoxListItem(
        modifier = Modifier.fillMaxWidth(),
        checked = false,
        label = "Guard X",
        description = "Online – 2mins ago",
        enabled = true,
        imageUrl = null,
        onCheckedChange = null,
    )
}

@Preview
@Composable
private fun CheckBoxListItemDisabledPreview() = BeekeeperComposePreview {
    // Differs from the unchecked preview only in `enabled`, so the two show the enabled and
    // disabled unchecked colours side by side.
    CheckBoxListItem(
        modifier = Modifier.fillMaxWidth(),
        checked = false,
        label = "Guard X",
        description = "Online – 2mins ago",
        enabled = false,
        imageUrl = null,
        onCheckedChange = null,
    )
}
