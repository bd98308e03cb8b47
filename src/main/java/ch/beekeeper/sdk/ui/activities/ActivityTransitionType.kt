package ch.beekeeper.sdk.ui.activities

import androidx.annotation.AnimRes
import ch.beekeeper.sdk.ui.R

/**
 * How a screen animates in when it opens and out when it closes. [Activity] applies the open pair
 * in onCreate and the close pair in finish; 0 means no animation for that window.
 *
 * [SystemDefault] keeps the system's animations both ways, [SystemOpenFadeOnClose] and
 * [FadeOnOpenSystemClose] keep them for one of the two.
 */
enum class ActivityTransitionType(
    @AnimRes val transitionOpenEnter: Int,
    @AnimRes val transitionOpenExit: Int,
    @AnimRes val transitionCloseEnter: Int,
    @AnimRes val transitionCloseExit: Int,
) {
    /**
     * The new screen slides in from the right over the current one and slides out again.
     */
    Default(
        transitionOpenEnter = R.anim.slide_in_right,
        transitionOpenExit = R.anim.hold,
        transitionCloseEnter = R.anim.hold,
        transitionCloseExit = R.anim.slide_out_right,
    ),
    Fade(
        transitionOpenEnter = R.anim.fade_in,
        transitionOpenExit = R.anim.fade_out,
        transitionCloseEnter = R.anim.fade_in,
        transitionCloseExit = R.anim.fade_out,
    ),
    FadeOnOpenSystemClose(
        transitionOpenEnter = R.anim.fade_in,
        transitionOpenExit = R.anim.fade_out,
        transitionCloseEnter = 0,
        transitionCloseExit = 0,
    ),
    SystemOpenFadeOnClose(
        transitionOpenEnter = 0,
        transitionOpenExit = 0,
        transitionCloseEnter = R.anim.fade_in,
        transitionCloseExit = R.anim.fade_out,
    ),
    /**
     * The new screen comes up from the bottom and goes down again.
     */
    SlideInBottom(
        transitionOpenEnter = R.anim.slide_in_bottom,
        transitionOpenExit = R.anim.hold,
        transitionCloseEnter = R.anim.hold,
        transitionCloseExit = R.anim.slide_out_bottom,
    ),
    SystemDefault(
        transitionOpenEnter = 0,
        transitionOpenExit = 0,
        transitionCloseEnter = 0,
        transitionCloseExit = 0,
    ),
}
