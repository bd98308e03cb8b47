/*
 * Resolves an artifact link into the screen that should show it. It takes the artifact id from the
 * URI passed by IntentBuilder, fetches the artifact through the injected repository, starts the
 * artifact's buildIntent result and then finishes. A loading indicator shows while the fetch runs.
 * Forbidden or bad-request responses open the same URI in the internal browser instead. Other
 * failures are logged and shown in an error dialog, and with no network nothing is fetched.
 */
package ch.beekeeper.sdk.ui.domains.artifacts

import android.os.Bundle
import android.net.Uri
import android.view.View

import ch.beekeeper.sdk.core.client.v2.BeekeeperServiceException
import ch.beekeeper.sdk.core.domains.artifacts.ArtifactRepository
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.activities.InternalBrowserActivity
import ch.beekeeper.sdk.ui.utils.extensions.showErrorDialog
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.setVisible

import javax.inject.Inject

import kotterknife.bindView

class ArtifactActivity : BaseActivity() {

    @Inject
    lateinit var artifactRepository: ArtifactRepository

    /**
     * Set only through IntentBuilder, which stores the URI under EXTRA_URL.
     */
    private val artifactUri: Uri by bindExtra(EXTRA_URL)
    /**
     * Computed on each access: for the path /artifacts/123 it yields "123", and an empty path
     * makes last() throw NoSuchElementException.
     */
    private val artifactId: String
        get() = artifactUri.pathSegments.last()

    private val loadingView by bindView<View>(R.id.beekeeper_loading)

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override val hasTransparentStatusBar = false

    override val statusBarColor: Int
        get() = color(R.color.background_white)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.loading_indicator_activity)
        loadingView.setVisible(true)

        // Without a connection no request is made, and the loading view stays visible behind the
        // error dialog.
        if (network.isConnected) {
            artifactRepository
                    .fetchArtifact(artifactId)
                    .subscribe({ artifact ->
                        artifact.buildIntent(artifactUri).startActivity(context)
                        finish()
                    }, { throwable ->
                        when (throwable) {
                            is BeekeeperServiceException -> when {
                                // For these two statuses the raw URI goes to the internal browser
                                // and this activity closes.
                                throwable.isForbidden ||
                                throwable.isBadRequest -> {
                                    InternalBrowserActivity.IntentBuilder(artifactUri)
                                            .startActivity(context)

                                    finish()
                                }
                                else -> logException(
                                        Exception("Failed to fetch artifact data", throwable))
                                        .also { showErrorDialog(R.string.error_connection_generic) }
                            }
                            else -> logException(
                                    Exception("Failed to fetch artifact data", throwable))
                                    .also { showErrorDialog(R.string.error_connection_generic) }
                        }
                    })
                    .ownedBy(destroyer)
        } else {
            showErrorDialog(R.string.error_cannot_download_file_in_offline_mode)
        }
    }

    companion object {

        private const val EXTRA_URL = "ch.beekeeper.sdk.ui.domains.artifacts.ArtifactActivity.url"
    }

    class IntentBuilder(url: Uri) : ActivityIntentBuilder(ArtifactActivity::class.java) {

        init {
            intent.putExtra(EXTRA_URL, url)
        }
    }
}
