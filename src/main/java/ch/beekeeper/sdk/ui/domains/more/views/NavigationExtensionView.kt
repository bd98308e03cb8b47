package ch.beekeeper.sdk.ui.domains.more.views

import android.content.Context
import android.content.res.ColorStateList
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.ImageViewCompat

import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent

import com.bumptech.glide.RequestManager

import javax.inject.Inject

/**
 * One link of the tenant in the "More" tab: its icon from the web and its title. With the
 * tenant's brand styling the icon keeps its own colours, otherwise it takes the colour of the
 * text like the app's own entries.
 */
class NavigationExtensionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    @Inject
    lateinit var featureFlags: FeatureFlags

    private val iconView = ImageView(context)
    private val titleView = TextView(context)

    init {
        context.provideUIComponent().inject(this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = resources.getDimensionPixelSize(R.dimen.more_item_padding)
        setPadding(padding, padding, padding, padding)
        val iconSize = resources.getDimensionPixelSize(R.dimen.more_item_icon_size)
        addView(iconView, LayoutParams(iconSize, iconSize).apply { marginEnd = padding })
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_TEXT_SIZE_SP)
        titleView.maxLines = 1
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun bind(title: CharSequence, icon: Uri, glide: RequestManager) {
        titleView.text = title
        ImageViewCompat.setImageTintList(
            iconView,
            if (featureFlags.isBrandStylingEnabled) null else ColorStateList.valueOf(titleView.currentTextColor),
        )
        glide.load(icon).into(iconView)
    }

    private companion object {
        const val TITLE_TEXT_SIZE_SP = 16f
    }
}
