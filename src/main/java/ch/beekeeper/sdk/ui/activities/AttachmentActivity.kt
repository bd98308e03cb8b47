/*
 * Downloads the attachment at the URI passed in the intent and then opens it, showing images and
 * videos in the app's own screens and handing other files to another app, with a share prompt when
 * no app can open them. onCreate starts the download at most once per view model, then registers a
 * callback on the download data through RestarterUtil.attach. That callback toggles the loading
 * view and calls checkDownload, which opens the file on FINISHED or shows an error on FAILED. The
 * downloadStarted and downloadTerminationHandled flags live in the view model, so a recreated
 * activity neither restarts the download nor reacts twice. Opening runs openFileOrShare, then
 * openFile, then handleOpeningInternally, and falls back to fileDownloadUtils.openFile.
 */
package ch.beekeeper.sdk.ui.activities

import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import ch.beekeeper.sdk.core.domains.files.mappers.toDomainModel
import ch.beekeeper.sdk.core.domains.files.models.FileDownload
import ch.beekeeper.sdk.core.domains.files.models.FileDownloadState
import ch.beekeeper.sdk.core.utils.FileUtils
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.domains.videos.VideoActivity
import ch.beekeeper.sdk.ui.utils.FileDownloadUtils
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.bindViewModelOf
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.extensions.showErrorDialog
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import ch.beekeeper.sdk.ui.viewmodels.AttachmentViewModel
import java.io.FileNotFoundException
import kotterknife.bindView

/**
 * Activity responsible for downloading provided URL and opening it in the another application.
 */
internal class AttachmentActivity : BaseActivity() {

    override val hasTransparentStatusBar = false

    ///////////////////////////////////////////////////////////////////////////

    companion object {

        private const val EXTRA_URL = "ch.beekeeper.sdk.ui.activities.AttachmentActivity.url"
    }

    ///////////////////////////////////////////////////////////////////////////

    class IntentBuilder(url: Uri) : ActivityIntentBuilder(AttachmentActivity::class.java) {

        init {
            intent.putExtra(EXTRA_URL, url)
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // UI Injection
    ///////////////////////////////////////////////////////////////////////////

    override fun inject() {
        provideUIActivitySubcomponent()
            .inject(this)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Properties
    ///////////////////////////////////////////////////////////////////////////

    private val attachmentUrl: Uri by bindExtra(EXTRA_URL)

    /**
     * Both values come from the URL's query string and are null when the "mime-type" or
     * "file-name" parameter is absent.
     */
    private val mimeType: String? by lazy { attachmentUrl.getQueryParameter("mime-type") }

    private val fileName: String? by lazy { attachmentUrl.getQueryParameter("file-name") }

    /**
     * Passed to destroyer.own, the same owner that the download subscription in onCreate is tied
     * to.
     */
    private val fileDownloadUtils by lazy { destroyer.own(FileDownloadUtils(context)) }

    /**
     * The download record is looked up by the URL string, so the same attachment URL finds its
     * earlier download again.
     */
    private val fileDownloadData by lazy { fileDownloadUtils.getFile(attachmentUrl.toString()) }

    /**
     * Null while no download item exists for this URL.
     */
    private val downloadState: FileDownloadState?
        get() = fileDownloadData.item?.state

    private val viewModel: AttachmentViewModel by bindViewModelOf()

    private val loadingView: View by bindView(R.id.beekeeper_loading)

    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle
    ///////////////////////////////////////////////////////////////////////////

    @get:ColorInt
    override val statusBarColor: Int
        get() = color(R.color.background_white)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.loading_indicator_activity)

        // Because the flag lives in the view model, a recreated activity that gets the same view
        // model skips this whole block.
        if (!viewModel.downloadStarted) {
            viewModel.downloadStarted = true

            if (network.isConnected) {
                // If the URL has no file name, a temporary name is generated from the mime type,
                // which may itself be null.
                val fileName = fileName ?: FileUtils.generateTemporaryFileName(mimeType)

                // Both callbacks are empty because progress and the result are read from
                // fileDownloadData in the callback registered below.
                fileDownloadUtils.startDownload(attachmentUrl, fileName, mimeType)
                    .subscribe({ }, { })
                    .ownedBy(destroyer)
            } else if (downloadState == FileDownloadState.FINISHED) {
                openFileOrShare()
            } else {
                showErrorDialog(R.string.error_cannot_download_file_in_offline_mode)
            }
        }

        // This runs on every onCreate, so a recreated activity picks up the state of a download
        // that is still running.
        restarter.own(RestarterUtil.attach(fileDownloadData) {
            // With a null item, null == false is false, so the loader is hidden; it shows only
            // while an item exists that is not terminated.
            loadingView.setVisible(fileDownloadData.item?.isTerminated == false)
            checkDownload()
        })
    }

