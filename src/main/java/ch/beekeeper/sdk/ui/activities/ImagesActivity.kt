/*
 * A full-screen pager for a set of images and videos, with save and share actions. IntentBuilder
 * collects parallel lists of preview, full-screen and download URLs, media types and video
 * intents, plus per-page title layovers, and writes them into intent extras. The activity reads
 * them back, checks that the URL and video lists match in length, and hands them to
 * ImagePagerAdapter. It then keeps the toolbar titles, the bottom text and the menu in step with
 * the selected page. Save and share go through a lazily created file downloader whose callbacks
 * drive a progress dialog, and that dialog's presence doubles as the download-in-progress flag.
 */
package ch.beekeeper.sdk.ui.activities

import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import ch.beekeeper.sdk.core.domains.files.models.FileDownload
import ch.beekeeper.sdk.core.domains.streams.mappers.toDBModel
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.utils.MediumUtil
import ch.beekeeper.sdk.core.utils.StringFormatter
import ch.beekeeper.sdk.core.utils.colors.ColorUtils
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.toUri
import ch.beekeeper.sdk.core.utils.file.FileUtils
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.ImagePagerAdapter
import ch.beekeeper.sdk.ui.customviews.LinkifyTextView
import ch.beekeeper.sdk.ui.dialogs.CommonDialogs
import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked
import ch.beekeeper.sdk.ui.domains.files.utils.FileDownloaderFactory
import ch.beekeeper.sdk.ui.domains.videos.VideoActivity
import ch.beekeeper.sdk.ui.utils.FileDownloadUtils
import ch.beekeeper.sdk.ui.utils.IntentUtils
import ch.beekeeper.sdk.ui.utils.MentionUtils
import ch.beekeeper.sdk.ui.utils.PermissionChecker
import ch.beekeeper.sdk.ui.utils.PermissionManager
import ch.beekeeper.sdk.ui.utils.PermissionStatus
import ch.beekeeper.sdk.ui.utils.ViewUtils
import ch.beekeeper.sdk.ui.utils.animation.AnimationUtils
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.openAppSettings
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.extensions.startActivity
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import com.google.android.material.appbar.AppBarLayout
import java.io.FileNotFoundException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.parcelize.Parcelize
import kotterknife.bindView

class ImagesActivity : BaseActivity(), WithDialog {

    companion object {

        private const val EXTRA_IMAGE_URLS = "ch.beekeeper.sdk.ui.activities.ImagesActivity.imageUrls"
        private const val EXTRA_PREVIEW_URLS = "ch.beekeeper.sdk.ui.activities.ImagesActivity.previewUrls"
        private const val EXTRA_DOWNLOAD_URLS = "ch.beekeeper.sdk.ui.activities.ImagesActivity.downloadUrls"
        private const val EXTRA_MEDIA_TYPES = "ch.beekeeper.sdk.ui.activities.ImagesActivity.mediaTypes"
        private const val EXTRA_POSITION = "ch.beekeeper.sdk.ui.activities.ImagesActivity.position"
        private const val EXTRA_VIDEO_INTENTS = "ch.beekeeper.sdk.ui.activities.ImagesActivity.videoIntents"
        private const val EXTRA_TITLES = "ch.beekeeper.sdk.ui.activities.ImagesActivity.titles"
        private const val FALLBACK_IMAGE_FORMAT = "jpg"
    }

    /**
     * Every entry added through images() or image(Uri) appends exactly one element to each of
     * previewUrls, imageUrls, downloadUrls, mediaTypes and videoIntentBuilders, so index i in
     * every list describes page i. The titles list is filled separately and may be shorter; the
     * activity reads it with getOrNull.
     */
    class IntentBuilder : ActivityIntentBuilder(ImagesActivity::class.java) {

        private var selectedMedium: MediumRealmModel? = null
        private var bottomTitle: CharSequence? = null
        private var bottomSubtitle: CharSequence? = null

