package ch.beekeeper.sdk.ui.utils.extensions

import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import ch.beekeeper.sdk.ui.utils.animation.keyboard.TranslateAndScaleAnimationCallback
import ch.beekeeper.sdk.ui.utils.animation.keyboard.TranslateAnimationCallback

// Views that move with the keyboard while it opens and closes, instead of jumping when the window
// is resized at the end of the animation. The system bars stay where they are, so with a bar that
// the content does not draw behind (not transparent) its height is left out of the movement.

private fun persistentInsetTypes(hasTransparentStatusBar: Boolean): Int =
    if (hasTransparentStatusBar) 0 else WindowInsetsCompat.Type.navigationBars()

/**
 * Moves the view with the keyboard; a [translateDivisionFactor] above 1 moves it only part of the
 * way (e.g. 2 for views centred in the free space).
 */
fun View.addTranslateKeyboardAnimationCallback(hasTransparentStatusBar: Boolean, translateDivisionFactor: Float = 1f) {
    ViewCompat.setWindowInsetsAnimationCallback(
        this,
        TranslateAnimationCallback(
            view = this,
            persistentInsetTypes = persistentInsetTypes(hasTransparentStatusBar),
            deferredInsetTypes = WindowInsetsCompat.Type.ime(),
            translateDivisionFactor = translateDivisionFactor,
        ),
    )
}

/**
 * Moves the view with the keyboard and shrinks it to the space left above it.
 */
fun View.addTranslateAndScaleKeyboardAnimationCallback(hasTransparentStatusBar: Boolean) {
    ViewCompat.setWindowInsetsAnimationCallback(
        this,
        TranslateAndScaleAnimationCallback(
            view = this,
            persistentInsetTypes = persistentInsetTypes(hasTransparentStatusBar),
            deferredInsetTypes = WindowInsetsCompat.Type.ime(),
        ),
    )
}

/**
 * Lets the fragment's views follow the keyboard: the window makes room for the keyboard once it
 * is open, and the views with keyboard animation callbacks move along in between. A window that
 * draws behind a transparent bar is not resized by the system, so the fragment's view makes room
 * itself by its bottom padding.
 */
fun Fragment.enableFluidKeyboardAnimations(hasTransparentNavBar: Boolean) {
    @Suppress("DEPRECATION")
    requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    if (hasTransparentNavBar) {
        val root = requireView()
        val initialBottomPadding = root.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
            val keyboardOrBar = insets.getInsets(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.navigationBars())
            view.updatePadding(bottom = initialBottomPadding + keyboardOrBar.bottom)
            insets
        }
    }
}
