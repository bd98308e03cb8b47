/*
 * Shows a remote image in an ImageView through Glide, with an optional progress bar, placeholder
 * and circular crop. Each load entry point funnels into loadUri. loadUri skips a uri equal to the
 * current one and otherwise calls load with the session's credentials. previousUri and retryCount
 * are shared state: failed loads are retried after a delay while their uri is still current, and
 * clear or a final failure resets previousUri so the same uri can be requested again. Delayed work
 * goes through one handler, which is destroyed when the view detaches.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumVersionRealmModel
import ch.beekeeper.sdk.core.utils.MediumUtil
import ch.beekeeper.sdk.core.utils.destroyer.DestroyableHandler
import ch.beekeeper.sdk.core.utils.extensions.listeners
import ch.beekeeper.sdk.core.utils.extensions.load
import ch.beekeeper.sdk.core.utils.extensions.postDelayed
import ch.beekeeper.sdk.core.utils.glide.CrossFadeTransitionFactory
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar
import java.io.IOException
import javax.inject.Inject
import kotterknife.bindView
import kotlin.time.Duration.Companion.seconds

class GlideImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(
    context, attrs, defStyleAttr
) {

    @field:Inject
    lateinit var userSession: UserSession

    private val imageView by bindView<ImageView>(R.id.image_view)
    private val progressBar by bindView<SmoothProgressBar>(R.id.loading_progressbar)
    private var previousUri: Uri? = null

    var hasPlaceholder = true
    var hasProgressBar = true
        set(value) {
            field = value
            if (!value) {
                progressBar.setVisible(false)
            }
        }
    var isRounded = false

    var crossFadeOnEachReload = false

    private var isLoading = false
    private val handler = DestroyableHandler()

    var scaleType: ImageView.ScaleType
        get() {
            return imageView.scaleType
        }
        set(scaleType) {
            imageView.scaleType = scaleType
        }

    /**
     * Injection runs first; the bound views are only touched after setContentView has inflated the
     * layout that holds them.
     */
    init {
        context.provideUIComponent().inject(this)
        setContentView(R.layout.glide_image_view)

        progressBar.setSmoothProgressDrawableInterpolator(FastOutSlowInInterpolator())
        progressBar.setSmoothProgressDrawableColor(progressBar.color(R.color.media_progress_spinner))
    }

    /**
     * Retries count for the current [previousUri] loading.
     */
    private var retryCount = 0

    private fun setPreviousUri(uri: Uri?) {
        if (previousUri != uri) {
            // Reset retry count for the different [previousUri]
            retryCount = 0
        }
        previousUri = uri
    }

    /**
     * isLoading is recorded even when the bar is disabled; hiding the bar waits
     * PROGRESS_BAR_REMOVAL_DELAY after progressiveStop.
     */
    private fun setLoading(value: Boolean) {
        isLoading = value

        if (!hasProgressBar) {
            return
        }

        if (isLoading) {
            progressBar.setVisible(true)
            progressBar.progressiveStart()
        } else {
            progressBar.progressiveStop()
            handler.postDelayed({
                progressBar.setVisible(false)
            }, PROGRESS_BAR_REMOVAL_DELAY)
        }
    }

    fun loadMedium(medium: MediumRealmModel, glide: RequestManager) {
        // The version is chosen from the current width, which is 0 before the view has been laid
        // out.
        val mediumVersion = MediumUtil.getBestVersionForWidth(medium, width)
        loadMediumVersion(mediumVersion, glide)
    }

    fun loadMediumVersion(mediumVersion: MediumVersionRealmModel, glide: RequestManager) {
        loadUrl(mediumVersion.getUrl(), glide)
    }

    fun loadUrl(url: String?, glide: RequestManager) {
        // A null or empty url clears the view instead of loading.
        url?.takeIf { it.isNotEmpty() }
            ?.let {
                val uri = Uri.parse(url)
                loadUri(uri, glide)
            } ?: run {
            clear(glide)
        }
    }

    fun loadUri(uri: Uri?, glide: RequestManager) {
        if (uri == null) {
            clear(glide)
            return
        }

        if (uri == previousUri) {
            // Do not load the same uri twice
            return
        }
        setPreviousUri(uri)

        load(uri, glide)
    }

    private fun load(uri: Uri, glide: RequestManager) {
        setLoading(true)
        try {
            val userCredentials = userSession.getUserCredentials()
            var request: RequestBuilder<Drawable>? = glide.load(uri, userCredentials)
            // Without a request, the broken-image drawable is shown directly and loading ends.
            if (request == null) {
                imageView.setImageResource(R.drawable.ui_broken_image)
                setLoading(false)
                return
            }

            if (hasPlaceholder) {
                request = request.placeholder(R.drawable.ui_broken_image)
            }
            if (isRounded) {
                request = request.transform(CircleCrop())
            }

            // A retryable failure bumps retryCount and schedules another attempt, leaving the
            // spinner running. Any other failure ends loading and drops previousUri. With
            // MAX_RETRIES at 3, failures at counts 0, 1 and 2 are retried, so at most four
            // attempts are made.
            request.diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(R.drawable.ui_broken_image)
                .transition(DrawableTransitionOptions.with(CrossFadeTransitionFactory(crossFadeOnEachReload)))
                .listeners({
                    setLoading(false)
                }) { e: Exception ->
                    if (shouldRetry(e)) {
                        retryCount++
                        retryLoading(uri, glide)
                        true
                    } else {
                        setLoading(false)
                        setPreviousUri(null)
                        false
                    }
                }.into(imageView)
        } catch (e: OutOfMemoryError) {
            clear(glide)
        }
    }

    fun clear(glide: RequestManager) {
        setLoading(false)
        glide.clear(this.imageView)
        setPreviousUri(null)
    }

    /**
     * Ends the handler that the delayed retry and progress-bar callbacks are posted to.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.destroy()
    }

    /**
     * A 404 carried in an IOException message counts as permanent and is never retried.
     */
    private fun shouldRetry(e: Exception): Boolean {
        if (e is IOException && e.message?.contains("404") == true) {
            return false
        }

        return retryCount < MAX_RETRIES
    }

    private fun retryLoading(uri: Uri, glide: RequestManager) {
        handler.postDelayed({
            // The retry is skipped if clear or a different uri replaced previousUri during the
            // delay.
            if (uri == previousUri) {
                load(uri, glide)
            }
        }, LOADING_RETRY_DELAY)
    }

    companion object {
        private const val MAX_RETRIES = 3
        private val LOADING_RETRY_DELAY = 1.seconds
        private val PROGRESS_BAR_REMOVAL_DELAY = 1.seconds
    }
}
