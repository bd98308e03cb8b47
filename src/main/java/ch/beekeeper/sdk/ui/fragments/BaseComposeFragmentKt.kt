/*
 * Helpers shared by Compose-based fragments. One forwards a ViewEvent to the host activity, and
 * the other builds a ComposeView that renders content inside the deprecated theme.
 */
package ch.beekeeper.sdk.ui.fragments

import android.view.View

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

import ch.beekeeper.clients.shared.sdk.ViewEvent
import ch.beekeeper.clients.shared.sdk.ui.theme.color.BeekeeperTenantColors
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.theme.compose.DeprecatedComposeTheme

/**
 * Does nothing when the fragment has no activity or its activity is not a BaseActivity.
 */
internal fun Fragment.handleSharedEvent(event: ViewEvent) {
    (activity as? BaseActivity)?.handleSharedEvent(event)
}

internal fun Fragment.makeComposeView(
    content: @Composable () -> Unit,
    colors: BeekeeperTenantColors,
    useModernStyle: Boolean,
): View {
    // requireContext throws IllegalStateException while the fragment is not attached, so call this
    // from onCreateView or later.
    return requireContext().let { context ->
        ComposeView(context).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, which
            // for a fragment is the lifecycle of its view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                DeprecatedComposeTheme(
                    colors,
                    useModernStyle,
                ) { content() }
            }
        }
    }
}
