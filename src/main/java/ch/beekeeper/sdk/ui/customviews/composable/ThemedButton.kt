/*
 * Deprecated Material buttons whose default colors and text style come from the Beekeeper
 * composition locals. ThemedButton is the base: it builds a Material Button with the given colors,
 * elevation and a fixed content padding. The text variants wrap a string in Text and delegate to a
 * base button. The reverse variants swap the action background and action text colors and remove
 * elevation. Two previews render the standard and reversed forms.
 */
package ch.beekeeper.sdk.ui.customviews.composable

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.theme.compose.LocalDeprecatedBeekeeperTypes

/**
 * Default colors and elevation are read from the composition locals when the caller omits them, so
 * they follow the theme values current at the call site; passing null elevation gives a flat
 * button.
 */
@Deprecated(
    message = "Use modern/ThemedButtonPrimary instead",
    replaceWith = ReplaceWith("ThemedButtonPrimary"),
)
@Composable
public fun ThemedButton(
    modifier: Modifier = Modifier,
    backgroundColor: Color = LocalBeekeeperSemanticColors.current.backgroundAction,
    contentColor: Color = LocalBeekeeperSemanticColors.current.textAction,
    onClick: () -> Unit = {},
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    content: @Composable RowScope.() -> Unit
) {
    // Content padding is fixed at standard16 horizontally and standard12 vertically and cannot be
    // overridden by callers, so every variant below shares it.
    Button(
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = contentColor
        ),
        onClick = onClick,
        elevation = elevation,
        content = content,
        contentPadding = PaddingValues(
            horizontal = MaterialDimensions.standard16,
            vertical = MaterialDimensions.standard12,
        ),
    )
}

@Deprecated(
    message = "Use modern/ThemedButtonPrimary instead",
    replaceWith = ReplaceWith("ThemedButtonPrimary"),
)
@Composable
public fun ThemedTextButton(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalDeprecatedBeekeeperTypes.current.buttonText,
    backgroundColor: Color = LocalBeekeeperSemanticColors.current.backgroundAction,
    contentColor: Color = LocalBeekeeperSemanticColors.current.textAction,
    onClick: () -> Unit = {},
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
) {
    // Only the string and its style are added here; colors, elevation and padding all come from
    // ThemedButton.
    ThemedButton(
        modifier = modifier,
        backgroundColor =backgroundColor,
        contentColor = contentColor,
        onClick = onClick,
        elevation = elevation,
    ) {
        Text(
            text = text,
            style = style,
        )
    }
}

@Deprecated(
    message = "Use modern/ThemedButtonTertiary instead",
    replaceWith = ReplaceWith("ThemedButtonTertiary"),
)
@Composable
public fun ThemedButtonReverse(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    content: @Composable RowScope.() -> Unit
) {
    // The two semantic colors are swapped relative to ThemedButton: textAction fills the
    // background and backgroundAction colors the content. Elevation is null, so the inverted
    // button is flat, and callers cannot change either color here.
    ThemedButton(
        modifier = modifier,
        onClick = { onClick() },
        contentColor = LocalBeekeeperSemanticColors.current.backgroundAction,
        backgroundColor = LocalBeekeeperSemanticColors.current.textAction,
        elevation = null,
        content = content,
    )
}

@Deprecated(
    message = "Use modern/ThemedButtonTertiary instead",
    replaceWith = ReplaceWith("ThemedButtonTertiary"),
)
@Composable
public fun ThemedTextButtonReverse(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalDeprecatedBeekeeperTypes.current.buttonText,
    onClick: () -> Unit = {},
) {
    // Keeps the reversed colors and flat look; only the text, its style, the modifier and the
    // click handler are configurable.
    ThemedButtonReverse(
        modifier = modifier,
        onClick = onClick,
    ) {
        Text(
            text = text,
            style = style,
        )
    }
}

@Composable
@Preview
private fun ThemedButtonPreview() {
    // Each preview wraps its button in BeekeeperComposePreview and adds standard12 padding around
    // it.
    BeekeeperComposePreview {
        ThemedButton(
            modifier = Modifier.padding(MaterialDimensions.standard12),
            onClick = {},
        ) {
            Text(
                text = "Standard button"
            )
        }
    }
}

@Composable
@Preview
private fun ThemedButtonReversePreview() {
    BeekeeperComposePreview {
        ThemedButtonReverse(
            modifier = Modifier.padding(MaterialDimensions.standard12),
            onClick = {},
        ) {
            Text(
                text = "Reversed button"
            )
        }
    }
}
