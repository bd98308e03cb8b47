package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import com.google.android.material.floatingactionbutton.FloatingActionButton
import javax.inject.Inject

/**
 * The floating action button in the tenant's colour. It shows only while it has an icon:
 * [setImageResource] shows it, [clear] hides it.
 */
class ThemedFloatingActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FloatingActionButton(context, attrs) {

    @Inject
    lateinit var colors: BeekeeperColors

    init {
        provideUIComponent(context).inject(this)
        backgroundTintList = ColorStateList.valueOf(colors.link)
        imageTintList = ColorStateList.valueOf(colors.linkContrast)
        super.hide()
    }

    override fun setImageResource(@DrawableRes resId: Int) {
        super.setImageResource(resId)
        show()
    }

    /**
     * Removes the icon and hides the button.
     */
    fun clear() {
        hide()
        setImageDrawable(null)
    }
}
