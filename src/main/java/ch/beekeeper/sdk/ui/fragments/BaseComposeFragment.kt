/*
 * Base fragment whose view is a Compose tree instead of an inflated layout. Subclasses supply the
 * composable content and a style flag, and onCreateView passes them with the tenant colors to
 * makeComposeView. Shared view events go to the host activity through the Fragment extension.
 */
package ch.beekeeper.sdk.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment

import ch.beekeeper.clients.shared.sdk.ViewEvent

abstract class BaseComposeFragment : BaseFragment() {

    /**
     * In this case we return 0 because we override the onCreateView method
     */
    override val layoutResource: Int = 0
    abstract val useModernStyle: Boolean
    abstract val content: @Composable () -> Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = makeComposeView(content, colors.beekeeperTenantColors, useModernStyle)

    /**
     * The cast makes this call the top-level Fragment extension instead of recursing into this
     * same member.
     */
    protected open fun handleSharedEvent(event: ViewEvent) = (this as Fragment).handleSharedEvent(event)
}
