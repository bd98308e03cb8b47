/*
 * Shows a file attachment's status as an icon plus, while downloading, a spinning progress ring.
 * setStatus is the single entry point: it sets the icon first, then shows or hides the progress
 * ring. One lazily built rotation animation is shared across downloads. It is started only when
 * the ring has no animation attached, and it is cleared when the status leaves Downloading. The
 * layout is inflated in init, so the bound views are only usable after construction.
 */
package ch.beekeeper.sdk.ui.domains.files.views

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.domains.files.models.FileAttachmentStatus
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.visible
import kotterknife.bindView
import kotlin.time.Duration.Companion.seconds

internal class FileStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val iconView: ImageView by bindView(R.id.fileview_icon)
    private val progressIndicator: ProgressBar by bindView(R.id.fileview_progress)

    /**
     * Built on the first Downloading status and reused after that. The pivot is half the
     * configured view size, so a 40px size gives a pivot of (20, 20) and the ring spins about its
     * centre.
     */
    private val rotationAnimation: RotateAnimation by lazy {
        val pivot = dimen(R.dimen.file_status_view_v2_size) / 2f

        RotateAnimation(0f, 360f, pivot, pivot).apply {
            interpolator = LinearInterpolator()
            duration = PROGRESS_SPINNER_ROTATION_DURATION.inWholeMilliseconds
            repeatCount = Animation.INFINITE
            fillAfter = true
        }
    }

    init {
        setContentView(R.layout.file_attachment_status_view)
    }

    fun setStatus(status: FileAttachmentStatus) {
        updateIcon(status)
        updateDownloadProgress(status)
    }

    private fun updateIcon(status: FileAttachmentStatus) {
        // Disabled maps to 0, which makes setImageResource show no drawable, and the next line
        // also hides the icon.
        val downloadedIcon = when (status) {
            is FileAttachmentStatus.Initial -> R.drawable.ic_download
            is FileAttachmentStatus.Downloading -> R.drawable.ic_close
            is FileAttachmentStatus.Downloaded -> R.drawable.ic_open_in_new_tab
            is FileAttachmentStatus.Failed -> R.drawable.ic_alert
            is FileAttachmentStatus.Locked -> R.drawable.ic_lock_filled
            is FileAttachmentStatus.Disabled -> 0
        }
        iconView.setImageResource(downloadedIcon)
        iconView.visible = status != FileAttachmentStatus.Disabled
    }

    private fun updateDownloadProgress(status: FileAttachmentStatus) {
        when {
            status is FileAttachmentStatus.Downloading -> {
                setProgress(status.percentage)
                // Starting the animation only when none is attached keeps frequent progress
                // updates from restarting the spin at 0° and making it jump.
                if (progressIndicator.animation == null) progressIndicator.startAnimation(rotationAnimation)
                progressIndicator.visible = true
            }
            // Teardown runs only when the ring is still visible, so repeated non-downloading
            // statuses do nothing.
            progressIndicator.visible -> {
                progressIndicator.clearAnimation()
                // Dropping the reference lets the null check above start the spin again when the
                // next download begins.
                progressIndicator.animation = null
                progressIndicator.visible = false
            }
            else -> Unit
        }
    }

    private fun setProgress(percentage: Int) {
        // Animates from the current value, and the percentage is passed unchanged, so it must
        // already fit the bar's max.
        progressIndicator.setProgress(percentage, true)
    }

    companion object {
        /**
         * One full 360° turn takes two seconds, at a constant speed because of the linear
         * interpolator.
         */
        private val PROGRESS_SPINNER_ROTATION_DURATION = 2.seconds
    }
}
