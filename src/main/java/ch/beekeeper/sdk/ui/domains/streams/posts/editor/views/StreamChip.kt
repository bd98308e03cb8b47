/*
 * Renders one selected stream in the post editor as a chip whose leading content is the stream's
 * icon, loaded from its icon path. The chip's label data comes from the stream's chip property and
 * is passed unchanged to ChipComponent. Tapping the chip's icon reports the stream id through
 * onStreamRemoved, which does nothing by default.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.customviews.composable.AsyncImage
import ch.beekeeper.sdk.ui.customviews.composable.ChipComponent
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.viewmodels.PostStream

/**
 * The icon fills the chip's height, and aspectRatio(1f) makes it a square of that height. Clipping
 * and background use the same rounded shape, so the tinted backing follows the image's corners.
 * The end padding keeps a gap before the label.
 */
@Composable
@Suppress("LongMethod")
fun StreamChip(
    postStream: PostStream,
    modifier: Modifier = Modifier,
    onStreamRemoved: (streamId: Int) -> Unit = {},
) {
    // Shown while the stream icon loads and when it fails to load
    val placeholder: @Composable () -> Unit = {}
    val chip = postStream.chip

    // onIconClick passes only postStream.id, so the caller decides how to drop that stream from
    // its own state, since this composable holds none.
    ChipComponent(
        chip = chip,
        onIconClick = { onStreamRemoved(postStream.id) },
        modifier = modifier,
        leadingContent = {
            AsyncImage(
                url = postStream.iconPath,
                contentDescription = "",
                modifier = Modifier
                    .padding(end = MaterialDimensions.standard8)
                    .fillMaxHeight()
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(MaterialDimensions.standard4))
                    .background(
                        color = LocalBeekeeperSemanticColors.current.backgroundActionLowOpacity,
                        shape = RoundedCornerShape(MaterialDimensions.standard4)
                    )
                    .testTag("StreamChipIcon"),
                contentScale = ContentScale.Crop,
                placeholder = placeholder,
                failure = placeholder
            )
        }
    )
}

/**
 * Preview with the default modifier and the no-op removal callback.
 */
@Preview
@Composable
private fun StreamChipPreview() = BeekeeperComposePreview {
    StreamChip(
        postStream = PostStream(
            id = 0,
            name = "Stream",
            coverImage = "streamName"
        )
    )
}
