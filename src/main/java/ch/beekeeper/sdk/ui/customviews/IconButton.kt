package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import javax.inject.Inject

/**
 * A row acting as a button: an icon, a main text and an optional text below it (e.g. "Muted
 * until ..."). Icon and main text take the attributes android:src and android:text.
 */
open class IconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    @Inject
    lateinit var userSession: UserSession

    protected val iconView = ImageView(context)
    protected val mainTextView = TextView(context)
    private val subtextView = TextView(context).apply { visibility = GONE }

    init {
        provideUIComponent(context).inject(this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        isFocusable = true
        val padding = (PADDING_DP * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)

        addView(iconView, LayoutParams((ICON_SIZE_DP * resources.displayMetrics.density).toInt(), LayoutParams.WRAP_CONTENT))
        val texts = LinearLayout(context).apply {
            orientation = VERTICAL
            addView(mainTextView)
            addView(subtextView)
        }
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = padding })

        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.src, android.R.attr.text)).apply {
            getResourceId(0, 0).takeIf { it != 0 }?.let { setIcon(it) }
            getText(1)?.let { setMainText(it) }
            recycle()
        }
    }

    fun setIcon(@DrawableRes icon: Int) {
        iconView.setImageResource(icon)
    }

    fun setIconColor(@ColorInt color: Int) {
        iconView.setColorFilter(color)
    }

    fun setMainText(@StringRes text: Int) = setMainText(context.getText(text))

    fun setMainText(text: CharSequence?) {
        mainTextView.text = text
    }

    fun setMainText(text: Localizable?) = setMainText(text?.localize(context))

    fun setMainTextColor(@ColorInt color: Int) {
        mainTextView.setTextColor(color)
    }

    /**
     * The text below the main text; null or empty hides it.
     */
    fun setSubtext(text: CharSequence?) {
        subtextView.text = text
        subtextView.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }

    fun setSubtext(text: Localizable?) = setSubtext(text?.localize(context))

    companion object {
        private const val PADDING_DP = 16
        private const val ICON_SIZE_DP = 24
    }
}
