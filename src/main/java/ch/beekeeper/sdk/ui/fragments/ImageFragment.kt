/*
 * Shows one image full screen with Glide, loading imageUrl with the session's credentials and,
 * when a preview URL is given, showing that smaller request as a thumbnail until the full image
 * arrives. The Builder packs the URLs and an optional video Intent into the arguments bundle,
 * which the delegated properties read back. onViewCreated sizes the request from the screen and
 * the view's maximum zoom, and onDestroyView clears it again. Taps on the image or the play
 * overlay go to the hosting ImagesActivity, either to launch the video or to toggle its UI.
 */
package ch.beekeeper.sdk.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.utils.extensions.listeners
import ch.beekeeper.sdk.core.utils.extensions.load
import ch.beekeeper.sdk.core.utils.glide.CrossFadeTransitionFactory
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.ImagesActivity
import ch.beekeeper.sdk.ui.customviews.ThemedCircularProgressBar
import ch.beekeeper.sdk.ui.customviews.TouchImageView
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalArgument
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import javax.inject.Inject
import kotterknife.bindView
import kotlin.math.min
import kotlin.math.roundToInt

class ImageFragment : Fragment() {

    @Inject lateinit var userSession: UserSession

    private val imageUrl: String by bindArgument(ARG_IMAGE_URL)
    private val previewUrl: String? by bindOptionalArgument(ARG_PREVIEW_URL)
    private val videoIntent: Intent? by bindOptionalArgument(ARG_VIDEO_INTENT)

    private val imageView: TouchImageView by bindView(R.id.beekeeper_image_view)
    private val progressView: ThemedCircularProgressBar by bindView(R.id.beekeeper_image_progress)
    private val playButton: View by bindView(R.id.play_button_overlay)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so userSession is ready before any later lifecycle
        // code reads it.
        requireContext().provideUIFragmentSubcomponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.image_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The play overlay is shown only when a video Intent was passed in.
        playButton.setVisible(videoIntent != null)
        setupClickListeners()

        val metrics = resources.displayMetrics
        // Request size is screen size times the maximum zoom, so a zoomed-in image stays sharp.
        val width = getEnhancedImageDimension(metrics.widthPixels)
        val height = getEnhancedImageDimension(metrics.heightPixels)

        val glideRequest = Glide.with(this).load(imageUrl, userSession.getUserCredentials())
            ?.override(width, height)
            ?.downsample(DownsampleStrategy.CENTER_INSIDE)
            ?.error(R.drawable.ui_broken_image)
            ?.diskCacheStrategy(DiskCacheStrategy.DATA)
            ?.transition(DrawableTransitionOptions.with(CrossFadeTransitionFactory(false)))
            ?.let {
                // An empty or absent preview URL skips the thumbnail and keeps the main request
                // unchanged.
                if (!previewUrl.isNullOrEmpty()) {
                    val previewGlideRequest = Glide.with(this).load(previewUrl.orEmpty(), userSession.getUserCredentials())
                        ?.override(metrics.widthPixels, metrics.heightPixels)
                        ?.downsample(DownsampleStrategy.CENTER_INSIDE)
                    it.thumbnail(previewGlideRequest)
                } else {
                    it
                }
            }

        // The load call can yield null, in which case no request exists and the broken-image
        // drawable is set directly.
        if (glideRequest == null) {
            imageView.setImageResource(R.drawable.ui_broken_image)
            return
        }

        // The progress spinner is hidden on both success and failure.
        glideRequest.listeners(
            onSuccess = { progressView.setVisible(false) },
            onError = {
                progressView.setVisible(false)
                false
            },
        ).into(imageView)
    }

    private fun setupClickListeners() {
        imageView.setOnClickListener { performClick() }
        playButton.setOnClickListener { performClick() }
    }

    private fun performClick() {
        if (isAdded) {
            // Copied into a local so the delegated property can be smart-cast after the null
            // check.
            val videoIntent = videoIntent
            if (videoIntent != null) {
                (activity as ImagesActivity).showUI()
                context?.startActivity(videoIntent)
            } else {
                (activity as ImagesActivity).toggleUI()
            }
        }
    }

    /**
     * Scales a screen dimension by the view's maxScale and caps it at MAX_IMAGE_SIZE; with
     * maxScale 3, a width of 1080 gives 3240, capped to 3000, while 800 gives 2400.
     */
    private fun getEnhancedImageDimension(dimension: Int) =
        min((dimension * imageView.maxScale).roundToInt(), MAX_IMAGE_SIZE)

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the load and releases its resources for this view, since a new view is inflated
        // when the fragment comes back.
        Glide.with(this)
            .clear(imageView)
    }

    /**
     * Only imageUrl is required; previewUrl and videoIntent may be left out or set to null, which
     * the fragment treats as absent.
     */
    class Builder(imageUrl: String) : FragmentBuilder<ImageFragment> {
        private val arguments = Bundle()

        init {
            arguments.putString(ARG_IMAGE_URL, imageUrl)
        }

        fun previewUrl(previewUrl: String?) = apply {
            arguments.putString(ARG_PREVIEW_URL, previewUrl)
        }

        fun videoIntent(videoIntent: Intent?) = apply {
            arguments.putParcelable(ARG_VIDEO_INTENT, videoIntent)
        }

        override fun build(): ImageFragment {
            val fragment = ImageFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    companion object {
        private const val ARG_IMAGE_URL = "imageUrl"
        private const val ARG_PREVIEW_URL = "previewUrl"
        private const val ARG_VIDEO_INTENT = "videoIntent"

        // Upper bound for the requested image size (screen size x max zoom scale)
        private const val MAX_IMAGE_SIZE = 3000
    }
}
