/*
 * A frame layout that shows one chat photo: it sizes its own height from the aspect ratio of the
 * medium's best version for the current width and loads that version through Glide into an inner
 * image view. setMedium resets all state and, once the view has a width, recalculates the size and
 * loads the photo. onMeasure keeps viewWidth and viewHeight current, and a layout-change listener
 * reloads after the width changes. loadPhoto calls display only when the chosen version's URL
 * differs from the last one. display shows a spinner, then hides it on success or shows a retry
 * button on failure.
 */
package ch.beekeeper.features.chat.ui.chat.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatComponent
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import ch.beekeeper.sdk.core.utils.MediumUtil
import ch.beekeeper.sdk.core.utils.extensions.listeners
import ch.beekeeper.sdk.core.utils.extensions.load
import ch.beekeeper.sdk.core.utils.glide.CrossFadeTransitionFactory
import ch.beekeeper.sdk.ui.customviews.ThemedProgressSpinner
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import javax.inject.Inject
import kotlin.math.min
import kotterknife.bindView

/**
 * Calculates the view height according to the aspect ratio of the given medium.
 *
 * It uses an [ImageView] inside in order to load and display photos.
 */
class MessagePhotoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    companion object {
        /**
         * Used when no version is found or its dimensions are not positive, so a 400 px wide view
         * gets a height of 300.
         */
        private const val FALLBACK_ASPECT_RATIO = 4f / 3f
    }


    /**
     * Read each time display builds a request, so a change only affects later loads.
     */
    enum class RoundedCornersConfig {
        TOP, ALL
    }


    @Inject lateinit var userSession: UserSession

    private val loadingView: ThemedProgressSpinner by bindView(R.id.loading_view)
    private val imageView: ImageView by bindView(R.id.photo_view)
    private val retryButtonView: Button by bindView(R.id.retry_button)

    var medium: MediumRealmModel? = null
        private set

    /**
     * Invoked with the view's current width when the inner image is clicked.
     */
    var imageClickListener: ((sizeLimit: Int) -> Unit)? = null

    /**
     * Last sizes that passed isValidSize; reset sets them to zero until the next measure.
     */
    private var viewHeight = 0
    private var viewWidth = 0

    private var isLoading = false
    var glide: RequestManager? = null
    /**
     * URL of the last requested version; loadPhoto compares against it to skip reloading the same
     * image, and the retry button reuses it.
     */
    private var url: String? = null
    var roundedCornersConfig: RoundedCornersConfig = RoundedCornersConfig.ALL

    init {
        provideChatComponent(context).inject(this)
        setContentView(R.layout.chat_message_photo_view)

        retryButtonView.setOnClickListener {
            retryButtonView.setVisible(false)
            display(viewWidth, url)
        }
        imageView.setOnClickListener { imageClickListener?.invoke(width) }
        // oldRight - oldLeft is the previous width, compared with the viewWidth that onMeasure has
        // just updated; on the first layout the old width is 0, so the first real width starts the
        // load.
        addOnLayoutChangeListener { _, _, _, _, _, oldLeft, _, oldRight, _ ->
            if (oldRight - oldLeft != viewWidth) {
                loadPhoto(viewWidth)
            }
        }
    }

    private fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
        loadingView.setVisible(isLoading)
    }

    private fun getCornerRadius() = dimen(R.dimen.material_std_dim_20dp).toFloat()

    /**
     * Rounds only the top-left and top-right corners and leaves the bottom square.
     */
    private fun getTopCornersTransformation() =
            GranularRoundedCorners(getCornerRadius(), getCornerRadius(), 0f, 0f)

    private fun getAllCornersTransformation() =
            RoundedCorners(getCornerRadius().toInt())

    private fun getRoundedCornersTransformation() = when (roundedCornersConfig) {
        RoundedCornersConfig.TOP -> getTopCornersTransformation()
        RoundedCornersConfig.ALL -> getAllCornersTransformation()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = resolveSize(suggestedMinimumWidth + paddingLeft + paddingRight, widthMeasureSpec)
        recalculateViewSize(width)
        // The height is always forced to viewHeight, so the parent's height spec is ignored and
        // the view follows the photo's aspect ratio.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY))
    }

    private fun recalculateViewSize(width: Int) {
        val height = calculateHeight(width)
        // Invalid results keep the previous sizes instead of overwriting them.
        if (isValidSize(width) && isValidSize(height)) {
            viewWidth = width
            viewHeight = height
        }
    }

    /**
     * Long clicks are attached to the inner image rather than to this frame.
     */
    override fun setOnLongClickListener(listener: OnLongClickListener?) {
        imageView.setOnLongClickListener(listener)
    }

    private fun calculateHeight(currentViewWidth: Int): Int {
        val version = getVersion(currentViewWidth) ?: return (currentViewWidth / FALLBACK_ASPECT_RATIO).toInt()
        if (version.width <= 0 || version.height <= 0) {
            return (currentViewWidth / FALLBACK_ASPECT_RATIO).toInt()
        }
        // Width 600 with a 1200x800 version gives 600 / 1200 * 800 = 400; a 1000x2000 version
        // gives 1200, which min caps to 600, so tall photos are shown at most square.
        val calculatedHeight = (currentViewWidth.toFloat() / version.width * version.height).toInt()
        return min(currentViewWidth, calculatedHeight)
    }

    private fun getVersion(currentViewWidth: Int) =
            medium?.let { MediumUtil.getBestVersionForWidth(it, currentViewWidth) }

    private fun loadPhoto(viewWidth: Int) {
        // Without a medium or a matching version nothing is loaded.
        val version = getVersion(viewWidth) ?: return
        val url = version.url
        if (this.url != url) {
            this.url = url
            display(viewWidth, this.url)
        }
    }

    private fun display(viewWidth: Int, url: String?) {
        // display requests nothing while glide is null.
        if (isValidSize(viewWidth) && isValidSize(viewHeight) && !url.isNullOrEmpty()) {
            setLoading(true)
            try {
                // The decoded bitmap is sized to the view, then center-cropped before rounding, so
                // the rounding applies to the cropped image's corners.
                glide?.load(url, userSession.userCredentials)
                        ?.diskCacheStrategy(DiskCacheStrategy.DATA)
                        ?.override(viewWidth, viewHeight)
                        ?.downsample(DownsampleStrategy.CENTER_INSIDE)
                        ?.transform(CenterCrop(), getRoundedCornersTransformation())
                        ?.transition(DrawableTransitionOptions.with(CrossFadeTransitionFactory(false)))
                        ?.error(R.drawable.ui_broken_image)
                        ?.listeners({
                            retryButtonView.setVisible(false)
                            setLoading(false)
                        }, { _: GlideException? ->
                            retryButtonView.setVisible(true)
                            setLoading(false)
                            // Returning false leaves the failure to Glide, which then shows the
                            // error drawable.
                            false
                        })
                        ?.into(imageView)
            } catch (e: OutOfMemoryError) {
                // If memory runs out while the request is being set up, the target is cleared and
                // the retry button is offered.
                glide?.clear(imageView)
                retryButtonView.setVisible(true)
                setLoading(false)
            }
        }
    }

    private fun reset() {
        medium = null
        imageView.setImageDrawable(null)
        viewWidth = 0
        viewHeight = 0
        setLoading(false)
        url = ""
        glide?.clear(imageView)
        retryButtonView.setVisible(false)
    }

    /**
     * Int.MIN_VALUE counts as valid alongside any positive size.
     */
    private fun isValidSize(size: Int) = size > 0 || size == Int.MIN_VALUE

    fun setMedium(medium: MediumRealmModel?) {
        // Compares ids, so binding the same medium again (or null after null) does not reset or
        // reload.
        if (this.medium?.id != medium?.id) {
            reset()
            this.medium = medium

            // Before the first layout the width is 0, so onMeasure and the layout-change listener
            // do the loading.
            if (width > 0) {
                recalculateViewSize(width)
                loadPhoto(width)
            }
        }
    }

}
