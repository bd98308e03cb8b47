package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import ch.beekeeper.sdk.ui.R

/**
 * Button that changes the color depending on whether or not the post is liked.
 * Defaults to no like/unlike.
 * Call [setLiked] to set the state.
 *
 * Extending [CircularButton]
 */
class PostLikeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CircularButton(context, attrs, defStyleAttr) {
    /**
     * Null means no state has been set yet; isLiked() reports null as not liked.
     */
    private var liked: Boolean? = null

    fun isLiked(): Boolean {
        return liked == true
    }

    init {
        iconResource = R.drawable.ic_thumb_up_filled
        updateContentDescription()
    }

    fun setLiked(value: Boolean) {
        if (value == liked) {
            return
        }

        // Animate only when moving from a known state, so the first value after construction or
        // reset() appears without animation.
        animateOnColorChange = liked != null
        liked = value
        updateContentDescription()

        if (visibility == VISIBLE) {
            colorMode = if (liked == true) ColorMode.TENANT else ColorMode.LIGHT
        }
    }

    /**
     * After this, the next setLiked() always applies, even with the previous value.
     */
    fun reset() {
        liked = null
    }

    private fun updateContentDescription() {
        val contentDescription =
            context.getString(if (isLiked()) R.string.btn_like else R.string.btn_unlike)
        this@PostLikeButton.updateContentDescription(contentDescription)
    }
}
