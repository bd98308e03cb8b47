/*
 * Shows one medium as a card: a plain image, a processed video with a play button, a video still
 * processing with a progress bar and percentage message, or a video whose processing failed with
 * an alert. Setting `medium` redraws through updateViews and starts or stops a repeating task that
 * redraws every interval while the medium is pending. The task stops itself once the medium is
 * cleared or no longer pending. Attaching to a window restarts it when a medium is set, and
 * detaching stops it.
 */
package ch.beekeeper.sdk.ui.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.StringFormatter
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.DateUtils
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.tasks.RepeatingTask
import com.bumptech.glide.RequestManager
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotterknife.bindView

@SuppressLint("ViewConstructor")
internal class MediumCardView(
    context: Context,
    private val glide: RequestManager,
    elevation: Float
) : CardView(context) {

    @Inject
    lateinit var preferences: UserPreferences

    private val imageView: GlideImageView by bindView(R.id.image)
    private val playButton: CircularButton by bindView(R.id.play_button)
    private val errorText: TextView by bindView(R.id.error_text)
    private val progressBar: ProgressBar by bindView(R.id.progress_bar)
    private val alertIcon: ImageView by bindView(R.id.alert_icon)
    private val overlayContainer: View by bindView(R.id.overlay_container)
    private val videoDurationView by bindView<TextView>(R.id.video_duration)

    // Refreshes the views periodically while the medium is still being processed
    private val updateProgressTask: RepeatingTask by lazy {
        // Declared lazily so the block can refer to the task itself; each run redraws first and
        // only then stops, so the state reached after processing ends is still drawn once.
        RepeatingTask(
            block = {
                updateViews()

                if (medium == null || !medium!!.isPending) {
                    updateProgressTask.stop()
                }
            },
            interval = PROGRESS_UPDATE_INTERVAL
        )
    }

    var medium: MediumRealmModel? = null
        set(value) {
            // Assigning a medium equal to the current one neither redraws nor restarts polling.
            if (field != value) {
                field = value

                updateViews()
                // Only a pending medium needs polling; null or finished media are drawn once here.
                if (value != null && value.isPending) updateProgressTask.start() else updateProgressTask.stop()
            }
        }

    init {
        // Injection runs before the layout is inflated.
        provideUIComponent(context).inject(this)

        setContentView(R.layout.medium_card)

        setCardBackgroundColor(color(R.color.background_very_light))
        setCardElevation(elevation)
        setRadius(resources.getDimension(R.dimen.post_image_corner_radius))

        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
    }

    private fun updateViews() {
        // Placeholders are kept for empty cards and images only; videos in every state load
        // without one.
        imageView.hasPlaceholder = medium == null || medium?.isImage == true

        // With no medium every overlay is hidden and any loaded image is released.
        if (medium == null) {
            playButton.setVisible(false)
            errorText.setVisible(false)
            alertIcon.setVisible(false)
            progressBar.setVisible(false)
            overlayContainer.setVisible(false)

            imageView.clear(glide)
        } else if (medium?.isVideo == true) {
            // A failed video shows the fixed error text with the alert icon over a cleared image.
            if (medium!!.isError) {
                playButton.setVisible(false)
                progressBar.setVisible(false)

                errorText.setText(R.string.error_video_failed_to_process)
                errorText.setVisible(true)
                alertIcon.setVisible(true)
                overlayContainer.setVisible(true)

                imageView.clear(glide)
            } else if (medium!!.isPending) {
                playButton.setVisible(false)
                alertIcon.setVisible(false)

                // A pending video is expected to carry progress; the same percentage feeds both
                // the bar and the message, e.g. 40 shows the bar at 40 and formats 40 into the
                // text.
                val progress = medium!!.progress!!.calculateProgressPercentage()

                progressBar.progress = progress
                progressBar.setVisible(true)

                errorText.text =
                    StringFormatter.format(
                        context.getString(R.string.message_video_not_yet_available),
                        progress
                    )
                errorText.setVisible(true)
                overlayContainer.setVisible(true)

                imageView.clear(glide)
            } else {
                errorText.setVisible(false)
                alertIcon.setVisible(false)
                progressBar.setVisible(false)
                overlayContainer.setVisible(false)
                playButton.setVisible(true)

                updateImage()
            }
        } else {
            // Any medium that is not a video is shown as a bare image.
            playButton.setVisible(false)
            errorText.setVisible(false)
            alertIcon.setVisible(false)
            progressBar.setVisible(false)
            overlayContainer.setVisible(false)

            updateImage()
        }

        // Runs after every branch, so an empty card also hides the duration label.
        updateVideoDuration()
    }

    private fun updateImage() {
        // Reached only from branches where medium is non-null, which the assertion relies on.
        imageView.loadMedium(medium!!, glide)
    }

    private fun updateVideoDuration() {
        // A missing or zero duration gives null and hides the label; 90000 ms becomes a 90-second
        // Duration for formatting.
        val duration = medium?.duration?.takeIf { it != 0L }?.toDuration(DurationUnit.MILLISECONDS)

        if (duration != null) {
            videoDurationView.setVisible(true)
            videoDurationView.text = DateUtils.formatDuration(duration)
        } else {
            videoDurationView.setVisible(false)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Stops polling once the view leaves the window; it starts again when the view is
        // reattached with a medium (drawing a state reached meanwhile, polling on while pending)
        // or when a different medium is set.
        updateProgressTask.stop()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Restarts polling for any set medium; if it is not pending, the first run redraws and
        // stops again.
        if (medium != null) updateProgressTask.start()
    }

    companion object {
        /**
         * 50 ms means about twenty redraws per second while a medium is pending.
         */
        private val PROGRESS_UPDATE_INTERVAL = 50.toDuration(DurationUnit.MILLISECONDS)
    }
}
