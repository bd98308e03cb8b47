package ch.beekeeper.sdk.core.utils.glide

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition
import com.bumptech.glide.request.transition.NoTransition
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.TransitionFactory

/**
 * Fades an image in over its placeholder. Images from the memory cache (e.g. when a list item is
 * bound again) appear at once, unless [crossFadeOnEachReload].
 */
class CrossFadeTransitionFactory(
    private val crossFadeOnEachReload: Boolean,
    private val durationMillis: Int = DEFAULT_DURATION_MILLIS,
) : TransitionFactory<Drawable> {

    override fun build(dataSource: DataSource, isFirstResource: Boolean): Transition<Drawable> =
        if (dataSource == DataSource.MEMORY_CACHE && !crossFadeOnEachReload) {
            NoTransition.get()
        } else {
            DrawableCrossFadeTransition(durationMillis, true)
        }

    private companion object {
        const val DEFAULT_DURATION_MILLIS = 300
    }
}
