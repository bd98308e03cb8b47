package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * The title of one page in a [CustomPagerTabLayout]; the active page's title is bold and fully
 * opaque, the others are dimmed.
 */
class CustomPagerTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        maxLines = 1
        setActive(false)
    }

    fun setTitle(title: CharSequence) {
        text = title
    }

    fun setActive(active: Boolean) {
        setTypeface(null, if (active) Typeface.BOLD else Typeface.NORMAL)
        alpha = if (active) 1f else INACTIVE_ALPHA
    }

    companion object {
        private const val INACTIVE_ALPHA = 0.6f
    }
}
