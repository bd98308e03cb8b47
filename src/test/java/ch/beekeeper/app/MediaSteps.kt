package ch.beekeeper.app

import android.app.Activity
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.ui.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The steps of the media jobs: Android's part where the app hands over to the system's photo
 * picker, and the files that the picked content URIs stand for.
 */
internal object MediaSteps {

    /** Plays the picker that [activity] started for a result: it answers with the seeded files of [names]. */
    fun pick(activity: Activity, vararg names: String) {
        val request = requireNotNull(AppStartDriver.await(5_000) { shadowOf(activity).nextStartedActivityForResult }) { "no picker started" }
        val uris = names.map(::file)
        val result = Intent().setData(uris.first())
        result.clipData = ClipData.newRawUri(null, uris.first()).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result)
    }

    /**
     * Waits until the post editor [editor] shows [count] photos uploaded (no progress or failure on
     * their thumbnails): before that, saving only says that they are still uploading and a tap on
     * one offers to remove it.
     */
    fun awaitUploaded(editor: Activity, count: Int) {
        val thumbnails = editor.findViewById<RecyclerView>(R.id.beekeeper_stream_addpost_thumbnails)
        requireNotNull(AppStartDriver.await {
            (thumbnails.childCount == count && thumbnails.find<View> { it.isShown && (it.id == R.id.thumbnail_progress || it.id == R.id.thumbnail_failed_icon) } == null).takeIf { it }
        }) { "the editor does not show $count photos uploaded" }
    }

    /** The content URI of the seeded file [name] (media/), as the media store hands it to another app. */
    fun file(name: String): Uri {
        Robolectric.setupContentProvider(PickedFiles::class.java, AUTHORITY)
        // Its content as the store streams it (Robolectric's file descriptors need java.io opened to reflection).
        return Uri.parse("content://$AUTHORITY/picker/$name").also { uri ->
            shadowOf(AppStartDriver.application.contentResolver).registerInputStreamSupplier(uri) { requireNotNull(PickedFiles.file(uri)).inputStream() }
        }
    }

    /** Taps the entry [label] of the list dialog shown last (a choice of where a picture comes from). */
    fun choose(label: String) {
        val list = requireNotNull(ShadowDialog.getLatestDialog()?.window?.decorView?.find<ListView>()) { "no choice shown" }
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == label }
        list.performItemClick(null, index, index.toLong())
        AppStartDriver.await(300) { null }
    }

    private const val AUTHORITY = "media"

    /** The device's media store, for the files picked: the seeded files beside the tenant's seed (media/). */
    class PickedFiles : ContentProvider() {
        companion object {
            fun file(uri: Uri) = PickedFiles::class.java.getResource("/media/${uri.lastPathSegment}")?.let { File(it.toURI()) }
        }

        override fun onCreate() = true

        override fun getType(uri: Uri) = file(uri)?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.extension) }

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor? {
            val file = file(uri) ?: return null
            val columns = projection ?: arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)
            return MatrixCursor(columns).apply { addRow(columns.map { if (it == OpenableColumns.SIZE) file.length() else file.name }) }
        }

        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    }
}
