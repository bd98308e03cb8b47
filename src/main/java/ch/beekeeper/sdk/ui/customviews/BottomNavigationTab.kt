/*
 * Draws one bottom-navigation tab: a label, an icon and a badge dot inflated from a layout. The
 * tab starts in its inactive look. Setting active swaps to the filled icon and animates the label
 * and icon color and the label size between the two states. Badge visibility can be set directly
 * or driven by an observable, whose subscription is replaced whenever the observable changes and
 * is released in destroy.
 */
package ch.beekeeper.sdk.ui.customviews

import android.animation.ArgbEvaluator
import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.changeVisibilityWithZoomAnimation
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setFontFamilyDefault
import ch.beekeeper.sdk.ui.utils.extensions.setFontFamilyMediumBold
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotterknife.bindView

class BottomNavigationTab(
    context: Context,
    labelRes: Int,
    private val iconRes: Int,
    private val filledIconRes: Int
) : ConstraintLayout(context), Destroyable {

    companion object {

        /**
         * Length in milliseconds of the color and font-size animations.
         */
        private const val ANIMATION_DURATION = 250L

    }

    private val labelView: TextView by bindView(R.id.label)
    private val iconView: ImageView by bindView(R.id.icon)
    private val badgeView: View by bindView(R.id.badge)

    /**
     * Acts only on real changes, so setting the same value again does not restart the animations.
     */
    var active: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                updateActiveState()
            }
        }

    var badgeVisible: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                updateBadge()
            }
        }

    /**
     * Disposes the old subscription before storing the new stream. Assigning null leaves
     * badgeUpdatesDisposable null, because the safe-call chain in subscribeToBadgeUpdates yields
     * null.
     */
    var badgeUpdates: Observable<Optional<Boolean>>? = null
        set(value) {
            if (field != value) {
                badgeUpdatesDisposable?.dispose()
                field = value
                subscribeToBadgeUpdates()
            }
        }

    private var badgeUpdatesDisposable: Disposable? = null

    @Inject lateinit var colors: BeekeeperColors
    @Inject lateinit var schedulerProvider: SchedulerProvider

    /**
     * Injection must come first, because initViews reads colors. The content view must be set
     * before the bound views are touched, because bindView finds them by id in the inflated
     * layout.
     */
    init {
        context.provideUIComponent().inject(this)
        setContentView(R.layout.bottom_navigation_tab)
        minimumHeight = dimen(R.dimen.bottom_nav_tab_min_height)
        labelView.setText(labelRes)
        iconView.setImageResource(iconRes)
        initViews()
    }

    override fun destroy() {
        badgeUpdatesDisposable?.dispose()
        badgeUpdates = null
    }

    /**
     * Applies the inactive color and size without animation; the active look is only reached
     * through the active setter.
     */
    private fun initViews() {
        getStateColor(false).let { defaultColor ->
            labelView.setTextColor(defaultColor)
            iconView.setColorFilter(defaultColor)
        }
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getStateFontSize(false))
    }

    private fun subscribeToBadgeUpdates() {
        // Empty Optional values are skipped, leaving the badge as it is. Present values are
        // applied on the main thread through the badgeVisible setter.
        badgeUpdatesDisposable = badgeUpdates
            ?.observeOn(schedulerProvider.mainThread())
            ?.subscribe { it.value?.let { badgeVisible = it } }
    }

    private fun updateActiveState() {
        updateIcon()
        updateColor()
        updateFont()
    }

    private fun updateFont() {
        // Animates from the other state's size to the current one. For example, becoming active
        // goes from the inactive dimension to the active dimension over 250 ms.
        ValueAnimator.ofObject(FloatEvaluator(), getStateFontSize(!active), getStateFontSize(active)).apply {
            duration = ANIMATION_DURATION
            addUpdateListener { labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.animatedValue as Float) }
            start()
        }
        // The font family switches at once and is not animated.
        if (active) {
            labelView.setFontFamilyMediumBold()
        } else {
            labelView.setFontFamilyDefault()
        }
    }

    private fun updateColor() {
        // ArgbEvaluator blends each color channel, and every frame applies the same color to both
        // the label text and the icon tint.
        ValueAnimator.ofObject(ArgbEvaluator(), getStateColor(!active), getStateColor(active)).apply {
            duration = ANIMATION_DURATION
            addUpdateListener {
                val value = it.animatedValue as Int
                labelView.setTextColor(value)
                iconView.setColorFilter(value)
            }
            start()
        }
    }

    private fun updateIcon() {
        if (active) {
            iconView.setImageResource(filledIconRes)
        } else {
            iconView.setImageResource(iconRes)
        }
    }

    /**
     * Active uses the injected link color; inactive uses the action_button color resource.
     */
    private fun getStateColor(active: Boolean): Int {
        return if (active) {
            colors.link
        } else {
            color(R.color.action_button)
        }
    }

    private fun getStateFontSize(active: Boolean): Float {
        return if (active) {
            context.resources.getDimension(R.dimen.bottom_nav_active_font_size)
        } else {
            context.resources.getDimension(R.dimen.bottom_nav_inactive_font_size)
        }
    }

    private fun updateBadge() {
        // Shows or hides the badge with a zoom animation each time badgeVisible changes.
        badgeView.changeVisibilityWithZoomAnimation(badgeVisible)
    }

}
