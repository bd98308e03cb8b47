/*
 * Base for activities whose layout contains a web view. setContentView inflates through
 * InflateUtils.tryInflatingWebViewLayout, and if that fails it shows a generic error toast and
 * finishes the activity. isWebViewAvailable treats any throwable from findViewById as the view
 * being absent.
 */
package ch.beekeeper.sdk.ui.activities

import android.app.Activity
import android.widget.Toast
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.WebView
import ch.beekeeper.sdk.ui.utils.InflateUtils
import kotterknife.bindView

abstract class BaseWebViewActivity : BaseActivity() {

    companion object {

        private val WEB_VIEW_ID = R.id.web_view

        fun isWebViewAvailable(activity: Activity): Boolean {
            return try {
                activity.findViewById<android.webkit.WebView>(WEB_VIEW_ID)
            } catch (e: Throwable) {
                null
            } != null
        }
    }

    protected val webView: WebView by bindView(WEB_VIEW_ID)

    override fun setContentView(layoutResID: Int) {
        // The second lambda is the failure path, and it closes the activity.
        InflateUtils.tryInflatingWebViewLayout(this, {
            super.setContentView(layoutResID)
        }) {
            Toast.makeText(this, R.string.error_message_generic_error, Toast.LENGTH_LONG).show()
            finish()
        }
    }
}
