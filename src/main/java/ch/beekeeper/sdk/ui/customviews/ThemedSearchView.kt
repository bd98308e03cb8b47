/*
 * Injects the tenant and toolbar colour sources, then recolours the inner views of the appcompat
 * SearchView, which it finds by their appcompat ids. The constructor applies the colours once, and
 * each later call to applyColors reads both colour sources again.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.graphics.toArgb
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.color.ToolbarColors
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject

/**
 * A search field for toolbars: text, hint and icons take the toolbar's colours, the cursor the
 * tenant's colour.
 */
class ThemedSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SearchView(context, attrs) {

    @Inject
    lateinit var colors: BeekeeperColors

    @Inject
    lateinit var toolbarColors: ToolbarColors

    init {
        // Injection must come before applyColors, because applyColors reads the lateinit colour
        // fields.
        provideUIComponent(context).inject(this)
        applyColors()
    }

    fun applyColors() {
        val textColor = toolbarColors.toolbarTextColor.toArgb()
        // The safe call skips the text field if the inflated SearchView layout has no view with
        // this id.
        findViewById<EditText>(androidx.appcompat.R.id.search_src_text)?.apply {
            setTextColor(textColor)
            setHintTextColor(toolbarColors.toolbarSubtitleColor.toArgb())
            // Sets the background colour of selected text, which is the tenant's link colour at
            // low opacity.
            highlightColor = colors.linkLowOpacity
        }
        val iconColor = toolbarColors.toolbarIconColor.toArgb()
        // Tints the search, close and magnifier icons, and skips any id that has no view.
        listOf(
            androidx.appcompat.R.id.search_button,
            androidx.appcompat.R.id.search_close_btn,
            androidx.appcompat.R.id.search_mag_icon,
        ).forEach { id -> findViewById<ImageView>(id)?.setColorFilter(iconColor) }
    }
}