        private val media = mutableListOf<MediumRealmModel>()
        private val imageUrls = ArrayList<String>()
        private val previewUrls = ArrayList<String>()
        private val downloadUrls = ArrayList<String>()
        private val mediaTypes = ArrayList<String>()
        /**
         * The entries are lambdas rather than intents because building a VideoActivity intent
         * needs a Context, which only exists in onBuild. A null entry marks a still image.
         */
        private val videoIntentBuilders = mutableListOf<((Context) -> Intent)?>()
        private val titles = mutableListOf<ImagePreviewLayoverBuilder>()

        fun selected(selectedMedium: MediumRealmModel) = apply { this.selectedMedium = selectedMedium }

        fun bottomTitles(title: String, subtitle: String = "") = apply {
            bottomTitle = title
            bottomSubtitle = subtitle
        }

        /**
         * Counts only media that pass includeMedium. For example, four media of which one is an
         * unready video add three titles, with i = 1, 2, 3 and size 3 passed to title_gallery. An
         * empty or fully filtered list gives the empty range 1..0 and adds nothing.
         */
        fun mediaTitles(media: List<MediumRealmModel>) = apply {
            media
                .filter { includeMedium(it) }
                .run {
                    for (i in 1..size) {
                        titles.add(ImagePreviewLayoverBuilder(StringResLocalizable(R.string.title_gallery, i, size)))
                    }
                }
        }

        fun titles(items: List<ImagePreviewLayoverBuilder>) = apply {
            titles.addAll(items)
        }

        /**
         * A medium is dropped entirely when any of its three URLs is null, which keeps the
         * parallel lists the same length. The width only picks the preview version; the
         * full-screen and download URLs ignore it.
         */
        fun images(media: List<MediumRealmModel>, width: Int) = apply {
            media.forEach { medium ->
                if (!includeMedium(medium)) {
                    return@forEach
                }

                val previewUrl = MediumUtil.getBestVersionForWidth(medium, width).url ?: return@forEach
                val imageUrl = MediumUtil.getFullScreenVersion(medium).url ?: return@forEach
                val downloadUrl = MediumUtil.getLargestVersion(medium).url ?: return@forEach
                // A missing media type is stored as an empty string instead of being skipped, so
                // mediaTypes stays aligned with the URL lists.
                val mediaType = medium.mediaType.orEmpty()

                previewUrls.add(previewUrl)
                imageUrls.add(imageUrl)
                downloadUrls.add(downloadUrl)
                mediaTypes.add(mediaType)
                this.media.add(medium)
                val videoIntentBuilder: ((Context) -> Intent)? = if (medium.isVideo()) {
                    { context: Context -> VideoActivity.IntentBuilder(medium).build(context) }
                } else {
                    null
                }
                videoIntentBuilders.add(videoIntentBuilder)
            }
        }

        fun image(medium: MediumRealmModel, width: Int) = apply {
            images(listOf(medium), width)
        }

        /**
         * The same URI serves as preview, full-screen and download URL, and the entry always
         * counts as an image. No medium is recorded here, so selected() cannot point at such an
         * entry.
         */
        fun image(imageUrl: Uri, mediaType: String) = apply {
            imageUrls.add(imageUrl.toString())
            previewUrls.add(imageUrl.toString())
            downloadUrls.add(imageUrl.toString())
            mediaTypes.add(mediaType)
            videoIntentBuilders.add(null)
        }

        override fun onBuild(context: Context) {
            // Finds the selected medium's index in media by id. Both a missing selection and an id
            // that is not found (-1) fall back to 0. For example, ids [a, b, c] with b selected
            // give 1.
            val initialPosition = selectedMedium?.run { media.indexOfFirst { it.id == id }.takeIf { it != -1 } } ?: 0

            intent.putExtra(EXTRA_PREVIEW_URLS, previewUrls)
            intent.putExtra(EXTRA_IMAGE_URLS, imageUrls)
            intent.putExtra(EXTRA_DOWNLOAD_URLS, downloadUrls)
            intent.putExtra(EXTRA_MEDIA_TYPES, mediaTypes)
            // Each builder runs here with the context, and null entries stay null. The result is a
            // list of nullable intents parallel to the URLs, and the activity treats a non-null
            // entry as a video page.
            intent.putExtra(EXTRA_VIDEO_INTENTS, ArrayList(videoIntentBuilders.map { it?.invoke(context) }))
            intent.putExtra(EXTRA_POSITION, initialPosition)
            // A layover's own bottom title and subtitle take priority, and the builder-wide values
            // from bottomTitles only fill in nulls. For example, a layover with a null bottomTitle
            // after bottomTitles("Album") ends up with "Album".
            intent.putParcelableArrayListExtra(EXTRA_TITLES, ArrayList(
                titles.map {
                    val layover = it.build(context)
                    layover.copy(
                        bottomTitle = layover.bottomTitle ?: bottomTitle,
                        bottomSubtitle = layover.bottomSubtitle ?: bottomSubtitle
                    )
                }
            ))
        }

