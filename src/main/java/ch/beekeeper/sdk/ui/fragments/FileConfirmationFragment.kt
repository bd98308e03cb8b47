/*
 * Walks the picked URIs through one screen, keeping the position in fileIndex and the accepted
 * URIs in confirmedUris. updateViews renders the URI at fileIndex and rebuilds the options menu,
 * whose confirm item stays hidden while the file exceeds the tenant size limit. Confirm and back
 * both end in advanceOrCommit, which moves to the next URI or, after the last one within
 * MAX_FILES, returns the accepted list.
 */
package ch.beekeeper.sdk.ui.fragments

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.format.Formatter
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import ch.beekeeper.sdk.core.utils.FileUtils
import ch.beekeeper.sdk.core.utils.StringFormatter
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.GlideImageView
import ch.beekeeper.sdk.ui.utils.PermissionChecker
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible

import javax.inject.Inject

import kotlin.math.min

import kotterknife.bindView

/**
 * Full-screen confirmation of picked media and files.
 *
 * Image URIs render at full size in a [GlideImageView]; non-image URIs are
 * shown as a card with the file's name and size.
 *
 * Multiple files are shown one at a time; confirming adds the current file,
 * going back skips it. The confirmed files are returned once the last one is handled.
 */
class FileConfirmationFragment : BaseFragment() {

    override val layoutResource: Int = R.layout.file_confirmation_fragment
    private val fileUris: ArrayList<Uri> by bindArgument(ARG_FILES, arrayListOf())
    /**
     * Filled in confirmation order; skipped files never enter it, so the returned list can be
     * empty.
     */
    private val confirmedUris = arrayListOf<Uri>()
    private var fileIndex = 0

    @Inject
    lateinit var permissionChecker: PermissionChecker

    private val imageView: GlideImageView by bindView(R.id.fullscreen_media)
    private val fileView: View by bindView(R.id.file_info_container)
    private val fileNameView: TextView by bindView(R.id.file_info_name)
    private val fileSizeView: TextView by bindView(R.id.file_info_size)
    private val fileSizeErrorView: TextView by bindView(R.id.file_info_size_error)

    private val currentFile: Uri get() = fileUris[fileIndex]
    /**
     * Read from the tenant config on each access, so every size check uses the current limit.
     */
    private val maxFileSize: Long get() = preferences.tenantConfig.maxFileSize

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fileSizeErrorView.text = StringFormatter.format(getString(R.string.error_file_too_big),
                Formatter.formatFileSize(context!!, maxFileSize))
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen re-renders the file at the current
        // index.
        updateViews()
    }

    override fun onCreateOptionsMenu(menu: Menu) {
        inflateMenu(menu, R.menu.file_confirmation_fragment)
        // Hiding this action is what blocks oversized files; back can still skip them.
        menu.findItem(R.id.menubtn_confirm_send).setVisible(!isFileTooLarge())
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menubtn_confirm_send) {
            confirmCurrentFile()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Back never leaves directly: it skips the current file, and returning true marks the press as
     * consumed.
     */
    override fun handleBackPressed(): Boolean {
        advanceOrCommit()
        return true
    }

    private fun confirmCurrentFile() {
        confirmedUris.add(currentFile)
        advanceOrCommit()
    }

    private fun advanceOrCommit() {
        if (hasNextFile()) {
            advanceToNextFile()
        } else {
            submitConfirmedFiles()
        }
    }

    /**
     * Caps the walk at MAX_FILES: with 8 URIs, index 5 gives 6 < min(8, 6) false, so the list is
     * submitted and the last two URIs are never shown; with 2 URIs, index 1 gives 2 < 2 false.
     */
    private fun hasNextFile(): Boolean = fileIndex + 1 < min(fileUris.size, MAX_FILES)

    private fun advanceToNextFile() {
        fileIndex++
        updateViews()
    }

    private fun submitConfirmedFiles() {
        // Copies confirmedUris into a new list and puts it in the result intent under a fixed key
        // the caller reads.
        val intent = Intent().putParcelableArrayListExtra("ch.beekeeper.sdk.ui.activities.FileConfirmationActivity.files", arrayListOf(*confirmedUris.toTypedArray()))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun updateViews() {
        val contentResolver: ContentResolver = context!!.contentResolver
        if (FileUtils.isImage(currentFile, contentResolver)) {
            setTitle(R.string.title_send_photo)
            imageView.setVisible(true)
            fileView.setVisible(false)
            imageView.loadUri(currentFile, glide)
        } else {
            setTitle(R.string.title_send_file)
            imageView.setVisible(false)
            fileView.setVisible(true)
            fileNameView.text = FileUtils.getFileName(context!!, currentFile) ?: ""
            val fileSize = FileUtils.getSize(context!!, currentFile)
            // An unknown size hides the size label instead of showing zero.
            if (fileSize != null) {
                fileSizeView.text = Formatter.formatShortFileSize(context, fileSize)
                fileSizeView.setVisible(true)
            } else {
                fileSizeView.setVisible(false)
            }
            fileSizeErrorView.setVisible(isFileTooLarge())
        }
        // Force to recreate the menu for every UI change
        invalidateOptionsMenu()
    }

    /**
     * An unknown size counts as 0 and is never too large; with a 10 MB limit, a 12 MB file returns
     * true. The size is queried again on each call.
     */
    private fun isFileTooLarge(): Boolean = (FileUtils.getSize(context!!, currentFile) ?: 0L) > maxFileSize

    class Builder(files: List<Uri>) : FragmentBuilder<FileConfirmationFragment> {

        private val arguments = Bundle()

        init {
            arguments.putParcelableArrayList(ARG_FILES, ArrayList(files))
        }

        override fun build(): FileConfirmationFragment {
            val fragment = FileConfirmationFragment()
            fragment.arguments = arguments
            return fragment
        }

    }

    companion object {
        private const val ARG_FILES = "files"
        /**
         * Only this many URIs are offered for confirmation; any beyond it are dropped from the
         * result.
         */
        private const val MAX_FILES = 6
    }

}
