/*
 * Shows the thumbnail for one media attachment in a composer and changes the image source, overlay
 * text, progress bar and alert icon according to the wrapper's state. `updateMediumWrapper` stores
 * a wrapper and redraws it. `refresh` redraws the stored wrapper, and a click passes that same
 * wrapper to `eventListener`. The Glide `RequestManager` is supplied on each call rather than kept
 * by the view.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import ch.beekeeper.sdk.core.domains.streams.dbmodels.MediumWrapperRealmModel
import ch.beekeeper.sdk.core.utils.MediumUtil
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import com.bumptech.glide.RequestManager
import kotterknife.bindView

class ComposerThumbnailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until the first `updateMediumWrapper`; while it is null, clicks and `refresh` do
     * nothing.
     */
    private var mediumWrapper: MediumWrapperRealmModel? = null
    /**
     * Receives the currently stored wrapper whenever the view is clicked.
     */
    var eventListener: ((MediumWrapperRealmModel) -> Unit)? = null

    private val imageContainer: View by bindView(R.id.thumbnail_container)
    private val imageView: GlideImageView by bindView(R.id.thumbnail)
    private val playButton: View by bindView(R.id.play_button_overlay)
    private val overlayContainer: View by bindView(R.id.overlay_container)
    private val alertIcon: View by bindView(R.id.alert_overlay)
    private val progressBar: ProgressBar by bindView(R.id.progress_bar)
    private val progressText: TextView by bindView(R.id.progress_text)
    private val textOverlay: TextView by bindView(R.id.text_overlay)

    /**
     * Resolved on first use, which happens in the `READY_IMAGE` branch, where it selects which
     * stored version of the medium to load.
     */
    private val thumbnailWidth by lazy { dimen(R.dimen.thumbnail_width) }

    init {
        // Inflation has to come first because the `bindView` properties find their views on first
        // access, and the next lines access `imageView` and `progressBar`.
        setContentView(R.layout.composer_thumbnail)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // The bar is determinate so that the percentages set by the video states are actually
        // drawn.
        progressBar.isIndeterminate = false
        setOnClickListener {
            mediumWrapper?.let { eventListener?.invoke(it) }
        }
    }

    /**
     * Redraws the stored wrapper, for example after its state or progress has changed in place.
     */
    fun refresh(glide: RequestManager) {
        mediumWrapper?.let { updateMediumWrapper(it, glide) }
    }

    fun updateMediumWrapper(wrapper: MediumWrapperRealmModel, glide: RequestManager) {
        // The field is stored before `updateViews` because `updateViews` reads the field, not a
        // parameter.
        this.mediumWrapper = wrapper
        updateViews(glide)
    }

    /**
     * Every branch sets the play button, alert icon, progress bar and text, overlay container and
     * container alpha explicitly, because this view is reused and keeps whatever the previous
     * state left.
     */
    private fun updateViews(glide: RequestManager) {
        mediumWrapper?.run {
            when (state) {
                MediumWrapperRealmModel.State.PRE_PROCESSING_VIDEO -> {
                    playButton.setVisible(false)
                    alertIcon.setVisible(false)
                    imageContainer.alpha = 1f
                    // This state relies on `fileUpload` being present, and `!!` throws otherwise.
                    // A value of 42 sets the bar to 42 and the text to "42%".
                    val progressPercentage = fileUpload!!.progressPercentage
                    // Clears the image so no thumbnail from an earlier state stays behind the
                    // progress overlay.
                    clearImage(glide)
                    overlayContainer.setVisible(true)
                    textOverlay.setText(R.string.label_media_state_preprocessing)
                    progressBar.progress = progressPercentage
                    progressBar.setVisible(true)
                    progressText.text = "$progressPercentage%"
                    progressText.setVisible(true)
                }
                MediumWrapperRealmModel.State.UPLOADING_VIDEO -> {
                    playButton.setVisible(false)
                    alertIcon.setVisible(false)
                    imageContainer.alpha = 1f
                    val progressPercentage = fileUpload!!.progressPercentage
                    clearImage(glide)
                    overlayContainer.setVisible(true)
                    textOverlay.setText(R.string.label_media_state_uploading)
                    progressBar.progress = progressPercentage
                    progressBar.setVisible(true)
                    progressText.text = "$progressPercentage%"
                    progressText.setVisible(true)
                }
                MediumWrapperRealmModel.State.PENDING_VIDEO -> {
                    playButton.setVisible(false)
                    alertIcon.setVisible(false)
                    imageContainer.alpha = 1f
                    // Progress here comes from the medium's own progress object, not from the
                    // local file upload.
                    val progressPercentage = medium!!.progress!!.calculateProgressPercentage()
                    clearImage(glide)
                    overlayContainer.setVisible(true)
                    textOverlay.setText(R.string.label_media_state_processing)
                    progressBar.progress = progressPercentage
                    progressBar.setVisible(true)
                    progressText.text = "$progressPercentage%"
                    progressText.setVisible(true)
                }
                MediumWrapperRealmModel.State.READY_VIDEO -> {
                    overlayContainer.setVisible(false)
                    alertIcon.setVisible(false)
                    progressBar.setVisible(false)
                    imageContainer.alpha = 1f
                    progressText.setVisible(false)
                    // A ready video shows its remote thumbnail with the play button on top.
                    setImageUrl(medium!!.thumbnailUrl, glide)
                    playButton.setVisible(true)
                }
                MediumWrapperRealmModel.State.UPLOADING_IMAGE -> {
                    playButton.setVisible(false)
                    alertIcon.setVisible(false)
                    progressBar.setVisible(false)
                    progressText.setVisible(false)
                    // While an image uploads, the local original is shown, dimmed to 0.2 alpha
                    // under the uploading label.
                    setImageUri(fileUpload!!.originalUri, glide)
                    imageContainer.alpha = 0.2f
                    overlayContainer.setVisible(true)
                    textOverlay.setText(R.string.label_media_state_uploading)
                }
                MediumWrapperRealmModel.State.READY_IMAGE -> {
                    playButton.setVisible(false)
                    overlayContainer.setVisible(false)
                    alertIcon.setVisible(false)
                    progressBar.setVisible(false)
                    imageContainer.alpha = 1f
                    progressText.setVisible(false)
                    // Prefers the remote medium and falls back to the local file. If neither is
                    // present, the image is left untouched.
                    if (hasMedium) {
                        val bestMedium = MediumUtil.getBestVersionForWidth(medium!!, thumbnailWidth)
                        // A missing URL is passed on as an empty string rather than null.
                        setImageUrl(bestMedium.url ?: "", glide)
                    } else if (hasFileUpload) {
                        setImageUri(fileUpload!!.originalUri, glide)
                    }
                }
                MediumWrapperRealmModel.State.FAILED_VIDEO -> {
                    playButton.setVisible(false)
                    progressBar.setVisible(false)
                    imageContainer.alpha = 1f
                    progressText.setVisible(false)
                    // A failed video has no image, so only the alert and error text remain.
                    clearImage(glide)
                    overlayContainer.setVisible(true)
                    alertIcon.setVisible(true)
                    textOverlay.setText(R.string.error_short)
                }
                MediumWrapperRealmModel.State.FAILED_IMAGE -> {
                    playButton.setVisible(false)
                    progressBar.setVisible(false)
                    progressText.setVisible(false)
                    // A failed image keeps its local preview, dimmed like during upload, with the
                    // alert icon shown.
                    setImageUri(fileUpload!!.originalUri, glide)
                    imageContainer.alpha = 0.2f
                    overlayContainer.setVisible(true)
                    alertIcon.setVisible(true)
                    textOverlay.setText(R.string.error_short)
                }
            }
        }
    }

    /**
     * All three image helpers delegate to `GlideImageView`, passing through the caller's request
     * manager.
     */
    private fun setImageUrl(imageUrl: String, glide: RequestManager) {
        imageView.loadUrl(imageUrl, glide)
    }

    private fun setImageUri(imageUri: Uri, glide: RequestManager) {
        imageView.loadUri(imageUri, glide)
    }

    private fun clearImage(glide: RequestManager) {
        imageView.clear(glide)
    }
}