        private fun includeMedium(it: MediumRealmModel): Boolean {
            // Because && binds tighter than ||, images are always included and videos only when
            // they are ready.
            return it.isImage() || it.isVideo() && it.isReady()
        }

        /**
         * Keeps the text as Localizable so it can be resolved once a Context is available. build()
         * localizes every field and passes the mentions map through unchanged.
         */
        data class ImagePreviewLayoverBuilder(
            val topTitle: Localizable,
            val topSubtitle: Localizable? = null,
            val bottomTitle: Localizable? = null,
            val bottomSubtitle: Localizable? = null,
            val mentionsMap: Map<String, String> = mapOf(),
        ) {
            fun build(context: Context) = ImagePreviewLayover(
                topTitle = topTitle.localize(context),
                topSubtitle = topSubtitle?.localize(context),
                bottomTitle = bottomTitle?.localize(context),
                bottomSubtitle = bottomSubtitle?.localize(context),
                mentionsMap = mentionsMap,
            )
        }
    }

    /**
     * The resolved, parcelable form of a page's texts, as stored in EXTRA_TITLES and read back by
     * the activity.
     */
    @Parcelize
    data class ImagePreviewLayover(
        val topTitle: CharSequence,
        val topSubtitle: CharSequence? = null,
        val bottomTitle: CharSequence? = null,
        val bottomSubtitle: CharSequence? = null,
        val mentionsMap: Map<String, String> = mapOf(),
    ) : Parcelable

    @Inject
    lateinit var fileUtils: FileUtils

    @Inject
    internal lateinit var fileDownloaderFactory: FileDownloaderFactory

    @Inject
    lateinit var permissionChecker: PermissionChecker

    private lateinit var downloadUtils: FileDownloadUtils
    /**
     * Non-null while a download dialog is shown. isDownloadInProgress reads this field, so save
     * and share are ignored until hideDownloadingDialog clears it.
     */
    private var downloadingDialog: ProgressDialog? = null
    private var position = 0

    /**
     * Lazy, so the injected factory is only touched after inject() has run. The downloader is
     * owned by the activity's destroyer, and its callbacks update the progress dialog or show a
     * snackbar on failure.
     */
    private val fileDownloader by lazy {
        fileDownloaderFactory.create(
            onProgressChanged = ::updateDialogProgress,
            onPreparingDownload = ::showDownloadingDialog,
            onDownloadFinished = ::hideDownloadingDialog,
            onDownloadFailed = { showSnackbar(it) }
        ).ownedBy(destroyer)
    }

    private val permissionManager = PermissionManager(this, ::handlePermissionStatus)

    private val imageUrls: List<String> by bindExtra(EXTRA_IMAGE_URLS, emptyList())
    private val previewUrls: List<String> by bindExtra(EXTRA_PREVIEW_URLS, emptyList())
    private val downloadUrls: List<String> by bindExtra(EXTRA_DOWNLOAD_URLS, emptyList())
    private val mediaTypes: List<String> by bindExtra(EXTRA_MEDIA_TYPES, emptyList())
    /**
     * Read as a parcelable list that holds null for image pages, so its size matches imageUrls
     * when the extras come from IntentBuilder.
     */
    private val videoIntents by lazy { extras.getParcelableArrayList<Intent>(EXTRA_VIDEO_INTENTS) ?: ArrayList() }
    private val titles by lazy { extras.getParcelableArrayList<ImagePreviewLayover>(EXTRA_TITLES)?.toList() ?: listOf() }

