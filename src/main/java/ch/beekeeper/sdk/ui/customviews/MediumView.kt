/*
 * Shows one medium as a picture that fills the view's width: an image's best-fitting version, or a
 * video's thumbnail with a play button and duration. The height comes from that version's aspect
 * ratio, capped at the width, or from a 4:3 fallback. setMedium resets the view and loads at once
 * if it already has a width; otherwise onMeasure fixes viewWidth and viewHeight and the
 * layout-change listener starts the load. loadMedium only calls display when the chosen URL
 * differs from the stored one. display runs the Glide request from `glide`, showing the spinner
 * while loading and the retry button on error or OutOfMemoryError.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.use
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumVersionRealmModel
import ch.beekeeper.sdk.core.utils.MediumUtil
import ch.beekeeper.sdk.core.utils.extensions.listeners
import ch.beekeeper.sdk.core.utils.extensions.load
import ch.beekeeper.sdk.core.utils.glide.CrossFadeTransitionFactory
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.DateUtils
import ch.beekeeper.sdk.ui.utils.extensions.hide
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.extensions.show
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import javax.inject.Inject
import kotterknife.bindView
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class MediumView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var userSession: UserSession

    /**
     * TOP rounds only the two top corners; ALL, the default, rounds every corner. It is read each
     * time display builds a request.
     */
    var roundedCornersConfig = RoundedCornersConfig.ALL
    /**
     * Comes from the PhotoView_cornerRadius attribute and is 0 when the layout sets none.
     */
    private var cornerRadius = 0f

    /**
     * Last URL handed to display by loadMedium, so repeated layouts with the same URL do not
     * reload; reset sets it to "" so the next loadMedium always loads.
     */
    private var url: String? = null

    private val loadingView: ThemedProgressSpinner by bindView(R.id.loading_view)
    private val imageView: ImageView by bindView(R.id.photo_view)
    private val retryButtonView: Button by bindView(R.id.retry_button)
    private val playButton: VideoPlayButton by bindView(R.id.play_button)
    private val videoDurationView: TextView by bindView(R.id.video_duration)

    /**
     * Width and height used for loading, changed only together by recalculateViewSize and put back
     * to 0 by reset.
     */
    private var viewWidth = 0

    private var viewHeight = 0

    /**
     * Receives the view's current width at the moment the image is clicked.
     */
    var mediumClickListener: ((mediumWidth: Int) -> Unit)? = null

    var medium: MediumRealmModel? = null
        private set

    var glide: RequestManager? = null

    /**
     * The setter keeps the spinner's visibility in step with the flag.
     */
    private var isLoading: Boolean = false
        set(value) {
            field = value
            loadingView.setVisible(value)
        }

    init {
        // Injection must run before display reads userSession.
        context.provideUIComponent().inject(this)
        setContentView(R.layout.medium_view)

        context.obtainStyledAttributes(attrs, R.styleable.PhotoView, defStyleAttr, 0).use { ta ->
            cornerRadius = ta.getDimension(R.styleable.PhotoView_cornerRadius, 0f)
        }

        // Retries the stored url directly, which skips loadMedium's unchanged-URL check.
        retryButtonView.setOnClickListener {
            retryButtonView.setVisible(false)
            display(viewWidth, url)
        }
        imageView.setOnClickListener { mediumClickListener?.invoke(width) }

        // Compares the previous laid-out width with the width onMeasure stored, e.g. old bounds
        // 0..0 against viewWidth 1080 triggers a load; loadMedium still skips a URL it already
        // shows.
        addOnLayoutChangeListener { _, _, _, _, _, oldLeft, _, oldRight, _ ->
            val newWidth = viewWidth
            if (oldRight - oldLeft != newWidth) {
                loadMedium(newWidth)
            }
        }
        playButton.useRoundedIcon = true
    }

    private val topCornersTransformation: GranularRoundedCorners
        get() = GranularRoundedCorners(cornerRadius, cornerRadius, 0f, 0f)

    /**
     * The radius is truncated to whole pixels, e.g. 7.8 becomes 7; without a radius (a view whose
     * layout gives none, as a comment's photo) the corners stay square.
     */
    private val allCornersTransformation: BitmapTransformation
        get() = if (cornerRadius.toInt() > 0) RoundedCorners(cornerRadius.toInt()) else CenterCrop()

    private val roundedCornersTransformation: BitmapTransformation
        get() = when (roundedCornersConfig) {
            RoundedCornersConfig.TOP -> topCornersTransformation
            else -> allCornersTransformation
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measured width decides the height; the height spec is forced to EXACTLY viewHeight,
        // so a failed recalculation keeps the previous height.
        recalculateViewSize(resolveSize(suggestedMinimumWidth + paddingLeft + paddingRight, widthMeasureSpec))
        val heightSpec = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    private fun recalculateViewSize(newWidth: Int) {
        val newHeight = calculateHeight(newWidth)
        // Both sizes must be positive or SIZE_ORIGINAL, otherwise the old values stay.
        if (newWidth.isValidSize() && newHeight.isValidSize()) {
            viewWidth = newWidth
            viewHeight = newHeight
        }
    }

    override fun setOnLongClickListener(listener: OnLongClickListener?) {
        imageView.setOnLongClickListener(listener)
    }

    private fun calculateHeight(width: Int): Int {
        // With a width of 1000, an 800x600 version gives 1000/800*600 = 750, a 600x1200 version
        // gives 2000 capped to 1000, and no usable version gives 1000/(4/3) = 750.
        val size = getVersion(width)
        return if (size != null && size.width > 0 && size.height > 0) {
            minOf(width, (width.toFloat() / size.width * size.height).toInt())
        } else {
            (width / FALLBACK_ASPECT_RATIO).toInt()
        }
    }

    private fun getVersion(width: Int): MediumVersionRealmModel? =
        medium?.let { MediumUtil.getBestVersionForWidth(it, width) }

    // Called when a medium is set and on layout changes
    private fun loadMedium(width: Int) {
        val urlToDisplay = photoOrThumbnailUrl ?: return
        if (url != urlToDisplay) {
            url = urlToDisplay
            display(width = width, url = url)
        }
    }

    /**
     * Videos load their thumbnail, images the version for viewWidth, and any other medium yields
     * null so nothing loads.
     */
    private val photoOrThumbnailUrl: String?
        get() = when {
            medium?.isVideo() == true -> medium?.thumbnailUrl
            medium?.isImage() == true -> getVersion(viewWidth)?.url
            else -> null
        }

    private fun display(width: Int, url: String?) {
        // Nothing loads before a valid size is known or without a URL.
        if (!width.isValidSize() || !viewHeight.isValidSize()) return
        if (url.isNullOrEmpty()) return

        // The play button and duration are set before the request so they match the medium being
        // loaded.
        updateVideoViews()

        isLoading = true
        try {
            // The request is sized to the view, centre-cropped and then rounded per
            // roundedCornersConfig; its listeners hide the spinner and show the retry button only
            // on failure.
            glide?.load(url, userSession.userCredentials)
                ?.diskCacheStrategy(DiskCacheStrategy.DATA)
                ?.override(width, viewHeight)
                ?.downsample(DownsampleStrategy.CENTER_INSIDE)
                ?.transform(CenterCrop(), roundedCornersTransformation)
                ?.transition(DrawableTransitionOptions.with(CrossFadeTransitionFactory(false)))
                ?.error(R.drawable.ui_broken_image)
                ?.listeners(
                    onSuccess = {
                        retryButtonView.setVisible(false)
                        isLoading = false
                    },
                    onError = {
                        retryButtonView.setVisible(true)
                        isLoading = false
                        false
                    }
                )
                ?.into(imageView)
        } catch (exception: OutOfMemoryError) {
            // Release the image view's pending request
            glide?.clear(imageView)
            // Clearing the request and showing retry lets the user try again after memory runs
            // short.
            retryButtonView.setVisible(true)
            isLoading = false
        }
    }

    fun setMedium(attachment: MediumRealmModel?) {
        // Two null media also match here, so setting null on an empty view does nothing.
        if (medium?.id == attachment?.id) {
            // Same medium id => no need to reload it
            return
        }
        reset()
        medium = attachment
        val mediumWidth = width
        // A view without a width yet leaves loading to onMeasure and the layout listener.
        if (mediumWidth <= 0) return

        recalculateViewSize(mediumWidth)
        loadMedium(mediumWidth)
    }

    private fun updateVideoViews() {
        if (medium?.isVideo() == true) {
            playButton.show()
            updateVideoDuration()
        } else {
            playButton.hide()
            videoDurationView.hide()
        }
    }

    private fun updateVideoDuration() {
        // A duration of 0 counts as unknown and hides the label.
        val duration = medium?.duration?.takeIf { it != 0L }

        if (duration != null) {
            videoDurationView.show()
            videoDurationView.text = DateUtils.formatDuration(duration.toDuration(DurationUnit.MILLISECONDS))
        } else {
            videoDurationView.hide()
        }
    }

    private fun reset() {
        medium = null
        imageView.setImageDrawable(null)
        viewWidth = 0
        viewHeight = 0
        isLoading = false
        // "" rather than null, so a following loadMedium sees a different URL and loads.
        url = ""
        glide?.clear(imageView)
        retryButtonView.setVisible(false)
    }

    /**
     * SIZE_ORIGINAL is accepted as well, so an unbounded size can still pass display's checks.
     */
    private fun Int.isValidSize(): Boolean = this > 0 || this == SIZE_ORIGINAL

    enum class RoundedCornersConfig {
        TOP, ALL
    }

    companion object {
        /**
         * 4/3f is about 1.333, so the fallback height is three quarters of the width.
         */
        private const val FALLBACK_ASPECT_RATIO = 4 / 3f
    }
}
