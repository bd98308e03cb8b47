/*
 * Shows one pin keypad key as either a digit label or an icon (fingerprint, left arrow or nothing)
 * over a circular ripple background. Assigning button recomputes the effective type: customType
 * wins only when both it and customTypePredicate are set and the predicate returns true. Only a
 * real type change redraws. A change away from any type other than None is animated with a zoom
 * out and in, while the first change away from None is drawn at once.
 */
package ch.beekeeper.sdk.ui.pincode.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.drawable
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.visible
import ch.beekeeper.sdk.ui.utils.extensions.zoomIn
import ch.beekeeper.sdk.ui.utils.extensions.zoomOut
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds
import kotterknife.bindView

internal class KeypadButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        private val ANIMATION_DURATION = 100.milliseconds
    }

    @Inject
    lateinit var colors: BeekeeperColors

    private var shouldAnimate = false
    private val buttonBackground: ImageView by bindView(R.id.keypad_button_background)
    private val buttonImage: ImageView by bindView(R.id.keypad_button_image)
    private val buttonText: TextView by bindView(R.id.keypad_button_text)

    var button: KeypadButton = KeypadButton(KeypadButtonType.None)
        set(value) {
            field = value
            refreshButton()
        }

    /**
     * Starts from the default button's type, None, so the first real assignment always counts as a
     * change.
     */
    var currentButtonType: KeypadButtonType = button.type
        private set(value) {
            if (field != value) {
                // Set before updateViews reads it. None to Digit(1) draws instantly, while
                // Digit(1) to Backspace animates.
                shouldAnimate = field != KeypadButtonType.None
                field = value
                updateViews()
            }
        }

    init {
        context.provideUIComponent().inject(this)
        // The bindView properties look up children of this inflated layout, so inflation has to
        // happen before the first redraw.
        setContentView(R.layout.keypad_button)
    }

    fun refreshButton() {
        val customType = button.customType
        val customTypePredicate = button.customTypePredicate
        // The predicate runs on every refresh, so the effective type can change without button
        // being reassigned.
        currentButtonType = if (customType != null && customTypePredicate != null && customTypePredicate()) {
            customType
        } else {
            button.type
        }
    }

    private fun updateViews() {
        if (shouldAnimate) {
            animateContentChange()
        } else {
            updateMainContent()
        }
    }

    private fun updateMainContent() {
        // Exactly one of the text and the image is visible at a time, chosen by whether the type
        // is a digit.
        buttonText.visible = currentButtonType is KeypadButtonType.Digit
        buttonImage.visible = currentButtonType !is KeypadButtonType.Digit
        updateColors()

        when (val it = currentButtonType) {
            is KeypadButtonType.Digit -> {
                buttonText.text = it.value.toString()
            }
            is KeypadButtonType.Biometrics -> buttonImage.setImageResource(R.drawable.ic_fingerprint)
            is KeypadButtonType.Backspace -> buttonImage.setImageResource(R.drawable.ic_arrow_left)
            else -> {
                buttonText.text = ""
                buttonImage.setImageDrawable(null)
            }
        }
    }

    private fun updateColors() {
        val veryLowOpacityColor = colors.linkVeryLowOpacity
        // Empty and None keys get no background at all, so they show no touch ripple.
        val noDraw = currentButtonType in listOf(KeypadButtonType.Empty, KeypadButtonType.None)

        val colorStateList = ColorStateList.valueOf(veryLowOpacityColor)
        val shape = drawable(R.drawable.button_background_circle)

        buttonBackground.background = if (noDraw) {
            null
        } else {
            // With null content and the circle shape as mask, nothing is drawn at rest and the
            // ripple stays inside the circle.
            RippleDrawable(
                colorStateList, /* color */
                null, /* content */
                shape /* mask */
            )
        }
    }

    private fun animateContentChange() {
        // The flag is consumed here so that it applies to this single change only.
        shouldAnimate = false
        // A hidden view skips the zoom out: its content is swapped at once and then zoomed in.
        if (visible) {
            zoomOut(ANIMATION_DURATION) {
                // The content swap happens inside the block given to zoomOut, so the old content
                // is what zooms out.
                updateMainContent()
                zoomIn(ANIMATION_DURATION)
            }
        } else {
            updateMainContent()
            zoomIn(ANIMATION_DURATION)
        }
    }
}
