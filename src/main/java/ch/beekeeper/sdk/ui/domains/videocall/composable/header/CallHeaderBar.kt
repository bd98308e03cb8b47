/*
 * Draws the top bar of a video call screen, with the call name above a status caption.
 * CallHeaderBar watches the call's ringing state and elapsed duration, turns them into caption
 * text, and passes that text and the name lambda to the private HeaderBar, which only lays out the
 * two lines. The previews call HeaderBar directly with fixed text, so they need no live call.
 */
package ch.beekeeper.sdk.ui.domains.videocall.composable.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.clients.shared.sdk.ui.theme.font.LocalBeekeeperTypography
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.compose.localizable
import ch.beekeeper.sdk.ui.utils.localization.DurationLocalizable

import io.getstream.video.android.core.Call
import io.getstream.video.android.core.RingingState

@Composable
fun CallHeaderBar(
    call: Call,
    callName: () -> String,
    isGroupCall: () -> Boolean,
    modifier: Modifier = Modifier,
) {
    // Both flows are collected with lifecycle awareness, so the bar recomposes on each ringing or
    // duration change only while its owner is at least started.
    val ringingState: RingingState? by call.state.ringingState.collectAsStateWithLifecycle()
    val duration: kotlin.time.Duration? by call.state.duration.collectAsStateWithLifecycle()
    val headerText = when (ringingState) {
        is RingingState.Outgoing -> {
            // isGroupCall is invoked only while ringing is outgoing, and it picks the group or the
            // one-to-one calling label.
            val resId = if (isGroupCall()) R.string.lable_calling_group
            else R.string.label_calling
            stringResource(id = resId)
        }
        else -> {
            // For any other ringing state, including null, the caption is the formatted duration,
            // but only if it is above zero; a null, zero or negative duration yields null.
            duration?.takeIf { it.isPositive() }?.let { DurationLocalizable(it).localizable() }
        }
    }
    // A null caption becomes an empty string, because HeaderBar takes a non-null caption.
    HeaderBar(headerText ?: "", callName, modifier)
}

@Composable
private fun HeaderBar(
    caption: String,
    callName: () -> String?,
    modifier: Modifier = Modifier
) {
    // The background is added before statusBarsPadding, so the black-to-transparent gradient also
    // covers the status bar area, while the text starts below it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        Color.Black,
                        Color.Transparent
                    )
                )
            )
            .statusBarsPadding()
            .padding(horizontal = MaterialDimensions.standard16, vertical = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Shared shadow keeps both lines readable over the video
        val shadow = Shadow(
            color = Color.Black,
            offset = Offset(0f, 2f),
            blurRadius = 4f
        )
        // The name is read from the lambda here and kept to one line with an ellipsis; a null
        // result shows as empty text.
        Text(
            text = callName() ?: "",
            style = LocalBeekeeperTypography.current.heading5(shadow = shadow),
            color = LocalBeekeeperSemanticColors.current.textInvert,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // The caption sets no overflow, so text longer than one line is clipped at the edge rather
        // than ellipsized.
        Text(
            text = caption,
            style = LocalBeekeeperTypography.current.bodyExtraSmall(shadow = shadow),
            color = LocalBeekeeperSemanticColors.current.textInvert,
            maxLines = 1,
        )
    }
}

@Preview
@Composable
private fun HeaderBarPreview() {
    BeekeeperComposePreview {
        HeaderBar(
            caption = "Video call: 00:05",
            callName = { "Video Call Name" },
            modifier = Modifier.padding(16.dp)
        )
    }
}

/**
 * Shows a name far wider than the bar, to check the single-line ellipsis.
 */
@Preview
@Composable
private fun HeaderBarPreviewWithLongName() {
    BeekeeperComposePreview {
        HeaderBar(
            caption = "Video call: 00:05",
            callName = { "This is very very very very very very very very very long call name" },
            modifier = Modifier.padding(16.dp)
        )
    }
}
