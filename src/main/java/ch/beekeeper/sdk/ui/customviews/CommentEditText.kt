package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import ch.beekeeper.sdk.ui.R

/**
 * The comment input below a post: a mention input with a button at its end to attach a picture,
 * shown while [setImageSelectorButtonVisibility] allows it.
 */
class CommentEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : StreamMentionEditText(context, attrs) {

    private val imageSelectorIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_modern_camera)?.mutate()

    private var onImageSelectorListener: (() -> Unit)? = null

    private var isImageSelectorVisible = false

    fun setOnImageSelectorListener(listener: () -> Unit) {
        onImageSelectorListener = listener
    }

    fun setImageSelectorButtonVisibility(visible: Boolean) {
        isImageSelectorVisible = visible
        imageSelectorIcon?.setTint(colors.link)
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, if (visible) imageSelectorIcon else null, null)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = imageSelectorIcon
        if (isImageSelectorVisible && icon != null && event.action == MotionEvent.ACTION_UP) {
            val iconStart = if (layoutDirection == LAYOUT_DIRECTION_RTL) {
                paddingStart + icon.intrinsicWidth
            } else {
                width - paddingEnd - icon.intrinsicWidth
            }
            val onIcon = if (layoutDirection == LAYOUT_DIRECTION_RTL) event.x <= iconStart else event.x >= iconStart
            if (onIcon) {
                onImageSelectorListener?.invoke()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
