package ch.beekeeper.sdk.ui.utils.intent

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.provider.MediaStore
import androidx.annotation.StringRes
import androidx.core.content.edit

/**
 * An intent that lets the user pick files from the device's storage and/or take a photo or
 * video with the camera, and the parsing of its result into the picked files' uris.
 */
object FilePickerIntent {

    private const val PREFERENCES = "ch.beekeeper.sdk.ui.utils.intent.FilePickerIntent"
    private const val KEY_CAMERA_OUTPUT = "camera_output"
    private const val TYPE_ANY = "*/*"
    private const val TYPE_IMAGES = "image/*"
    private const val TYPE_VIDEOS = "video/*"

    class Builder(private val context: Context) {

        private var title: CharSequence? = null
        private var includeCamera = false
        private var includeStorage = true
        private var multiple = false
        private var mimeTypes: List<String> = listOf(TYPE_IMAGES)

        fun title(@StringRes title: Int): Builder = apply { this.title = context.getString(title) }

        fun title(title: String?): Builder = apply { this.title = title }

        fun includeCamera(include: Boolean): Builder = apply { includeCamera = include }

        fun includeStorage(include: Boolean): Builder = apply { includeStorage = include }

        fun multiple(multiple: Boolean): Builder = apply { this.multiple = multiple }

        /**
         * Files of any type (the default is images).
         */
        fun files(): Builder = apply { mimeTypes = listOf(TYPE_ANY) }

        fun images(): Builder = apply { mimeTypes = listOf(TYPE_IMAGES) }

        fun videos(): Builder = apply { mimeTypes = listOf(TYPE_VIDEOS) }

        fun mimeTypes(mimeTypes: List<String>): Builder = apply {
            this.mimeTypes = mimeTypes.ifEmpty { listOf(TYPE_ANY) }
        }

        /**
         * With both sources a chooser of the storage picker and the camera; with one source just
         * that one.
         */
        fun build(): Intent {
            val cameraIntent = if (includeCamera) createCameraIntent() else null
            if (!includeStorage && cameraIntent != null) {
                return cameraIntent
            }
            val chooser = Intent.createChooser(createStorageIntent(), title)
            if (cameraIntent != null) {
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(cameraIntent))
            }
            return chooser
        }

        private fun createStorageIntent(): Intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = mimeTypes.singleOrNull() ?: TYPE_ANY
            if (mimeTypes.size > 1) {
                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
            }
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)
        }

        /**
         * The camera writes into a new entry of the device's pictures (or videos), which the
         * parser returns when the camera app sends no result data.
         */
        private fun createCameraIntent(): Intent? {
            // Deletes an empty entry that an earlier, cancelled capture left behind.
            Parser().getFiles(context, null)
            val forVideo = mimeTypes.all { it.startsWith("video/") }
            val collection = if (forVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val output = context.contentResolver.insert(collection, ContentValues()) ?: return null
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit {
                putString(KEY_CAMERA_OUTPUT, output.toString())
            }
            return Intent(if (forVideo) MediaStore.ACTION_VIDEO_CAPTURE else MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    class Parser {

        /**
         * The uris of the picked files: all of a multiple selection, the single picked file, or
         * else the camera's capture (when it holds content).
         */
        fun getFiles(context: Context, data: Intent?): List<Uri> {
            val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            val cameraOutput = preferences.getString(KEY_CAMERA_OUTPUT, null)?.let(Uri::parse)
            preferences.edit { remove(KEY_CAMERA_OUTPUT) }

            val clipData = data?.clipData
            val picked = when {
                clipData != null -> (0 until clipData.itemCount).mapNotNull { clipData.getItemAt(it).uri }
                data?.data != null -> listOfNotNull(data.data)
                else -> emptyList()
            }
            if (picked.isNotEmpty()) {
                cameraOutput?.let { runCatching { context.contentResolver.delete(it, null, null) } }
                return picked
            }
            if (cameraOutput != null && hasContent(context, cameraOutput)) {
                return listOf(cameraOutput)
            }
            cameraOutput?.let { runCatching { context.contentResolver.delete(it, null, null) } }
            return emptyList()
        }

        private fun hasContent(context: Context, uri: Uri): Boolean = runCatching {
            context.contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length != 0L } ?: false
        }.getOrDefault(false)
    }
}
