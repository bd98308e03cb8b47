/*
 * Renders the picture-in-picture view of a call and puts the host activity into PiP mode. The
 * composable shows a remote participant's screen share at 16:9 when one exists. Otherwise it picks
 * one participant: the other person in a two-person call, then a remote active or dominant
 * speaker, then the local user. It draws that participant's video over their avatar, with a name
 * label and a muted-microphone indicator. enterPictureInPicture applies the same
 * remote-screen-share test when it chooses the window's aspect ratio.
 */
package ch.beekeeper.sdk.ui.domains.videocall.composable.pip

import android.app.PictureInPictureParams
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.util.Rational
import androidx.annotation.RequiresApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.clients.shared.sdk.ui.theme.font.LocalBeekeeperTypography
import ch.beekeeper.sdk.ui.domains.videocall.composable.content.CallAvatar
import ch.beekeeper.sdk.ui.domains.videocall.composable.label.CallParticipantLabel
import ch.beekeeper.sdk.ui.domains.videocall.composable.label.BeekeeperMicrophoneOffIndicator
import ch.beekeeper.sdk.ui.utils.extensions.findActivity
import io.getstream.video.android.compose.ui.components.call.renderer.ParticipantVideo
import io.getstream.video.android.compose.ui.components.call.renderer.RegularVideoRendererStyle
import io.getstream.video.android.compose.ui.components.video.VideoRenderer
import io.getstream.video.android.core.Call

@Composable
internal fun CallPictureInPictureContent(
    call: Call,
    callName: () -> String?
) {
    val screenSharingSession by call.state.screenSharingSession.collectAsStateWithLifecycle()

    // The video flow is collected only while a share session exists; with no session, videoState
    // is null.
    val videoState = screenSharingSession
        ?.participant
        ?.video
        ?.collectAsStateWithLifecycle()

    // Copying into a local val lets the null check smart-cast, which a delegated property cannot
    // do.
    val session = screenSharingSession
    // A share by the local user falls through to the participant view, so the user's own screen is
    // never mirrored back into PiP.
    if (session != null && !session.participant.isLocal) {
        VideoRenderer(
            modifier = Modifier.aspectRatio(16f / 9f),
            call = call,
            video = videoState?.value
        )
    } else {

        val me by call.state.me.collectAsStateWithLifecycle()
        // The derivedStateOf blocks below read these delegated states, so they recompute when the
        // lists change even though their remember calls have no keys.
        val participants by call.state.participants.collectAsStateWithLifecycle()

        // In a one-to-one call, show the other participant
        val remoteParticipant by remember { derivedStateOf { participants.takeIf { list -> list.size == 2 }?.firstOrNull { !it.isLocal } } }

        val activeSpeakers by call.state.activeSpeakers.collectAsStateWithLifecycle()
        val dominantSpeaker by call.state.dominantSpeaker.collectAsStateWithLifecycle()

        // Takes the first remote active speaker, else the dominant speaker if remote; if only the
        // local user is speaking, this is null.
        val speakerParticipant by remember {
            derivedStateOf {
                activeSpeakers.firstOrNull { !it.isLocal } ?: dominantSpeaker?.takeIf { !it.isLocal }
            }
        }

        // Example: in a three-person call the size check fails, so a remote speaker is used; if no
        // remote participant is speaking, the local user is shown.
        val participant = remoteParticipant ?: speakerParticipant ?: me

        // The local participant can still be null, and then nothing is drawn.
        if (participant == null) return

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The avatar is the Box's first child, so it sits beneath the video and stays visible
            // when no frame is drawn, because videoFallbackContent is empty.
            val image by participant.image.collectAsStateWithLifecycle()
            CallAvatar(
                imageUrl = image,
                isGroupCall = { false },
                size = MaterialDimensions.standard64,
                iconSize = 30.dp,
                wavesEnabled = { false },
            )

            ParticipantVideo(
                modifier = Modifier.fillMaxSize(),
                call = call,
                participant = participant,
                style = RegularVideoRendererStyle(
                    isShowingReactions = false,
                    isShowingConnectionQualityIndicator = false,
                    labelPosition = Alignment.BottomStart,
                ),
                labelContent = {
                    CallParticipantLabel(
                        displayName = callName() ?: "",
                        style = LocalBeekeeperTypography.current.bodyExtraSmall(),
                        soundIndicatorContent = {
                            val microphoneEnabled by call.microphone.isEnabled.collectAsState()

                            if (!microphoneEnabled) {
                                BeekeeperMicrophoneOffIndicator(
                                    modifier = Modifier
                                        .align(Alignment.CenterVertically)
                                        .padding(
                                            top = MaterialDimensions.standard4,
                                            end = MaterialDimensions.standard8,
                                            bottom = MaterialDimensions.standard4,
                                        )
                                )
                            }
                        }
                    )
                },
                videoFallbackContent = {},
                reactionContent = {},
                actionsContent = { _, _, _ -> },
            )
        }
    }
}

/**
 * Enters PiP mode, using a portrait aspect ratio in portrait orientation unless a remote participant is screen sharing.
 */
@RequiresApi(Build.VERSION_CODES.O)
internal fun enterPictureInPicture(context: Context, call: Call) {
    // On devices without the PiP feature, the function does nothing.
    if (context.packageManager.hasSystemFeature(
            PackageManager.FEATURE_PICTURE_IN_PICTURE
        )
    ) {
        val isPortrait =
            context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        // The `!= false` is true when there is no share (null) or a local share; only a remote
        // share gives false. So portrait with no share gives 9:16, portrait with a remote share
        // gives 16:9, and landscape always gives 16:9.
        val shouldUseAspectRatio9x16 =
            isPortrait && call.state.screenSharingSession.value?.participant?.isLocal != false

        val params = PictureInPictureParams.Builder().setAspectRatio(
            if (shouldUseAspectRatio9x16) Rational(9, 16) else Rational(16, 9)
        ).apply {
            // From API 31, the system can enter PiP on its own when the activity goes to the
            // background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                setAutoEnterEnabled(true)
            }

            // The title and seamless resizing are only set from API 33.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                setTitle("Video Player")
                setSeamlessResizeEnabled(true)
            }
        }

        // If the context has no activity, the request is dropped silently.
        context.findActivity()?.enterPictureInPictureMode(params.build())
    }
}
