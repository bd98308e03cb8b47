package ch.beekeeper.sdk.ui.utils

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

object IntentUtils {

    /**
     * Opens the system's list of downloaded files.
     */
    @JvmStatic
    val intentToViewDownloadsFolder: Intent
        get() = Intent(DownloadManager.ACTION_VIEW_DOWNLOADS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    /**
     * Opens the file in an app that can show its type; the app may read it.
     */
    @JvmStatic
    fun getViewIntentForFile(uri: Uri, mimeType: String?): Intent =
        Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, mimeType ?: DEFAULT_MIME_TYPE)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    /**
     * Lets the user pick an app to send the file to.
     */
    @JvmStatic
    fun getSharingIntentForFile(uri: Uri, mimeType: String?, context: Context): Intent {
        val send = Intent(Intent.ACTION_SEND)
            .setType(mimeType ?: DEFAULT_MIME_TYPE)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        grantPermissionForUri(context, uri, send)
        return Intent.createChooser(send, null)
    }

    /**
     * Lets every app that can handle the intent read the file behind the uri (for apps that ignore
     * the intent's own grant, e.g. before Android 5's clip data handling).
     */
    @JvmStatic
    fun grantPermissionForUri(context: Context, uri: Uri, intent: Intent) {
        context.packageManager
            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            .forEach { resolveInfo ->
                context.grantUriPermission(
                    resolveInfo.activityInfo.packageName,
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION,
                )
            }
    }

    /**
     * An intent for the target activity that carries on what the received intent asked for (its
     * action, link, extras and type), e.g. from the launcher screen to the home screen.
     */
    @JvmStatic
    fun prepareIntentForForwarding(intent: Intent, context: Context, target: Class<*>): Intent =
        Intent(context, target).apply {
            action = intent.action
            // Together: setting the type alone clears the link.
            setDataAndType(intent.data, intent.type)
            clipData = intent.clipData
            intent.extras?.let { putExtras(it) }
            flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }

    private const val DEFAULT_MIME_TYPE = "*/*"
}