    private var uiVisible = true
    private val rootLayout: View by bindView(R.id.root_layout)
    private val pager: ViewPager by bindView(R.id.beekeeper_image_pager)

    private val bottomTitleView: LinkifyTextView by bindView(R.id.image_title)
    private val bottomSubtitleView: TextView by bindView(R.id.image_subtitle)
    private val imageTextContainer: LinearLayout by bindView(R.id.image_text_container)

    private val appBarLayout: AppBarLayout by bindView(R.id.app_bar)

    /**
     * Only relevant below Android 10 (Q), and only while the write permission is missing. On newer
     * versions this is always false.
     */
    private val needsExternalStoragePermission: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !permissionChecker.hasExternalStorageWritePermission()

    /**
     * Looks at the pager's current item rather than a passed page, so callers get the answer for
     * whatever page is currently shown.
     */
    private val hasBottomTitles: Boolean
        get() {
            val title = titles.getOrNull(pager.currentItem)
            return !title?.bottomTitle.isNullOrEmpty() || !title?.bottomSubtitle.isNullOrEmpty()
        }

    /**
     * Indexes the download list directly by the current page, which relies on downloadUrls being
     * parallel to the pager's pages as IntentBuilder builds them.
     */
    private val currentDownloadUrl: String
        get() = downloadUrls[pager.currentItem]

    private val currentMediaType: String
        get() = mediaTypes[pager.currentItem]

    private val appBarColor: Int by lazy { ColorUtils.adjustAlpha(Color.BLACK, 0.7f) }