    ///////////////////////////////////////////////////////////////////////////
    // Download
    ///////////////////////////////////////////////////////////////////////////

    private fun checkDownload() {
        // This stops a second open or a second error dialog once a terminated download has been
        // handled.
        if (viewModel.downloadTerminationHandled) {
            return
        }

        // The flag is set only for terminated items, so states reported before termination are
        // still looked at on later calls.
        if (fileDownloadData.item?.isTerminated == true) {
            viewModel.downloadTerminationHandled = true
        }

        when (downloadState) {
            FileDownloadState.FINISHED -> openFileOrShare()
            FileDownloadState.FAILED -> showErrorDialog()
            else -> Unit
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Open
    ///////////////////////////////////////////////////////////////////////////

    private fun openFileOrShare() {
        // finish runs only if openFile returns normally. With no app to open the file, the user is
        // offered a share; with the file missing, an error shows and the activity stays open.
        try {
            openFile()
            finish()
        } catch (e: ActivityNotFoundException) {
            promptToShareFile()
        } catch (e: FileNotFoundException) {
            showErrorDialog(R.string.error_downloaded_file_not_found)
        }
    }

    /**
     * Every outcome ends the activity: Cancel and the dismiss listener call finish, and choosing
     * Share also dismisses the dialog.
     */
    private fun promptToShareFile() {
        AlertDialog.Builder(context)
            .setMessage(R.string.error_no_application_for_file_share_prompt)
            .setPositiveButton(R.string.btn_share) { _, _ -> shareFile() }
            .setNegativeButton(R.string.btn_cancel) { _, _ -> finish() }
            .setOnDismissListener { finish() }
            .showIfPossible()
    }

    /**
     * Does nothing when there is no item; otherwise it tries an in-app screen first and hands the
     * file to fileDownloadUtils only if that returns false.
     */
    private fun openFile() {
        fileDownloadData.item?.let {
            logInfo("Opening downloaded file: ${it.url}")

            if (!handleOpeningInternally(it.toDomainModel())) {
                fileDownloadUtils.openFile(it.toDomainModel())
            }
        }
    }

    /**
     * This is the same call as the fallback in openFile, but with the second argument true.
     */
    private fun shareFile() {
        fileDownloadData.item?.let {
            fileDownloadUtils.openFile(it.toDomainModel(), true)
        }
    }

    /**
     * Returns true only after an in-app screen was started. A missing mime type, a missing local
     * URI or a type that is neither image nor video gives false, so the caller falls back to an
     * external app.
     */
    private fun handleOpeningInternally(fileDownload: FileDownload): Boolean {
        val mimeType = fileDownloadUtils.getMimeType(fileDownload) ?: return false

        when {
            FileUtils.isImage(mimeType) -> {
                val uri = fileDownloadUtils.getUriForDownloadedFile(fileDownload.downloadManagerId)

                if (uri == null) {
                    logException(Exception("Failed to get local URI of downloaded file"))
                    return false
                }

                ImagesActivity.IntentBuilder()
                    .image(uri, mimeType)
                    .startActivity(this)
            }

            FileUtils.isVideo(mimeType) -> {
                // Unlike the image branch, the video branch asks for the URI with the extra
                // argument true.
                val uri = fileDownloadUtils.getUriForDownloadedFile(fileDownload.downloadManagerId, true)

                if (uri == null) {
                    logException(Exception("Failed to get local URI of downloaded file"))
                    return false
                }

                VideoActivity.IntentBuilder(uri)
                    .startActivity(this)
            }

            else -> {
                return false
            }
        }

        return true
    }
}
