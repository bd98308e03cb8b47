/*
 * Draws themed Material buttons. ThemedButton sets up a flat Material Button with a rounded shape,
 * fixed padding and an optional border. It hands the same ButtonColors to ButtonContent, which
 * uses them to colour the spinner, icon and label for the current enabled state.
 * ThemedButtonPrimary and ThemedButtonTertiary are presets that differ only in which parameters
 * they expose and which colours they pass. The previews at the end render each variant.
 */
package ch.beekeeper.sdk.ui.customviews.composable.modern

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.clients.shared.sdk.ui.theme.font.FontType
import ch.beekeeper.clients.shared.sdk.ui.theme.font.LocalBeekeeperTypography
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.compose.noElevation

/**
 * The default colors read LocalBeekeeperSemanticColors at the call site, so they follow whatever
 * theme is in scope. A null stroke draws no border. A null iconColor lets the icon take the same
 * content colour as the text.
 */
@Composable
fun ThemedButton(
    text: String,
    modifier: Modifier = Modifier,
    @DrawableRes iconResource: Int? = null,
    iconColor: Color? = null,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    stroke: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = LocalBeekeeperSemanticColors.current.backgroundAction,
        contentColor = LocalBeekeeperSemanticColors.current.textAction,
        disabledBackgroundColor = LocalBeekeeperSemanticColors.current.buttonDisabled,
        disabledContentColor = LocalBeekeeperSemanticColors.current.buttonDisabledText,
    ),
    onClick: () -> Unit = {},
) {
    // Elevation is turned off, so enabled, pressed and disabled states all look flat. The 16dp
    // horizontal and 10.5dp vertical padding set the button's size around its content. Colors are
    // passed both to Button and to ButtonContent, so the background and the inner content stay
    // matched.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        elevation = ButtonDefaults.noElevation(),
        shape = RoundedCornerShape(MaterialDimensions.standard8),
        border = stroke,
        colors = colors,
        contentPadding = PaddingValues(
            horizontal = MaterialDimensions.standard16,
            vertical = 10.5.dp,
        ),
        content = {
            ButtonContent(
                text = text,
                colors = colors,
                iconResource = iconResource,
                iconColor = iconColor,
                enabled = enabled,
                isLoading = isLoading,
            )
        },
    )
}

/**
 * Stacks the spinner and the label row in one Box, both centred. The colour for every child comes
 * from colors.contentColor(enabled), so a disabled button switches to disabledContentColor without
 * any extra branching here.
 */
@Composable
private fun ButtonContent(
    text: String,
    colors: ButtonColors,
    modifier: Modifier = Modifier,
    @DrawableRes iconResource: Int? = null,
    iconColor: Color? = null,
    enabled: Boolean = true,
    isLoading: Boolean = false,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The spinner is only composed while loading; it is 20dp with a 2dp stroke and is drawn on
        // top of the hidden row.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(MaterialDimensions.standard20),
                color = colors.contentColor(enabled).value,
                strokeWidth = MaterialDimensions.standard2,
            )
        }
        // The row stays in the layout while loading so the button keeps its size
        Row(
            modifier = Modifier
                .alpha(if (isLoading) 0f else 1f)
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon's trailing 8dp padding separates it from the text. Because the row's height
            // is IntrinsicSize.Max, fillMaxHeight stretches the icon to the tallest child, usually
            // the text line, so icon and text share a height.
            if (iconResource != null) {
                Icon(
                    painter = painterResource(id = iconResource),
                    contentDescription = stringResource(id = R.string.button_icon_content_description),
                    modifier = Modifier
                        .padding(end = MaterialDimensions.standard8)
                        .fillMaxHeight(),
                    tint = iconColor ?: colors.contentColor(enabled).value,
                )
            }
            // Text is always tinted with the content colour, even when iconColor is set, so
            // iconColor only changes the icon. Long labels stay on one line and end with an
            // ellipsis instead of growing the button.
            Text(
                text = text,
                style = LocalBeekeeperTypography.current.body(
                    FontType.MEDIUM,
                    colors.contentColor(enabled).value,
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * Passes no colors, iconColor or stroke, so it always uses ThemedButton's default action colours
 * with no border.
 */
@Composable
fun ThemedButtonPrimary(
    text: String,
    modifier: Modifier = Modifier,
    @DrawableRes iconResource: Int? = null,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    onClick: () -> Unit = {},
) = ThemedButton(
    text = text,
    modifier = modifier,
    iconResource = iconResource,
    enabled = enabled,
    isLoading = isLoading,
    onClick = onClick,
)

/**
 * The background is transparent and the content uses backgroundAction, which is the primary
 * button's fill colour. The disabled background is still buttonDisabled, so a disabled tertiary
 * button shows a filled background, unlike its enabled state.
 */
@Composable
fun ThemedButtonTertiary(
    text: String,
    modifier: Modifier = Modifier,
    @DrawableRes iconResource: Int? = null,
    iconColor: Color? = null,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    stroke: BorderStroke? = null,
    onClick: () -> Unit = {},
) = ThemedButton(
    text = text,
    modifier = modifier,
    iconResource = iconResource,
    iconColor = iconColor,
    enabled = enabled,
    isLoading = isLoading,
    stroke = stroke,
    colors = ButtonDefaults.buttonColors(
        backgroundColor = Color.Transparent,
        contentColor = LocalBeekeeperSemanticColors.current.backgroundAction,
        disabledBackgroundColor = LocalBeekeeperSemanticColors.current.buttonDisabled,
        disabledContentColor = LocalBeekeeperSemanticColors.current.buttonDisabledText,
    ),
    onClick = onClick,
)

/**
 * Shows the primary button with and without an icon, 16dp apart.
 */
@Preview
@Composable
private fun ThemedButtonPrimaryPreview() = BeekeeperComposePreview {
    Column {
        ThemedButtonPrimary(text = "Primary Button")
        Spacer(modifier = Modifier.height(MaterialDimensions.standard16))
        ThemedButtonPrimary(text = "Primary Button with Icon", iconResource = R.drawable.ic_beekeeper)
    }
}

/**
 * Shows the primary button with enabled set to false, using the disabled colours.
 */
@Preview
@Composable
private fun ThemedButtonDisabledPreview() = BeekeeperComposePreview {
    ThemedButtonPrimary(text = "Disabled Button", enabled = false)
}

/**
 * Shows the loading state: a spinner centred where the text would be, with the button keeping its
 * size.
 */
@Preview
@Composable
private fun ThemedButtonLoadingPreview() = BeekeeperComposePreview {
    ThemedButtonPrimary(text = "Loading Button", isLoading = true)
}

/**
 * Shows the tertiary button plain, with an icon, and disabled with an icon, so the transparent and
 * filled backgrounds can be compared.
 */
@Preview
@Composable
private fun ThemedButtonTertiaryPreview() = BeekeeperComposePreview {
    Column {
        ThemedButtonTertiary(text = "Tertiary Button")
        Spacer(modifier = Modifier.height(MaterialDimensions.standard16))
        ThemedButtonTertiary(text = "Tertiary Button with Icon", iconResource = R.drawable.ic_arrow_forward)
        Spacer(modifier = Modifier.height(MaterialDimensions.standard16))
        ThemedButtonTertiary(text = "Disabled", iconResource = R.drawable.ic_close_24, enabled = false)
    }
}
