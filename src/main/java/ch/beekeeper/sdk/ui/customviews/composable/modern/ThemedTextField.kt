/*
 * Renders a themed multi-line text input as a column: an optional label, optional supporting text,
 * a BasicTextField drawn with a border, background and optional shadow, and an animated error line
 * below. ThemedTextField derives its colors from focus state and error visibility, and hands
 * BasicTextField a decoration box built by getDecorationBox, which takes its colors from
 * textFieldColors. One MutableInteractionSource is shared by the field, the decoration box and a
 * coroutine that waits for the first loss of focus; that event is what lets a deferred error
 * appear. The remaining functions are previews of enabled, error and disabled states.
 */
package ch.beekeeper.sdk.ui.customviews.composable.modern

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.clients.shared.sdk.ui.theme.font.LocalBeekeeperTypography
import ch.beekeeper.clients.shared.sdk.ui.theme.font.FontType
import ch.beekeeper.sdk.ui.utils.compose.modifiers.spreadShadow

/**
 * A minimal wrapper of Compose' [BasicTextField]. It adjusts the look of the TextField to the Beekeeper theme colors.
 * It also shows the error label below the TextField, optionally only after the user interacted with it.
 *
 * @param valueProvider Provides the currently displayed String.
 * @param onValueChange A function that is invoked if the text was changed.
 * @param label A title that summarizes the input of the TextField, displayed on top of the TextField.
 * @param placeholder A hint displayed inside the TextField if the TextField's input is empty.
 * @param errorText A error string that is displayed under the TextField if the TextField's input is illegal.
 * It should be "null", if the input of the TextField is legal.
 * @param errorAfterInteractionOnly If true the error won't be displayed before the element was used for the first time.
 */