    /**
     * Up to Android 12L (S_V2) the status bar is black at alpha 0.005; on later versions it is
     * fully transparent.
     */
    override val statusBarColor: Int
        get() = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) ColorUtils.adjustAlpha(Color.BLACK, 0.005f) else Color.TRANSPARENT

    override val toolbarTitleColor: Int
        get() = Color.WHITE

    override val toolbarSubtitleColor: Int
        get() = ColorUtils.adjustAlpha(Color.WHITE, 0.8f)

    override val toolbarIconColor: Int
        get() = Color.WHITE

    override val navigationBarColor: Int
        get() = 0

    override val isStatusBarBackgroundDark: Boolean
        get() = true

    override val isNavigationBarBackgroundDark: Boolean
        get() = true

    override val hasTransparentStatusBar: Boolean
        get() = true

    override val hasFixedSizeToolbar: Boolean
        get() = true

    override val useModernStyle: Boolean
        get() = true

    override val transitionType: ActivityTransitionType
        get() = ActivityTransitionType.Fade

    override val toolbarBackground: Drawable
        get() = ColorDrawable(Color.TRANSPARENT)

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.images_activity)
        setToolbarShadow(visible = false)
        // Lets the content draw behind the system bars. This is why the bottom text container gets
        // the navigation bar height as its bottom padding below.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Finishes at once when required extras are missing, when there are no images, or when the
        // URL and video-intent lists differ in length. The adapter indexes these lists by the same
        // position, so a mismatch would break paging.
        if (!extras.containsKey(EXTRA_IMAGE_URLS) ||
            !extras.containsKey(EXTRA_PREVIEW_URLS) ||
            !extras.containsKey(EXTRA_VIDEO_INTENTS) ||
            imageUrls.isEmpty() ||
            videoIntents.isEmpty() ||
            imageUrls.size != videoIntents.size
        ) {
            finish()
            return
        }

        // A saved pager position wins over the one from the intent, which wins over 0. The saved
        // value uses the same key that onSaveInstanceState writes.
        position = when {
            savedInstanceState != null && savedInstanceState.containsKey(EXTRA_POSITION) ->
                savedInstanceState.getInt(EXTRA_POSITION)

            extras.containsKey(EXTRA_POSITION) ->
                extras.getInt(EXTRA_POSITION)

            else -> 0
        }

        val adapter = ImagePagerAdapter(supportFragmentManager, previewUrls, imageUrls, videoIntents)
        pager.adapter = adapter
        // The start page is set before the listener is attached, so onPageSelected does not run
        // for it. That is why the titles are filled in explicitly a few lines further down.
        pager.currentItem = position
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The menu is rebuilt on each page change because share visibility depends on
                // whether the new page is a video.
                invalidateOptionsMenu()
                updateTopTitles(position)
                updateBottomTitles(position)
            }
        })

        imageTextContainer.setBackgroundColor(appBarColor)
        // Only the bottom padding changes, to the navigation bar height, so the text is not hidden
        // under the navigation bar in the edge-to-edge layout.
        imageTextContainer.setPadding(
            imageTextContainer.paddingLeft,
            imageTextContainer.paddingTop,
            imageTextContainer.paddingRight,
            ViewUtils.getNavigationBarHeight(this)
        )
        updateBottomTitles(position)
        updateTopTitles(position)

        downloadUtils = FileDownloadUtils(context).ownedBy(destroyer)

        setupShareButton()

        // Runs on destroy. The clean-up of an unfinished download is not bound to the downloader's
        // destroyer, which is torn down with this activity, so it still completes.
        destroyer.own {
            fileDownloader.cancelPendingDownload(attachToDestroyer = false)
            System.gc()
        }
    }

    /**
     * Whether the container fades in follows the current pager item and uiVisible, while the text
     * shown comes from the given page. When there is no layover for the page, the views keep their
     * previous text.
     */
    private fun updateBottomTitles(page: Int) {
        if (hasBottomTitles && uiVisible) {
            AnimationUtils.fadeIn(imageTextContainer)
        } else {
            AnimationUtils.fadeOut(imageTextContainer)
        }

        val item = titles.getOrNull(page) ?: return
        setBottomTitleWithMentions(item)
        bottomSubtitleView.text = item.bottomSubtitle
        bottomSubtitleView.visibility =
            if (!item.bottomSubtitle.isNullOrEmpty()) View.VISIBLE
            else View.GONE
        updateBottomTitleStyle()
    }

    private fun setBottomTitleWithMentions(item: ImagePreviewLayover) {
        // The mentions map is converted to the model that MentionUtils expects, and the title is
        // rendered with mentions coloured in the theme's link colour. LinkMovementMethod makes
        // those spans clickable.
        val mentionsMap = toDBModel(item.mentionsMap)
        val title = item.bottomTitle?.let {
            MentionUtils.applyStreamMentions(
                it.toString(),
                mentionsMap,
                colors.link
            )
        }
        bottomTitleView.text = title
        bottomTitleView.setVisible(!item.bottomTitle.isNullOrEmpty())
        bottomTitleView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun updateBottomTitleStyle() {
        // The title is semi-bold when a subtitle is shown and regular otherwise. This reads the
        // subtitle view's text, so it must run after updateBottomTitles has set that text.
        val themeAttr = if (bottomSubtitleView.text.isNotEmpty()) R.style.Beekeeper_Body_SemiBold else R.style.Beekeeper_Body
        bottomTitleView.setTextAppearance(themeAttr)
        bottomTitleView.setTextColor(color(R.color.cl_white))
    }

    private fun setupShareButton() {
        // Refreshes the menu (and with it the share button) whenever the screen is started
        launchOnRepeatWithLifecycle(this@ImagesActivity, Lifecycle.State.STARTED, Dispatchers.Main) {
            invalidateOptionsMenu()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored under the same key that onCreate checks first when it restores the position.
        outState.putInt(EXTRA_POSITION, pager.currentItem)
        super.onSaveInstanceState(outState)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        inflateMenu(menu, R.menu.images_activity)
        // Share needs a network connection and a shareable page (not a video, and allowed by the
        // feature flag). Save only needs a network connection.
        menu.findItem(R.id.menubtn_share_image).isVisible =
            network.isConnected && isCurrentMediaShareable()
        menu.findItem(R.id.menubtn_save_image_to_downloads).isVisible = network.isConnected
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menubtn_share_image -> {
                shareCurrentImage()
                true
            }

            R.id.menubtn_save_image_to_downloads -> {
                saveImageToDownloads()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Takes one of three routes. Below Android 10 without permission, it only starts the
     * permission flow and saves nothing in this call. A local file is copied into the public
     * downloads folder. A remote URL is downloaded straight into that folder.
     */
    private fun saveImageToDownloads() {
        if (isDownloadInProgress()) {
            return
        }

        if (needsExternalStoragePermission) {
            permissionManager.handleWriteExternalStoragePermission(this)
        } else if (fileUtils.isLocalFile(currentDownloadUrl.toUri())) {
            fileDownloader.saveLocalFileToDownloadsFolder(
                url = currentDownloadUrl,
                mediaType = currentMediaType,
                fallbackFileFormat = FALLBACK_IMAGE_FORMAT,
                publicFolder = true,
                onComplete = { showImageSavedSnackbar() }
            )
        } else {
            fileDownloader.downloadFile(
                url = currentDownloadUrl,
                mediaType = currentMediaType,
                fallbackFileFormat = FALLBACK_IMAGE_FORMAT,
                saveToPublicDownloadsFolder = true,
                onComplete = { showImageSavedSnackbar() }
            )
        }
    }

    private fun showImageSavedSnackbar() {
        // The action button opens the downloads folder; any failure to start that activity is
        // logged instead of being thrown.
        showSnackbar(R.string.snackbar_message_image_saved_to_downloads_folder, R.string.btn_show_in_files) {
            try {
                IntentUtils.intentToViewDownloadsFolder.startActivity(this)
            } catch (e: Throwable) {
                Logging.exception(javaClass.name, e)
            }
        }
    }

    private fun hideSystemBars() {
        WindowInsetsControllerCompat(window, rootLayout).hide(WindowInsetsCompat.Type.systemBars())
    }

    private fun showSystemBars() {
        WindowInsetsControllerCompat(window, rootLayout).show(WindowInsetsCompat.Type.systemBars())
    }

    /**
     * Pending triggers the system permission request. PermanentlyDenied shows a dialog built from
     * the manager's config through updateDialogState. Any other status is ignored here.
     */
    private fun handlePermissionStatus(permissionStatus: PermissionStatus) {
        if (permissionStatus is PermissionStatus.Pending) {
            permissionManager.requestWriteExternalStoragePermission()
        } else if (permissionStatus is PermissionStatus.PermanentlyDenied) {
            val alertDialog = permissionManager.getGrantPermissionAlertDialogConfig(permissionStatus.permission)
            updateDialogState(alertDialog, this)
        }
    }

    /**
     * Uses the download URL (the largest version) rather than the full-screen one. Local files are
     * shared directly, and a missing handler app shows a snackbar.
     */
    private fun shareCurrentImage() {
        if (isDownloadInProgress()) {
            return
        }

        val url = currentDownloadUrl
        logInfo("Sharing current image: $url")

        val uri = Uri.parse(url)
        if (fileUtils.isLocalFile(uri)) {
            fileUtils.shareLocalFile(file = uri, title = getString(R.string.title_share)) {
                showSnackbar(R.string.error_no_application_for_file)
            }
        } else {
            // Remote images are downloaded into the app's own folder, then handed to shareFile.
            fileDownloader.downloadFile(
                url = url,
                mediaType = currentMediaType,
                fallbackFileFormat = FALLBACK_IMAGE_FORMAT,
                saveToPublicDownloadsFolder = false,
                onComplete = ::shareFile
            )
        }
    }

    private fun updateDialogProgress(progress: Int) {
        // Formats the integer progress into the status_downloading_progress message of the open
        // dialog. Nothing happens when no dialog is shown.
        downloadingDialog?.setMessage(StringFormatter.format(getString(R.string.status_downloading_progress), progress))
    }

    /**
     * Only creates a dialog when none exists, so repeated preparing callbacks do not stack
     * dialogs. Cancelling the dialog cancels the pending download.
     */
    private fun showDownloadingDialog() {
        if (!isDownloadInProgress()) {
            downloadingDialog = CommonDialogs.showProgressDialog(this, colors, R.string.status_downloading)
            downloadingDialog?.setCancelable(true)
            downloadingDialog?.setOnCancelListener {
                fileDownloader.cancelPendingDownload()
            }
        }
    }

    private fun hideDownloadingDialog() {
        downloadingDialog?.dismiss()
        // Resetting the field to null clears the busy flag, so save and share work again.
        downloadingDialog = null
    }

    /**
     * Opens the downloaded file with send = true. A missing handler app and a missing file each
     * map to their own snackbar.
     */
    private fun shareFile(file: FileDownload) {
        try {
            downloadUtils.openFile(file, send = true)
        } catch (e: ActivityNotFoundException) {
            showSnackbar(R.string.error_no_application_for_file)
        } catch (e: FileNotFoundException) {
            showSnackbar(R.string.error_image_download_failed)
        }
    }

    /**
     * When the UI is hidden, back first brings it back instead of leaving the screen.
     */
    override fun onBackButton() {
        if (!uiVisible) {
            toggleUI()
        } else {
            super.onBackButton()
        }
    }

    /**
     * JvmOverloads gives Java callers a no-argument toggleUI(), which flips the current
     * visibility.
     */
    @JvmOverloads
    fun toggleUI(visible: Boolean = !uiVisible) {
        if (visible) {
            showUI()
        } else {
            hideUI()
        }
    }

    /**
     * The uiVisible guard keeps repeated calls from replaying the fade and system-bar animations;
     * hideUI mirrors this check.
     */
    fun showUI() {
        if (!uiVisible) {
            uiVisible = true
            animateBottomTitles(true)
            AnimationUtils.fadeIn(appBarLayout)
            showSystemBars()
        }
    }

    private fun hideUI() {
        if (uiVisible) {
            uiVisible = false
            animateBottomTitles(false)
            AnimationUtils.fadeOut(appBarLayout)
            hideSystemBars()
        }
    }

    /**
     * Skips the animation when the current page has no bottom text, so an empty container stays
     * hidden when the UI is shown again.
     */
    private fun animateBottomTitles(show: Boolean) {
        if (!hasBottomTitles) {
            return
        }
        if (show) {
            AnimationUtils.fadeIn(imageTextContainer)
        } else {
            AnimationUtils.fadeOut(imageTextContainer)
        }
    }

    private fun updateTopTitles(position: Int) {
        // Falls back to an empty top title and subtitle when the position has no layover, which
        // clears the previous page's texts.
        val item = titles.getOrNull(position) ?: ImagePreviewLayover(topTitle = "")
        title = item.topTitle
        setSubtitle(item.topSubtitle ?: "")
    }

    override fun applyThemeColors() {
        super.applyThemeColors()
        // Uses the same 70% black as the bottom text container, so the top and bottom bars match.
        appBar?.setBackgroundColor(appBarColor)
        toolbar?.let {
            it.setTitleTextAppearance(this, R.style.Beekeeper_Body)
            it.setSubtitleTextAppearance(this, R.style.Beekeeper_Body_ExtraSmall)
            it.setTitleColor(toolbarTitleColor)
            it.setSubtitleColor(toolbarSubtitleColor)
        }
    }

    override fun onDialogCancelled(dialogId: String) {
        updateDialogState(null, this)
    }

    /**
     * Any dialog event clears the dialog state first. A positive button on the dialog with id
     * APP_SETTINGS_DIALOG_ID then opens the app's system settings.
     */
    override fun onDialogEvent(dialogId: String, event: WithDialog.DialogEvent) {
        updateDialogState(null, this)
        if (dialogId == "APP_SETTINGS_DIALOG_ID") {
            val evt = event as? AlertDialogButtonClicked
            if (evt?.button == AlertDialogButtonClicked.Button.POSITIVE) {
                openAppSettings()
            }
        }
    }

    private fun isCurrentMediaShareable(): Boolean {
        // A page counts as a video when its entry in the parallel video-intent list is non-null.
        val isVideo = videoIntents.getOrNull(pager.currentItem) != null
        return featureFlags.canShareContent() && !isVideo
    }

    private fun isDownloadInProgress(): Boolean {
        return downloadingDialog != null
    }
}
