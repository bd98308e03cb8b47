package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * A text input that also takes images from the keyboard (stickers, GIFs, pasted pictures); they
 * arrive in [images] rather than in the text. Selection changes are published in
 * [selectedRange].
 */
open class ImageEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseAutoCompleteTextView(context, attrs) {

    private val imagesSubject: PublishSubject<Uri> = PublishSubject.create()

    /**
     * Created on first use: the base class reports a selection while it is constructed.
     */
    private var selectedRangeSubject: BehaviorSubject<IntRange>? = null

    val images: Observable<Uri>
        get() = imagesSubject

    val selectedRange: Observable<IntRange>
        get() = selectedRangeSubject ?: BehaviorSubject.createDefault(selectionRange).also { selectedRangeSubject = it }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val connection = super.onCreateInputConnection(outAttrs) ?: return null
        EditorInfoCompat.setContentMimeTypes(outAttrs, IMAGE_MIME_TYPES)
        return InputConnectionCompat.createWrapper(connection, outAttrs) { contentInfo, flags, _ ->
            val permissionRequested = flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0
            if (permissionRequested) {
                try {
                    contentInfo.requestPermission()
                } catch (exception: SecurityException) {
                    return@createWrapper false
                }
            }
            imagesSubject.onNext(contentInfo.contentUri)
            true
        }
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        selectedRangeSubject?.onNext(selStart..selEnd)
    }

    companion object {
        private val IMAGE_MIME_TYPES = arrayOf("image/png", "image/gif", "image/jpeg", "image/webp")
    }
}