@Composable
fun ThemedTextField(
    valueProvider: () -> String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    supportingText: String? = null,
    placeholder: String? = null,
    errorText: String? = null,
    errorAfterInteractionOnly: Boolean = false,
    enabled: Boolean = true,
    maxLines: Int = 4,
    minLines: Int = 1,
    options: KeyboardOptions = KeyboardOptions.Default,
) {
    // The same source is passed to BasicTextField and to the decoration box, so focus events from
    // the field drive both isFocused and the collector below.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    val focusRequester = remember { FocusRequester() }
    // Despite the name, this flag turns true only once the field has lost focus for the first
    // time; it is remembered across recompositions and never set back to false.
    val receivedFocusAtLeastOnce = remember { mutableStateOf(false) }

    // Keyed on Unit, so the collector starts once when the composable enters composition and runs
    // until it leaves. The local flag is sticky: after the first FocusInteraction.Unfocus it stays
    // true, and every later interaction (focus, press, further unfocus) just writes true again.
    // Before that, each interaction writes false, which equals the initial value.
    LaunchedEffect(Unit) {
        var hadAtLeastOnceAfterFocusLost = false
        interactionSource.interactions.collect {
            if (it is FocusInteraction.Unfocus) hadAtLeastOnceAfterFocusLost = true
            receivedFocusAtLeastOnce.value = hadAtLeastOnceAfterFocusLost
        }
    }

    // Example: errorAfterInteractionOnly = true and errorText = "Required" keeps the error hidden
    // until the user has focused and then left the field once, and it shows after that first blur.
    // With errorAfterInteractionOnly = false it shows as soon as errorText is non-null.
    val showError = errorText != null && (receivedFocusAtLeastOnce.value || !errorAfterInteractionOnly)

    // The error state takes precedence over focus: a focused field with a visible error gets the
    // error border, not the action color.
    val borderColor =
        when {
            showError -> LocalBeekeeperSemanticColors.current.error
            isFocused -> LocalBeekeeperSemanticColors.current.backgroundAction
            else -> LocalBeekeeperSemanticColors.current.border
        }
    // Null means no shadow; the modifier chain below then substitutes a plain Modifier, so an
    // unfocused field without a visible error draws no shadow.
    val shadowColor =
        when {
            showError -> LocalBeekeeperSemanticColors.current.errorShadow
            isFocused -> LocalBeekeeperSemanticColors.current.backgroundActionLowOpacity
            else -> null
        }
    // A disabled field is drawn on the disabled surface color instead of the normal surface.
    val backgroundColor =
        when {
            enabled -> LocalBeekeeperSemanticColors.current.surface
            else -> LocalBeekeeperSemanticColors.current.surfaceDisabled
        }
    // Left null when no placeholder is given, so the decoration box has nothing to draw; otherwise
    // the decoration box shows this Text while the value is empty.
    val placeholderContent: @Composable() (() -> Unit)? =
        placeholder?.let {
            {
                Text(
                    text = placeholder,
                    style = LocalBeekeeperTypography.current.body(color = LocalBeekeeperSemanticColors.current.textHint),
                )
            }
        }

    // The padding is applied after the caller's modifier, so it sits inside whatever size or
    // background the caller sets on the column.
    Column(
        modifier =
            modifier
                .padding(
                    horizontal = MaterialDimensions.standard16,
                    vertical = MaterialDimensions.standard8,
                ),
    ) {
        // The label is drawn here rather than by the decoration box, which receives label = null,
        // so it sits above the bordered box and is cut to one line with an ellipsis.
        label?.let {
            Text(
                modifier = Modifier.align(Alignment.Start)
                    .padding(bottom = MaterialDimensions.standard8),
                text = label,
                style = LocalBeekeeperTypography.current.bodySmall(type = FontType.MEDIUM),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // Unlike the label, the supporting text has no line limit and wraps to as many lines as it
        // needs.
        supportingText?.let {
            Text(
                modifier = Modifier.align(Alignment.Start)
                    .padding(bottom = MaterialDimensions.standard8),
                text = supportingText,
                style = LocalBeekeeperTypography.current.bodySmall(color = LocalBeekeeperSemanticColors.current.textLight),
            )
        }
        // Modifier order matters: the shadow comes first so it lies behind the border and
        // background, and border and background share the same rounded shape so the fill does not
        // show past the border's corners. When disabled, the field is also read-only.
        BasicTextField(
            value = valueProvider(),
            onValueChange = onValueChange,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .then(
                        other =
                            shadowColor?.let {
                                Modifier.spreadShadow(
                                    color = it,
                                    blurRadius = MaterialDimensions.standard6,
                                    offsetY = MaterialDimensions.standard2,
                                )
                            } ?: Modifier,
                    )
                    .border(
                        width = 1.dp,
                        color = borderColor,
                        shape = RoundedCornerShape(MaterialDimensions.standard4),
                    )
                    .background(
                        color = backgroundColor,
                        shape = RoundedCornerShape(MaterialDimensions.standard4),
                    )
                    .focusRequester(focusRequester),
            enabled = enabled,
            readOnly = !enabled,
            textStyle = LocalBeekeeperTypography.current.body(),
            keyboardOptions = options,
            singleLine = false,
            maxLines = maxLines,
            minLines = minLines,
            interactionSource = interactionSource,
            decorationBox =
                getDecorationBox(
                    valueProvider = valueProvider,
                    enabled = enabled,
                    interactionSource = interactionSource,
                    isError = showError,
                    placeholder = placeholderContent,
                ),
        )
        // When errorText becomes null, the content stays composed while it animates out, so
        // orEmpty keeps the Text valid by showing an empty string during that exit.
        AnimatedVisibility(visible = showError) {
            Text(
                text = errorText.orEmpty(),
                style = LocalBeekeeperTypography.current.bodySmall(color = LocalBeekeeperSemanticColors.current.error),
            )
        }
    }
}

/**
 * Returns the lambda that BasicTextField calls with its inner text field; this is a plain
 * function, so textFieldColors and valueProvider are evaluated only when the returned lambda is
 * composed. Label and icons are null and indicators transparent because ThemedTextField draws the
 * label and border itself, while the padding of 8 on all sides keeps text and placeholder inside
 * the border. It reads the value through the same provider as the field, so the placeholder
 * decision matches the shown text.
 */
private fun getDecorationBox(
    valueProvider: () -> String,
    enabled: Boolean,
    interactionSource: InteractionSource,
    isError: Boolean = false,
    placeholder: @Composable (() -> Unit)? = null,
): @Composable (innerTextField: @Composable (() -> Unit)) -> Unit =
    { innerTextField ->
        TextFieldDefaults.TextFieldDecorationBox(
            value = valueProvider(),
            innerTextField = innerTextField,
            enabled = enabled,
            singleLine = false,
            visualTransformation = VisualTransformation.None,
            interactionSource = interactionSource,
            isError = isError,
            label = null,
            placeholder = placeholder,
            leadingIcon = null,
            trailingIcon = null,
            colors = textFieldColors(),
            contentPadding = PaddingValues(all = MaterialDimensions.standard8),
        )
    }

/**
 * Maps the semantic theme colors onto Material TextFieldColors, reading defaults from
 * LocalBeekeeperSemanticColors at composition time. Several defaults derive from earlier
 * parameters, for example disabledIcon is icon with ContentAlpha.disabled applied. The indicator
 * colors default to transparent so Material draws no underline, leaving the border from
 * ThemedTextField as the only outline. The one caller in this file uses all defaults.
 */
@Stable
@Composable
private fun textFieldColors(
    text: Color = LocalBeekeeperSemanticColors.current.text,
    textDisabled: Color = LocalBeekeeperSemanticColors.current.textDisabled,
    surface: Color = LocalBeekeeperSemanticColors.current.surface,
    backgroundAction: Color = LocalBeekeeperSemanticColors.current.backgroundAction,
    error: Color = LocalBeekeeperSemanticColors.current.error,
    focusedIndicator: Color = Color.Transparent,
    unfocusedIndicator: Color = Color.Transparent,
    disabledIndicator: Color = unfocusedIndicator.copy(alpha = ContentAlpha.disabled),
    errorIndicator: Color = Color.Transparent,
    icon: Color = LocalBeekeeperSemanticColors.current.icon,
    disabledIcon: Color = icon.copy(alpha = ContentAlpha.disabled),
    errorIcon: Color = icon,
    trailingIcon: Color = LocalBeekeeperSemanticColors.current.icon,
    disabledTrailingIcon: Color = trailingIcon.copy(alpha = ContentAlpha.disabled),
    errorTrailingIcon: Color = LocalBeekeeperSemanticColors.current.icon,
    focusedLabel: Color = LocalBeekeeperSemanticColors.current.text,
    unfocusedLabel: Color = LocalBeekeeperSemanticColors.current.text,
    disabledLabel: Color = LocalBeekeeperSemanticColors.current.text,
    errorLabel: Color = LocalBeekeeperSemanticColors.current.text,
    placeholder: Color = LocalBeekeeperSemanticColors.current.textLight,
    disabledPlaceholder: Color = placeholder.copy(alpha = ContentAlpha.disabled),
): TextFieldColors =
    TextFieldDefaults.textFieldColors(
        textColor = text,
        disabledTextColor = textDisabled,
        backgroundColor = surface,
        cursorColor = backgroundAction,
        errorCursorColor = error,
        focusedIndicatorColor = focusedIndicator,
        unfocusedIndicatorColor = unfocusedIndicator,
        disabledIndicatorColor = disabledIndicator,
        errorIndicatorColor = errorIndicator,
        leadingIconColor = icon,
        disabledLeadingIconColor = disabledIcon,
        errorLeadingIconColor = errorIcon,
        trailingIconColor = trailingIcon,
        disabledTrailingIconColor = disabledTrailingIcon,
        errorTrailingIconColor = errorTrailingIcon,
        focusedLabelColor = focusedLabel,
        unfocusedLabelColor = unfocusedLabel,
        disabledLabelColor = disabledLabel,
        errorLabelColor = errorLabel,
        placeholderColor = placeholder,
        disabledPlaceholderColor = disabledPlaceholder,
    )

/**
 * Enabled field with text, label and supporting text, and no error.
 */
@Preview
@Composable
private fun ThemedTextFieldPreviewDefault() {
    BeekeeperComposePreview {
        ThemedTextField(
            valueProvider = { "This is a text" },
            onValueChange = {},
            label = "Label",
            supportingText = "Supporting Text",
            placeholder = "Placeholder",
            enabled = true,
        )
    }
}

/**
 * errorText is set and errorAfterInteractionOnly stays false, so the error line shows at once
 * without any interaction.
 */
@Preview
@Composable
private fun ThemedTextFieldPreviewError() {
    BeekeeperComposePreview {
        ThemedTextField(
            valueProvider = { "This is a text" },
            onValueChange = {},
            label = "Label",
            supportingText = "Supporting Text",
            placeholder = "Placeholder",
            errorText = "Error message",
            enabled = true,
        )
    }
}

/**
 * Disabled field with an empty value, so the placeholder is shown, and the error appears
 * immediately because deferral is off.
 */
@Preview
@Composable
private fun ThemedTextFieldPreviewDisabled() {
    BeekeeperComposePreview {
        ThemedTextField(
            valueProvider = { "" },
            onValueChange = {},
            label = "Label",
            supportingText = "Supporting Text",
            placeholder = "Placeholder",
            errorText = "Error message",
            enabled = false,
        )
    }
}

/**
 * Disabled field with text, a label and a placeholder, without supporting or error text.
 */
@Preview
@Composable
private fun ThemedTextFieldPreviewFilled() {
    BeekeeperComposePreview {
        ThemedTextField(
            valueProvider = { "This is a text" },
            onValueChange = {},
            label = "Label",
            placeholder = "Placeholder",
            enabled = false,
        )
    }
}
