package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Menu
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.ActionMenuView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.children
import androidx.appcompat.widget.Toolbar as AppCompatToolbar

/**
 * The app's toolbar: keeps its title, subtitle and icon colours so that they survive menu
 * changes, and lets subclasses replace the title area with a layout of their own
 * ([setContentView], [setTitleClickListener]).
 */
open class Toolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatToolbar(context, attrs) {

    @ColorInt
    var titleColor: Int = currentTextColor(attrs)
        private set

    @ColorInt
    var subtitleColor: Int = titleColor
        private set

    @ColorInt
    var iconColor: Int = titleColor
        private set

    /**
     * False while the base class constructor runs (it may set the navigation icon before the
     * colours above exist).
     */
    private var colorsReady = false

    init {
        colorsReady = true
    }

    fun setTitleColor(@ColorInt color: Int) {
        titleColor = color
        updateColors()
    }

    fun setSubtitleColor(@ColorInt color: Int) {
        subtitleColor = color
        updateColors()
    }

    fun setIconColor(@ColorInt color: Int) {
        iconColor = color
        updateColors()
    }

    /**
     * Applies the kept colours to the title, subtitle, navigation and menu icons.
     */
    protected open fun updateColors() {
        setTitleTextColor(titleColor)
        setSubtitleTextColor(subtitleColor)
        updateMenuIconColors(iconColor)
    }

    protected fun updateMenuIconColors(@ColorInt color: Int) {
        navigationIcon = navigationIcon?.tinted(color)
        overflowIcon = overflowIcon?.tinted(color)
        tintMenuIcons(menu, color)
        getMenuIconViews().forEach { it.setColorFilter(color, PorterDuff.Mode.SRC_IN) }
    }

    /**
     * The image views among the toolbar's action views (e.g. custom menu entries).
     */
    protected open fun getMenuIconViews(): List<ImageView> =
        children.filterIsInstance<ActionMenuView>()
            .flatMap { it.children }
            .filterIsInstance<ImageView>()
            .toList()

    /**
     * Replaces the title area with [layoutRes]; the subclass binds its views from it.
     */
    protected fun setContentView(@LayoutRes layoutRes: Int) {
        LayoutInflater.from(context).inflate(layoutRes, this, true)
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Called when the title area is tapped; the plain toolbar passes taps on the title text on.
     */
    open fun setTitleClickListener(listener: () -> Unit) {
        setOnClickListener { listener() }
    }

    override fun setNavigationIcon(icon: Drawable?) {
        super.setNavigationIcon(if (colorsReady) icon?.tinted(iconColor) else icon)
    }

    private fun currentTextColor(attrs: AttributeSet?): Int {
        val typedArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textColorPrimary))
        return try {
            typedArray.getColor(0, DEFAULT_COLOR)
        } finally {
            typedArray.recycle()
        }
    }

    companion object {

        private const val DEFAULT_COLOR = 0xFF000000.toInt()

        /**
         * Tints the icons of every entry of [menu], so they match the toolbar.
         */
        fun tintMenuIcons(menu: Menu, @ColorInt color: Int) {
            for (index in 0 until menu.size()) {
                val item = menu.getItem(index)
                item.icon = item.icon?.tinted(color)
            }
        }

        private fun Drawable.tinted(@ColorInt color: Int): Drawable =
            DrawableCompat.wrap(mutate()).also { it.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN) }
    }
}
