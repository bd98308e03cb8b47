package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import javax.inject.Inject

/**
 * An illustrated message (empty or error state): a picture in the tenant's colour, a title and an
 * explanation below it, centred.
 */
class Illustration @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    @Inject
    lateinit var colors: BeekeeperColors

    private val imageView = ImageView(context).apply { adjustViewBounds = true }
    private val titleView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_TEXT_SIZE_SP)
    }
    private val subtitleView = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        provideUIComponent(context).inject(this)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(imageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Shows [icon] with its first [numberOfColoredElements] coloured paths in the tenant's colour
     * (see [Vector]).
     */
    fun setIconWithColor(@DrawableRes icon: Int, numberOfColoredElements: Int = DEFAULT_COLORED_ELEMENTS) {
        imageView.setImageDrawable(Vector.getVectorDrawable(context, icon, colors.link, numberOfColoredElements))
    }

    fun setTitle(@StringRes title: Int) = setTitle(context.getString(title))

    fun setTitle(title: CharSequence?) {
        titleView.text = title
        titleView.visibility = if (title.isNullOrEmpty()) GONE else VISIBLE
    }

    fun setTitle(title: Localizable?) = setTitle(title?.localize(context))

    fun setSubtitle(@StringRes subtitle: Int) = setSubtitle(context.getString(subtitle))

    fun setSubtitle(subtitle: CharSequence?) {
        subtitleView.text = subtitle
        subtitleView.visibility = if (subtitle.isNullOrEmpty()) GONE else VISIBLE
    }

    fun setSubtitle(subtitle: Localizable?) = setSubtitle(subtitle?.localize(context))

    companion object {
        private const val DEFAULT_COLORED_ELEMENTS = 1
        private const val TITLE_TEXT_SIZE_SP = 18f
    }
}
