/*
 * Base for fragments that host the custom WebView. It exposes the session's user and API
 * credentials, read afresh on each access, and inflates its view through InflateUtils.
 * InflateUtils gets the normal inflation and a fallback that shows a generic error toast and calls
 * finish.
 */
package ch.beekeeper.sdk.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import ch.beekeeper.sdk.core.authentication.model.ApiCredentials
import ch.beekeeper.sdk.core.authentication.model.UserCredentials
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.WebView
import ch.beekeeper.sdk.ui.utils.InflateUtils

import kotterknife.bindView

abstract class BaseWebViewFragment : BaseFragment() {

    /**
     * Bound lazily from the fragment's view by kotterknife, which throws if the view is missing,
     * so callers can check isWebViewAvailable first.
     */
    protected val webView: WebView by bindView(R.id.web_view)

    /**
     * The signed-in user's credentials, read anew each time (they change on a token refresh or
     * an account switch).
     */
    protected val userCredentials: UserCredentials
        get() = userSession.userCredentials

    /** Domain, scheme and token of the signed-in user's tenant. */
    protected val apiCredentials: ApiCredentials
        get() = userSession.apiCredentials

    protected fun isWebViewAvailable(): Boolean {
        // Searches the current view tree instead of reading webView, so it returns false rather
        // than throwing when no view or no web_view exists.
        return view?.findViewById<WebView>(R.id.web_view) != null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return InflateUtils.tryInflatingWebViewLayout(
            this,
            { super.onCreateView(inflater, container, savedInstanceState) },
            {
                Toast.makeText(
                    requireContext(),
                    R.string.error_message_generic_error,
                    Toast.LENGTH_LONG
                ).show()
                finish()
            }
        )
    }

}
