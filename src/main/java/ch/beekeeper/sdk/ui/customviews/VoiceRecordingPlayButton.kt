/*
 * Injects the tenant colours, tints the button's icon with the link colour and removes the default
 * button background. isPlaying switches the icon and the content description together.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject

/**
 * The play / pause button of a voice message, in the tenant's colour.
 */
class VoiceRecordingPlayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageButton(context, attrs) {

    @Inject
    lateinit var colors: BeekeeperColors

    /**
     * When playing, the button shows and announces pause; otherwise it shows and announces play.
     */
    var isPlaying: Boolean = false
        set(value) {
            field = value
            setImageResource(if (value) R.drawable.ic_pause else R.drawable.ic_modern_play)
            contentDescription = context.getString(if (value) R.string.menu_pause else R.string.menu_play)
        }

    init {
        provideUIComponent(context).inject(this)
        imageTintList = ColorStateList.valueOf(colors.link)
        background = null
        // The property initializer skips the setter, so this assignment sets the first icon and
        // description.
        isPlaying = false
    }
}
