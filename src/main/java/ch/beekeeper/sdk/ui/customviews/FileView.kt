/*
 * Shows a file attachment as one tappable icon that can start, cancel, open, share or locally
 * delete its download. setFileAttachment stores the attachment in fileData and rebinds
 * fileDownloadData to the download record that FileDownloadUtils finds for the attachment's URL.
 * FileDownloadUtils exists only while the view is attached to a window. Two listeners owned by the
 * restarter react to fileDownloadData: one redraws the icon and spinner, the other opens the file
 * when a download completes. The restarter is started on attach and stopped on detach. Taps on the
 * icon go through onClick, which checks the share-content flag and the upload state, then picks an
 * action from the download state.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.ActivityNotFoundException
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import ch.beekeeper.sdk.core.data.RealmSingleItemData
import ch.beekeeper.sdk.core.data.SingleItemWrapper
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileAttachmentRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileDownloadRealmModel
import ch.beekeeper.sdk.core.domains.files.mappers.toDomainModel
import ch.beekeeper.sdk.core.domains.files.models.FileDownloadState
import ch.beekeeper.sdk.core.domains.files.models.FileDownloadState.DOWNLOADING
import ch.beekeeper.sdk.core.domains.files.models.FileDownloadState.FAILED
import ch.beekeeper.sdk.core.domains.files.models.FileDownloadState.FINISHED
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.MenuDialogBuilder
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.utils.FileDownloadUtils
import ch.beekeeper.sdk.ui.utils.IconFilter
import ch.beekeeper.sdk.ui.utils.SnackbarUtil
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.isOnScreen
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.restarter.Restarter
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil

import io.reactivex.functions.Action

import java.io.FileNotFoundException

import javax.inject.Inject

import kotterknife.bindView

import kotlin.math.max
import kotlin.properties.Delegates
import kotlin.time.Duration.Companion.seconds

class FileView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var featureFlags: FeatureFlags

    private val icon: ImageView by bindView(R.id.beekeeper_fileview_icon)
    private val progressIndicator: ProgressBar by bindView(R.id.beekeeper_fileview_progress)

    /**
     * Setting a new tint redraws the current icon at once. The observer does not fire for the
     * initial value.
     */
    @get:ColorInt
    var color: Int by Delegates.observable(color(R.color.action_button)) { _, _, _ ->
        setIcon(findIconResource())
    }

    private var onClickListener: View.OnClickListener? = null
    /**
     * This is null while detached. Every call through it is then skipped, so downloads cannot
     * start or be removed before the view is attached.
     */
    private var downloadUtils: FileDownloadUtils? = null

    val fileData = RealmSingleItemData<FileAttachmentRealmModel>()
    val fileDownloadData = SingleItemWrapper<FileDownloadRealmModel>()

    private val restarter = Restarter()

    /**
     * This is the last state seen by openWhenFinished. It is reset to null on attach and on a new
     * attachment, so a download that is already FINISHED is not opened again.
     */
    private var previousState: FileDownloadState? = null

    /**
     * The rotation pivots at half the view size in both axes. For example, a 48px view turns
     * around (24, 24). The spin is linear and endless, one full turn per
     * PROGRESS_SPINNER_ROTATION_DURATION. It is created lazily on the first downloading or
     * uploading state.
     */
    private val rotationAnimation: RotateAnimation by lazy {
        val centerX = dimen(R.dimen.file_view_size)
        val centerY = dimen(R.dimen.file_view_size)
        val pivotX = centerX / 2.0F
        val pivotY = centerY / 2.0F
        RotateAnimation(0.0F, 360.0F, pivotX, pivotY).apply {
            interpolator = LinearInterpolator()
            duration = PROGRESS_SPINNER_ROTATION_DURATION.inWholeMilliseconds
            repeatCount = Animation.INFINITE
            fillAfter = true
        }
    }

    init {
        context.provideUIComponent().inject(this)

        setContentView(R.layout.file_view)
        // The MATCH_PARENT/WRAP_CONTENT values are replaced right away by a fixed square of
        // file_view_size.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            width = dimen(R.dimen.file_view_size)
            height = dimen(R.dimen.file_view_size)
        }

        // Both listeners watch the same download data, so every state change both redraws the view
        // and checks for a finished download.
        restarter.own(RestarterUtil.attach(fileDownloadData, ::openWhenFinished))
        restarter.own(RestarterUtil.attach(fileDownloadData, ::updateViewsToState))
        icon.setOnClickListener { onClick() }
    }

    fun isUploading(): Boolean = fileData.item?.isUploading() == true

    val downloadState: FileDownloadState?
        get() = fileDownloadData.item?.state

    /**
     * Without share rights, only the explanatory dialog appears, even during an upload. Uploads
     * swallow the tap. Otherwise the external listener is notified first, then null or FAILED
     * starts a download, DOWNLOADING cancels it through removeDownload, and FINISHED offers open,
     * share or delete.
     */
    fun onClick() {
        val hasDownloadRights = featureFlags.canShareContent()

        if (!hasDownloadRights) {
            openDownloadDisableDialog()
            return
        }

        if (isUploading()) return

        onClickListener?.onClick(this)
        when (downloadState) {
            null, FAILED -> startDownload()
            DOWNLOADING -> removeDownload()
            FINISHED -> openOptionsDialog()
        }
    }

    fun openDownloadDisableDialog() {
        MenuDialogBuilder(context).apply {
            setMessage(R.string.message_downloading_disabled)
            setPositiveButton(R.string.btn_ok, null)
        }.showIfPossible()
    }

    fun openOptionsDialog() {
        MenuDialogBuilder(context).addEntry(R.string.btn_open_file) {
            openFile(send = false)
        }.addEntry(R.string.btn_share) {
            openFile(send = true)
        }.addEntry(R.string.btn_delete_locally) {
            removeDownload()
        }.setTitle(fileData.item?.name).showIfPossible()
    }

    fun startDownload() {
        fileData.item?.let { item ->
            try {
                // Success is ignored here because progress and completion arrive through
                // fileDownloadData. Only errors are handled, with a snackbar and a log entry.
                downloadUtils?.startDownload(item.url, item.name, item.mediaType)?.subscribe(
                    Action { }
                ) { exception ->
                    SnackbarUtil.show(this, R.string.error_file_download_failed)
                    logException(exception)
                }
            } catch (e: Exception) {
                // IllegalArgumentException and IllegalStateException are not logged, but every
                // exception caught here still shows the failure snackbar.
                if (e !is IllegalArgumentException && e !is IllegalStateException) {
                    logException(e)
                }
                SnackbarUtil.show(this, R.string.error_file_download_failed)
            }
        }
    }

    private fun removeDownload() {
        fileDownloadData.item?.let { fileDownload ->
            downloadUtils?.removeDownload(
                fileDownload.toDomainModel()
            )?.subscribe(Action { }) { exception ->
                SnackbarUtil.show(this, R.string.error_file_download_failed)
                logException(exception)
            }
        }
    }

    /**
     * Only a missing handler app or a missing local file gets a specific snackbar. Other
     * exceptions propagate to the caller.
     */
    private fun openFile(send: Boolean = false) {
        fileDownloadData.item?.let { fileDownload ->
            try {
                downloadUtils?.openFile(fileDownload.toDomainModel(), send)
            } catch (e: ActivityNotFoundException) {
                SnackbarUtil.show(this, R.string.error_no_application_for_file)
            } catch (e: FileNotFoundException) {
                SnackbarUtil.show(this, R.string.error_downloaded_file_not_found)
            }
        }
    }

    /**
     * Only a DOWNLOADING to FINISHED change seen while on screen opens the file. For example, null
     * to FINISHED after a rebind does not open it, and neither does a finish while scrolled away.
     * previousState is updated on every call.
     */
    internal fun openWhenFinished() {
        val currentState = downloadState
        if (currentState == FINISHED && previousState == DOWNLOADING && isOnScreen()) {
            openFile()
        }
        previousState = currentState
    }

    /**
     * FileDownloadUtils is rebuilt on each attach, and the download record is looked up again,
     * since no lookup is possible while detached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        downloadUtils = FileDownloadUtils(context)
        previousState = null
        restarter.start()
        rebindFileDownload()
    }

    /**
     * After this, downloadUtils is null, so clicks and rebinds do nothing until the view is
     * attached again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        restarter.stop()
        downloadUtils?.destroy()
        downloadUtils = null
    }

    /**
     * Uploads show the same spinner as downloads and make the view unclickable.
     */
    internal fun updateViewsToState() {
        isClickable = !isUploading()
        if (fileData.item != null) {
            val isDownloading = downloadState == DOWNLOADING || isUploading()
            if (isDownloading) {
                // Progress is floored at MINIMAL_DISPLAYABLE_DOWNLOAD_PROGRESS_PERCENTAGE. For
                // example, 0% or a missing record shows 5, and 40% stays 40.
                val validDownloadProgress = max(
                    fileDownloadData.item?.downloadProgressPercentage ?: 0,
                    MINIMAL_DISPLAYABLE_DOWNLOAD_PROGRESS_PERCENTAGE
                )
                progressIndicator.setProgress(
                    validDownloadProgress,
                    true
                )
                // The rotation is started only when none is set, so repeated progress updates do
                // not restart the spin.
                if (progressIndicator.animation == null) progressIndicator.startAnimation(
                    rotationAnimation
                )
            } else {
                progressIndicator.clearAnimation()
                // Setting the animation to null as well lets the check above start the rotation
                // again on the next download.
                progressIndicator.animation = null
            }
            progressIndicator.setVisible(isDownloading)

            val resourceId = findIconResource()
            setIcon(resourceId)
        }

        // The whole view hides when there is no attachment.
        setVisible(fileData.hasItem())
    }

    /**
     * Priority order: the lock icon wins whenever share rights are missing, then the upload icon,
     * then one icon per download state.
     */
    @DrawableRes
    private fun findIconResource(): Int {
        val hasDownloadRights = featureFlags.canShareContent()
        return when {
            !hasDownloadRights    -> R.drawable.ic_lock_filled
            isUploading()         -> R.drawable.ic_upload
            downloadState == null -> R.drawable.ic_download
            downloadState == FAILED    -> R.drawable.ic_alert
            downloadState == DOWNLOADING -> R.drawable.ic_close
            downloadState == FINISHED  -> R.drawable.ic_open_in_new_tab
            else                  -> R.drawable.ic_download
        }
    }

    private fun setIcon(@DrawableRes iconResource: Int) {
        icon.setImageDrawable(
            IconFilter.applyFilter(
                context.resources, iconResource, color
            )
        )
    }

    // region Binding
    fun setFileAttachment(attachment: FileAttachmentRealmModel?) {
        fileData.item = attachment
        previousState = null
        rebindFileDownload()
    }

    /**
     * The download record is cleared when there is no attachment, when the view is detached, or
     * when no record exists for the URL. The early return keeps a found record from being cleared.
     */
    private fun rebindFileDownload() {
        if (fileData.hasItem()) {
            downloadUtils?.getFile(fileData.item!!.url)?.run {
                fileDownloadData.setData(this)
                return
            }
        }

        fileDownloadData.setData(null)
    }
    // endregion

    override fun setOnClickListener(listener: View.OnClickListener?) {
        this.onClickListener = listener
    }

    companion object {
        // Lowest progress shown in the spinner
        const val MINIMAL_DISPLAYABLE_DOWNLOAD_PROGRESS_PERCENTAGE = 5
        /**
         * The spinner takes this long for one full 360-degree turn.
         */
        val PROGRESS_SPINNER_ROTATION_DURATION = 2.seconds
    }
}
