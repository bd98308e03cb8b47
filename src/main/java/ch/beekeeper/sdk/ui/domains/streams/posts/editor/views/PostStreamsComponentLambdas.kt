/*
 * Holds a composable lambda that renders PostStreamsComponent with three fixed PostStream entries,
 * ids 0 to 2. Only the first entry is given true as its fourth argument.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.views

import androidx.compose.runtime.Composable

import ch.beekeeper.sdk.ui.domains.streams.posts.editor.viewmodels.PostStream

import com.google.common.collect.ImmutableList

internal object `ComposableSingletons$PostStreamsComponentKt` {
    internal val `lambda$686281033`: @Composable () -> Unit = {
        PostStreamsComponent(
            PostChips(
                ImmutableList.of(
                    PostStream(0, "Filter 1", null, true),
                    PostStream(1, "Filter 2", null, false),
                    PostStream(2, "Filter 3", null, false)
                )
            )
        )
    }
}
