/*
 * Holds four composable lambdas for the call avatar. Two draw CallAvatar with no user: one gets a
 * video check that returns false, the other one that returns true. The other two wrap each of
 * those in VideoTheme. Each field is built once with composableLambdaInstance and a fixed key, so
 * every caller gets the same object. Each body runs its work between optional trace start and end
 * markers, and skips to the group end when the changed flags say nothing changed and the composer
 * is skipping. The themed lambdas read the unthemed fields only when they run, not when they are
 * built.
 */
package ch.beekeeper.sdk.ui.domains.videocall.composable.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.getstream.video.android.compose.theme.VideoTheme

/**
 * Singleton holder: the four fields are created once, when the object is first accessed, and then
 * shared.
 */
object `ComposableSingletons$CallAvatarKt` {

    /**
     * Avatar with no user whose video check always returns false. The body runs unless both
     * conditions hold: the low two bits of changed equal 2, and the composer is skipping. For
     * example, changed = 2 while skipping jumps to the group end; changed = 0 or 1 always runs the
     * body.
     */
    internal val `lambda$-676628095`: @Composable () -> Unit = composableLambdaInstance(
        key = -676628095,
        tracked = false,
        block = { composer: Composer, changed: Int ->
            if ((changed and 0x3) != 0x2 || !composer.skipping) {
                // Trace markers are only emitted while a system trace is being recorded, so normal
                // runs pay only for this check.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -676628095,
                        changed,
                        -0x1,
                        "ch.beekeeper.sdk.ui.domains.videocall.composable.content.ComposableSingletons\$CallAvatarKt.lambda\$-676628095.<anonymous> (CallAvatar.kt:73)",
                    )
                }

                // Remembered so the same callback instance survives recompositions
                composer.startReplaceGroup(1849434622)
                // On the first composition of this group the slot holds Composer.Empty. Later
                // passes return the lambda stored on that first pass.
                var hasVideo = composer.rememberedValue()
                // Only an empty slot gets a new lambda. Storing it means later recompositions pass
                // CallAvatar an equal, identical function, so CallAvatar's own skip checks can
                // hold.
                if (hasVideo === Composer.Empty) {
                    hasVideo = { false }
                    composer.updateRememberedValue(hasVideo)
                }
                composer.endReplaceGroup()

                // The slot value is typed Any?, so it is cast back to the function type of the
                // lambda stored above.
                @Suppress("UNCHECKED_CAST")
                CallAvatar(
                    user = null,
                    hasVideo = hasVideo as () -> Boolean,
                )

                // Closes the trace section opened at the start. The check is repeated because
                // tracing can start or stop while the body runs.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else composer.skipToGroupEnd()
        },
    ) as @Composable () -> Unit

    /**
     * Same as the first avatar lambda, except that the remembered video check always returns true.
     */
    internal val `lambda$1324497386`: @Composable () -> Unit = composableLambdaInstance(
        key = 1324497386,
        tracked = false,
        block = { composer: Composer, changed: Int ->
            if ((changed and 0x3) != 0x2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1324497386,
                        changed,
                        -0x1,
                        "ch.beekeeper.sdk.ui.domains.videocall.composable.content.ComposableSingletons\$CallAvatarKt.lambda\$1324497386.<anonymous> (CallAvatar.kt:86)",
                    )
                }

                // Remembered so the same callback instance survives recompositions
                composer.startReplaceGroup(1849434622)
                // Separate slot from the first lambda's, so each avatar keeps its own video check.
                var hasVideo = composer.rememberedValue()
                if (hasVideo === Composer.Empty) {
                    hasVideo = { true }
                    composer.updateRememberedValue(hasVideo)
                }
                composer.endReplaceGroup()

                @Suppress("UNCHECKED_CAST")
                CallAvatar(
                    user = null,
                    hasVideo = hasVideo as () -> Boolean,
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else composer.skipToGroupEnd()
        },
    ) as @Composable () -> Unit

    /**
     * Draws the no-video avatar inside VideoTheme, so CallAvatar picks up the theme's values. It
     * passes the shared field rather than a new lambda.
     */
    internal val `lambda$-1918583899`: @Composable () -> Unit = composableLambdaInstance(
        key = -1918583899,
        tracked = false,
        block = { composer: Composer, changed: Int ->
            if ((changed and 0x3) != 0x2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1918583899,
                        changed,
                        -0x1,
                        "ch.beekeeper.sdk.ui.domains.videocall.composable.content.ComposableSingletons\$CallAvatarKt.lambda\$-1918583899.<anonymous> (CallAvatar.kt:72)",
                    )
                }

                // The content is read from the object when this body runs, so the object must be
                // initialized. Referencing it through the object here triggers that
                // initialization.
                VideoTheme(
                    content = `ComposableSingletons$CallAvatarKt`.`lambda$-676628095`,
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else composer.skipToGroupEnd()
        },
    ) as @Composable () -> Unit

    /**
     * Themed counterpart of the video-enabled avatar.
     */
    internal val `lambda$1239461446`: @Composable () -> Unit = composableLambdaInstance(
        key = 1239461446,
        tracked = false,
        block = { composer: Composer, changed: Int ->
            if ((changed and 0x3) != 0x2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1239461446,
                        changed,
                        -0x1,
                        "ch.beekeeper.sdk.ui.domains.videocall.composable.content.ComposableSingletons\$CallAvatarKt.lambda\$1239461446.<anonymous> (CallAvatar.kt:85)",
                    )
                }

                // Passing the singleton field keeps the content argument the same object across
                // recompositions.
                VideoTheme(
                    content = `ComposableSingletons$CallAvatarKt`.`lambda$1324497386`,
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else composer.skipToGroupEnd()
        },
    ) as @Composable () -> Unit
}
