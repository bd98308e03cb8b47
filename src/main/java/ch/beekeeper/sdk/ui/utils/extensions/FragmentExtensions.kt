/*
 * Small helpers for fragments: arguments that are never null, show and hide calls made only when
 * visibility would change, lifecycle checks, and coroutines tied to the view lifecycle.
 */
package ch.beekeeper.sdk.ui.utils.extensions

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * When no arguments were set, returns a new empty Bundle that is not stored on the fragment.
 */
internal val Fragment.args: Bundle
    get() = arguments ?: Bundle()

internal fun FragmentTransaction.showIfHidden(fragment: Fragment) {
    if (fragment.isHidden) {
        show(fragment)
    }
}

internal fun FragmentTransaction.hideIfVisible(fragment: Fragment) {
    if (!fragment.isHidden) {
        hide(fragment)
    }
}

internal val Fragment?.isOperational: Boolean
    get() = this != null && isAdded && !isRemoving && !isDetached && activity != null && view != null

internal val Fragment.isInitialized: Boolean
    get() = lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)

/**
 * Uses viewLifecycleOwner, so this must be called while the fragment has a view; the coroutine is
 * cancelled when that view is destroyed.
 */
internal inline fun Fragment.launchWithViewLifecycle(crossinline block: suspend CoroutineScope.() -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch { block() }
}
