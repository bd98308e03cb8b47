/*
 * Shows a UrlPromptFragment built from a Uri passed as an intent extra. The Uri's dismissible
 * query parameter decides whether the user may leave the screen. IntentBuilder stores the Uri
 * under the same extra key that the activity reads back.
 */
package ch.beekeeper.sdk.ui.domains.prompts

import android.net.Uri
import android.os.Bundle
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.BaseFragmentActivity
import ch.beekeeper.sdk.ui.fragments.UrlPromptFragment
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

class UrlPromptActivity : BaseFragmentActivity<UrlPromptFragment>() {

    private val uri by bindExtra<Uri>(EXTRA_URI)
    private val dismissible
        get() = uri.getQueryParameter(QUERY_PARAM_DISMISSIBLE).toBoolean()

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun buildFragment(): UrlPromptFragment {
        return UrlPromptFragment.Builder(uri).build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!dismissible) {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // When the prompt is not dismissible, back presses are ignored, in line with the up arrow
        // hidden in onCreate.
        if (dismissible) {
            super.onBackPressed()
        }
    }

    companion object {
        private const val EXTRA_URI = "ch.beekeeper.sdk.ui.activities.UrlPromptActivity.uri"
        private const val QUERY_PARAM_DISMISSIBLE = "dismissible"
    }

    class IntentBuilder(uri: Uri) : ActivityIntentBuilder(UrlPromptActivity::class.java) {
        init {
            intent.putExtra(EXTRA_URI, uri)
        }
    }
}
