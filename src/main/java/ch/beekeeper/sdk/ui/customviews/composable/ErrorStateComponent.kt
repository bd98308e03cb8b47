/*
 * Shows a centered error screen with an illustration, a title, a description and a reload button.
 * The state-based overload passes the wrapped error to ErrorStateComponent.buildState. It then
 * forwards that result's title, description, icon and colored-element count to the explicit
 * overload, which lays everything out. The reload callback goes only to the button, and no state
 * is kept here apart from what the previews remember.
 */
package ch.beekeeper.sdk.ui.customviews.composable

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.clients.shared.sdk.ui.theme.font.LocalBeekeeperTypography
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.composable.modern.ThemedButtonTertiary
import ch.beekeeper.sdk.ui.utils.compose.illustration
import ch.beekeeper.sdk.ui.utils.compose.localizable
import ch.beekeeper.sdk.ui.utils.localization.Localizable

import com.google.accompanist.drawablepainter.rememberDrawablePainter

import java.net.UnknownHostException

/**
 * With no arguments the state wraps a NotImplementedError, so even a bare call builds its content
 * through buildState rather than through the explicit overload's empty defaults.
 */
@Composable
public fun ErrorStateComponent(
    modifier: Modifier = Modifier,
    state: ErrorComposeState = ErrorComposeState(NotImplementedError()),
    onClick: () -> Unit = {}
) {
    // buildState runs again on every recomposition because its result is not remembered. Any
    // change to state.error is therefore picked up on the next pass.
    val localizableData = ErrorStateComponent.buildState(state.error)

    ErrorStateComponent(
        modifier,
        localizableData.title,
        localizableData.description,
        localizableData.iconRes,
        localizableData.numberOfColoredElements,
        onClick
    )
}

/**
 * Callers that already hold Localizable texts and an icon use this overload directly. With its
 * defaults it shows the illustration_oops drawable with one colored element and empty texts.
 */
@Composable
public fun ErrorStateComponent(
    modifier: Modifier = Modifier,
    titleLocalizable: Localizable = Localizable.EMPTY,
    descriptionLocalizable: Localizable = Localizable.EMPTY,
    @DrawableRes iconRes: Int = R.drawable.illustration_oops,
    numberOfColoredElements: Int = 1,
    onClick: () -> Unit = {}
) {
    // fillMaxSize combined with Arrangement.Center keeps the whole group vertically centered
    // however tall the parent is. The standard24 side padding keeps the centered text off the
    // screen edges.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = MaterialDimensions.standard24),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The drawable is tinted with the theme's backgroundAction color before painting.
        // numberOfColoredElements is passed unchanged to illustration, and the image spans the
        // full width but is fixed at 159dp tall.
        Image(
            painter = rememberDrawablePainter(
                iconRes.illustration(
                    themeColor = LocalBeekeeperSemanticColors.current.backgroundAction,
                    numberOfColoredElements = numberOfColoredElements
                )
            ),
            contentDescription = "Image illustration for error state",
            modifier = Modifier
                .fillMaxWidth()
                .height(159.dp),
        )

        // The title gets a standard24 gap below the image and is center-aligned across the full
        // width.
        Text(
            text = titleLocalizable.localizable(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialDimensions.standard24),
            style = LocalBeekeeperTypography.current.heading3(),
            color = LocalBeekeeperSemanticColors.current.textBody,
            textAlign = TextAlign.Center,
        )

        // The smaller standard8 gap keeps the description visually grouped with the title above
        // it.
        Text(
            text = descriptionLocalizable.localizable(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialDimensions.standard8),
            style = LocalBeekeeperTypography.current.body(),
            color = LocalBeekeeperSemanticColors.current.textSecondary,
            textAlign = TextAlign.Center,
        )

        // The label comes from R.string.btn_reload whatever the error is, so only the texts and
        // the illustration vary between errors.
        ThemedButtonTertiary(
            text = stringResource(id = R.string.btn_reload),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = MaterialDimensions.standard24),
            iconResource = R.drawable.ic_modern_refresh,
            iconColor = LocalBeekeeperSemanticColors.current.iconSecondary,
            onClick = onClick,
        )
    }
}

/**
 * Previews the all-defaults path, in which the NotImplementedError state is mapped by buildState.
 */
@BeekeeperPreviews
@Composable
private fun ErrorStateComponentDefaultPreview() {
    BeekeeperComposePreview {
        ErrorStateComponent()
    }
}

@BeekeeperPreviews
@Composable
private fun ErrorStateComponentNoInternetPreview() {
    BeekeeperComposePreview {
        // Builds its content from an UnknownHostException so the preview shows what buildState
        // produces for that error.
        val localizableData = ErrorStateComponent.buildState(UnknownHostException())

        // This preview can be interactable.
        var title by remember { mutableStateOf(localizableData.title) }
        var description by remember { mutableStateOf(localizableData.description) }
        // mutableIntStateOf holds the Int values without boxing them, unlike the mutableStateOf
        // used for the texts.
        var iconRes by remember { mutableIntStateOf(localizableData.iconRes) }
        var numberOfColoredElements by remember { mutableIntStateOf(localizableData.numberOfColoredElements) }

        // Pressing reload writes the values from localizableData back into the remembered state,
        // which resets the preview in interactive mode.
        ErrorStateComponent(
            titleLocalizable = title,
            descriptionLocalizable = description,
            iconRes = iconRes,
            numberOfColoredElements = numberOfColoredElements,
            onClick = {
            title = localizableData.title
            description = localizableData.description
            iconRes = localizableData.iconRes
            numberOfColoredElements = localizableData.numberOfColoredElements
        })
    }
}
