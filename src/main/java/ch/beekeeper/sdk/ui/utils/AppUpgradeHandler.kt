/*
 * Handles app updates and in-app announcements from a context that may be an Activity. Play Store
 * updates open the store, with a web fallback. Ad hoc updates are downloaded by DownloadManager
 * into the app's external downloads folder and then offered for install, or a browser is opened
 * when installs aren't permitted. The prompted entry points limit dialogs to one per 24 hours
 * through a timestamp in UserPreferences. Announcements are shown when they are not dismissible or
 * not yet seen. When an update is not dismissible, leaving for the store or cancelling the install
 * finishes the Activity.
 */
package ch.beekeeper.sdk.ui.utils

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import androidx.appcompat.app.AlertDialog
import ch.beekeeper.sdk.core.config.BeekeeperConfig
import ch.beekeeper.sdk.core.domains.status.models.AppUpdate
import ch.beekeeper.sdk.core.domains.status.models.InAppAnnouncement
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.AppVersion
import ch.beekeeper.sdk.core.utils.FileUtils
import ch.beekeeper.sdk.core.utils.StringFormatter
import ch.beekeeper.sdk.core.utils.extensions.toUri
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.Activity
import ch.beekeeper.sdk.ui.activities.AnnouncementActivity
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.register
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Deprecated(message = "This should be refactored into a view model and/or use cases")
class AppUpgradeHandler(
    private val context: Context
) {

    @Inject
    lateinit var config: BeekeeperConfig

    @Inject
    lateinit var permissionChecker: PermissionChecker

    @Inject
    lateinit var preferences: UserPreferences

    /**
     * Cleared once the install dialog is shown and never set back, so each handler instance shows
     * that dialog at most once.
     */
    private var showInstallPopup = true

    init {
        context.provideUIComponent().inject(this)
    }

    /**
     * Falls back to the package name when the label lookup fails. The result is part of the APK
     * file name, so changing it changes which downloaded file is looked for.
     */
    private val appName
        get() = try {
            val packageManager = context.packageManager
            val applicationInfo = packageManager.getApplicationInfo(context.packageName, 0)
            packageManager.getApplicationLabel(applicationInfo)
        } catch (e: Throwable) {
            context.packageName
        }

    /**
     * A null update targets this app's own package. The ad hoc path reuses an APK already
     * downloaded for that version before starting a new download.
     */
    fun startUpgrade(update: AppUpdate?, dismissible: Boolean) {
        when {
            update == null -> {
                openPlayStore(bundleId = context.packageName)
                if (!dismissible) finish()
            }

            update.isPlayStoreUpdate() -> {
                openPlayStore(bundleId = update.getBundleId())
                if (!dismissible) finish()
            }

            else -> handleAdHocUpgrade(update, dismissible)
        }
    }

    /**
     * Returns the intent for the caller to start. Marking it seen also writes the update popup
     * timestamp, so an announcement delays the next update prompt by 24 hours.
     */
    fun handleAnnouncement(announcement: InAppAnnouncement): Intent? {
        return if (shouldPrompt(announcement)) {
            markPrompted(announcement.id)

            AnnouncementActivity.IntentBuilder(announcement.url).build(context)
        } else {
            null
        }
    }

    fun handleUpgradeWithPrompt(update: AppUpdate?) {
        when {
            update == null -> handlePlayStoreUpgradeWithPrompt(bundleId = context.packageName)
            update.isPlayStoreUpdate() -> handlePlayStoreUpgradeWithPrompt(bundleId = update.getBundleId())
            else -> handleAdHocUpgradeWithPrompt(update)
        }
    }

    private fun handlePlayStoreUpgradeWithPrompt(bundleId: String) {
        if (shouldPrompt()) {
            AlertDialog.Builder(context)
                .setTitle(R.string.app_update_title)
                .setMessage(R.string.update_app_store_info)
                .setPositiveButton(R.string.update_app_confirm_button) { _, _ ->
                    openPlayStore(bundleId)
                }
                .setNegativeButton(R.string.btn_cancel, null)
                .showIfPossible()

            // The timestamp is written when the dialog is shown, not when it is answered, so
            // cancelling still starts the 24-hour wait.
            markPrompted()
        }
    }

    /**
     * The market: scheme is tried first. If no activity handles it, the https store page is
     * opened.
     */
    private fun openPlayStore(bundleId: String) {
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, "market://details?id=$bundleId".toUri())
            )
        } catch (anfe: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=$bundleId".toUri())
            )
        }
    }

    private fun handleAdHocUpgradeWithPrompt(update: AppUpdate) {
        // An APK already downloaded for this version skips the 24-hour check entirely. Passing
        // true as dismissible means cancelling that dialog never finishes the Activity.
        if (showInstallPopupForApkFileIfNeeded(update.version, true)) {
            return
        }

        if (shouldPrompt()) {
            AlertDialog.Builder(context)
                .setTitle(R.string.app_update_title)
                .setMessage(
                    StringFormatter.format(context.getString(R.string.warning_update_body), update.version)
                )
                .setPositiveButton(R.string.btn_yes) { _, _ ->
                    upgrade(update, true)
                }
                .setNegativeButton(R.string.btn_no, null)
                .showIfPossible()

            markPrompted()
        }
    }

    private fun handleAdHocUpgrade(
        update: AppUpdate,
        dismissible: Boolean
    ) {
        if (showInstallPopupForApkFileIfNeeded(update.version, dismissible)) {
            return
        }

        upgrade(update, dismissible)
    }

    /**
     * Returns true whenever the file exists and installs are permitted, even if
     * showInstallUpdatePopup then declines to show the dialog. The caller stops either way.
     * Without install permission it returns false, so the caller goes on to the browser download.
     */
    private fun showInstallPopupForApkFileIfNeeded(version: String, dismissible: Boolean): Boolean {
        if (!permissionChecker.canInstallPackages()) {
            return false
        }

        val nextAPK = getUpdateFile(version)
        if (nextAPK != null && nextAPK.exists()) {
            showInstallUpdatePopup(nextAPK, version = version, dismissible = dismissible)
            return true
        }
        return false
    }

    private fun upgrade(update: AppUpdate, dismissible: Boolean) {
        if (!permissionChecker.canInstallPackages()) {
            downloadAPKInExternalBrowser(update.url)
            return
        }

        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // If the target file can't be built, nothing is downloaded and no message is shown.
        val updateFile = getUpdateFile(version = update.version) ?: return

        val request = DownloadManager.Request(Uri.parse(update.url)).apply {
            setMimeType(MIME_TYPE_APK)
            setDestinationUri(Uri.fromFile(updateFile))
        }
        val enqueue = downloadManager.enqueue(request)

        // The receiver hears every download completion. It unregisters and shows the install
        // dialog only for the id enqueued above, and stays registered for any other download.
        context.register(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val extras = intent.extras!!
                val downloadId = extras.getLong(DownloadManager.EXTRA_DOWNLOAD_ID)
                if (enqueue == downloadId) {
                    context.unregisterReceiver(this)
                    showInstallUpdatePopup(updateFile, update.version, dismissible)
                }
            }
        }, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))

        SnackbarUtil.show(context, R.string.message_app_download_started)
    }

    private fun downloadAPKInExternalBrowser(url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
        } catch (e: Throwable) {
            Logging.exception(javaClass.name, e)
        }
    }

    private fun showInstallUpdatePopup(
        apkFile: File,
        version: String,
        dismissible: Boolean
    ) {
        // Versions not newer than the fixed threshold in shouldShowInstallPopup, or a second call
        // on this instance, return without any dialog.
        if (!shouldShowInstallPopup(version)) return

        showInstallPopup = false

        val alertDialog = AlertDialog.Builder(context)
            .setTitle(R.string.app_update_title)
            .setPositiveButton(R.string.btn_install_now) { _, _ ->
                installUpdate(apkFile)
            }
            .setNegativeButton(R.string.btn_cancel) { _, _ ->
                if (!dismissible) {
                    finish()
                }
            }
            .create()

        // Only outside taps are blocked, so the dialog normally ends through one of its buttons.
        alertDialog.setCanceledOnTouchOutside(false)

        alertDialog.showIfPossible()
    }

    private fun installUpdate(apk: File) {
        val intent = Intent(Intent.ACTION_INSTALL_PACKAGE).apply {
            // Lets the installer read the URI that FileUtils.fromFile produces for the APK.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            setDataAndType(
                FileUtils.fromFile(context, apk),
                MIME_TYPE_APK
            )
        }
        context.startActivity(intent)
    }

    private fun shouldPrompt(announcement: InAppAnnouncement): Boolean {
        // Non-dismissible announcements are shown every time. Dismissible ones are shown until
        // their id is recorded as seen.
        return !announcement.isDismissible || !preferences.wasAnnouncementSeen(announcement.id)
    }

    private fun shouldPrompt(): Boolean {
        val lastUpdatePopupTime = preferences.lastUpdatePopupTime
        val now = System.currentTimeMillis()
        // The comparison is strict. With the last popup at 10:00, a call at 09:59 the next day
        // gives false, and one at 10:00:01 gives true.
        return (now - lastUpdatePopupTime) > UPDATE_POPUP_INTERVAL.inWholeMilliseconds
    }

    private fun markPrompted(announcementId: String) {
        preferences.addAnnouncementSeen(announcementId)
        markPrompted()
    }

    private fun markPrompted() {
        preferences.setLastUpdatePopupTime(System.currentTimeMillis())
    }

    private fun getUpdateFile(version: String): File? {
        // Any failure, including one while encoding the name, is logged and turned into null,
        // which callers treat as having no file.
        return try {
            val externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            File(externalFilesDir, getInstallationFileName(version))
        } catch (e: Throwable) {
            Logging.exception(javaClass.name, e)
            null
        }
    }

    @Throws(UnsupportedEncodingException::class)
    private fun getInstallationFileName(version: String): String {
        // The whole name is URL-encoded, so for example "My App-1.2.apk" becomes "My+App-1.2.apk".
        return URLEncoder.encode("$appName-$version.apk", "UTF-8")
    }

    private fun shouldShowInstallPopup(version: String): Boolean {
        return showInstallPopup && with(AppVersion) { version.isNewerThan("11.4.0b369") }
    }

    private fun finish() {
        // Does nothing when the context is not the SDK's Activity type.
        val activity = context as? Activity
        activity?.finish()
    }

    companion object {
        private const val MIME_TYPE_APK = "application/vnd.android.package-archive"
        private val UPDATE_POPUP_INTERVAL = 24.toDuration(DurationUnit.HOURS)
    }
}
