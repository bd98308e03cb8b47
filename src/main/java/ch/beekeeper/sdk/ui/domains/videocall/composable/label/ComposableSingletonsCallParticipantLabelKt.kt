@file:Suppress("ktlint")

package ch.beekeeper.sdk.ui.domains.videocall.composable.label

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import io.getstream.video.android.compose.theme.VideoTheme

// The bodies of these lambdas live in the matching generated lambda classes.
internal val lambda1375340599: @Composable RowScope.() -> Unit = {
    `ComposableSingletons$CallParticipantLabelKt$lambda$1375340599$1`.INSTANCE.invoke(this, currentComposer, 0)
}
internal val lambdaNeg1408338346: @Composable () -> Unit = {
    `ComposableSingletons$CallParticipantLabelKt$1`.INSTANCE.invoke(currentComposer, 0)
}
/**
 * Content runs inside VideoTheme so that Stream video components and any VideoTheme lookups inside
 * it resolve to a provided theme. The other VideoTheme wrappers in this file follow the same
 * pattern.
 */
internal val lambda250673018: @Composable () -> Unit = {
    VideoTheme(content = lambdaNeg1408338346)
}
/**
 * The RowScope receiver is passed on as this, so the body can use row modifiers such as weight.
 */
internal val lambdaNeg300805369: @Composable RowScope.() -> Unit = {
    `ComposableSingletons$CallParticipantLabelKt$4`.INSTANCE.invoke(this, currentComposer, 0)
}
internal val lambda1046470374: @Composable () -> Unit = {
    `ComposableSingletons$CallParticipantLabelKt$lambda$1046470374$1`.INSTANCE.invoke(currentComposer, 0)
}
internal val lambda556241162: @Composable () -> Unit = {
    VideoTheme(content = lambda1046470374)
}
internal val lambdaNeg1990297444: @Composable RowScope.() -> Unit = {
    `ComposableSingletons$CallParticipantLabelKt$3`.INSTANCE.invoke(this, currentComposer, 0)
}
internal val lambdaNeg1768018851: @Composable () -> Unit = {
    `ComposableSingletons$CallParticipantLabelKt$2`.INSTANCE.invoke(currentComposer, 0)
}
internal val lambda997300153: @Composable () -> Unit = {
    VideoTheme(content = lambdaNeg1768018851)
}
