/*
 * Image view that shows a file-type icon for an attachment. setType maps eight known types to
 * their own drawable and shows a generic drawable for every other type.
 */
package ch.beekeeper.sdk.ui.domains.files.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.domains.files.models.FileAttachmentType

internal class FileTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    fun setType(type: FileAttachmentType) {
        // The else branch catches any type not listed, so a newly added type falls back to the
        // generic icon instead of failing to compile.
        val resId = when (type) {
            FileAttachmentType.XLS -> R.drawable.file_xls
            FileAttachmentType.DOC -> R.drawable.file_doc
            FileAttachmentType.PDF -> R.drawable.file_pdf
            FileAttachmentType.PPT -> R.drawable.file_ppt
            FileAttachmentType.MP4 -> R.drawable.file_mp4
            FileAttachmentType.JPG -> R.drawable.file_jpg
            FileAttachmentType.PNG -> R.drawable.file_png
            FileAttachmentType.GIF -> R.drawable.file_gif
            else -> R.drawable.file_generic
        }
        setImageResource(resId)
    }
}
