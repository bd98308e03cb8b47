package ch.beekeeper.sdk.ui.domains.more.views

import android.content.Context
import android.content.res.ColorStateList
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout

import androidx.core.widget.ImageViewCompat

import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.IconButton
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent

import com.bumptech.glide.RequestManager

import javax.inject.Inject

/**
 * One link of the tenant in the "More" tab, an [IconButton] with its icon from the web and its
 * title as main text. With the tenant's brand styling the icon keeps its own colours, otherwise it
 * takes the colour of the text like the app's own entries.
 */
class NavigationExtensionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : IconButton(context, attrs) {

    @Inject
    lateinit var featureFlags: FeatureFlags

    init {
        context.provideUIComponent().inject(this)
        // IconButton has laid out the icon and the texts: only the sizes of the "More" tab differ.
        val padding = resources.getDimensionPixelSize(R.dimen.more_item_padding)
        setPadding(padding, padding, padding, padding)
        val iconSize = resources.getDimensionPixelSize(R.dimen.more_item_icon_size)
        iconView.layoutParams = LinearLayout.LayoutParams(iconSize, iconSize)
        mainTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_TEXT_SIZE_SP)
        mainTextView.maxLines = 1
    }

    fun bind(title: CharSequence, icon: Uri, glide: RequestManager) {
        setMainText(title)
        ImageViewCompat.setImageTintList(
            iconView,
            if (featureFlags.isBrandStylingEnabled) null else ColorStateList.valueOf(mainTextView.currentTextColor),
        )
        glide.load(icon).into(iconView)
    }

    private companion object {
        const val TITLE_TEXT_SIZE_SP = 16f
    }
}
