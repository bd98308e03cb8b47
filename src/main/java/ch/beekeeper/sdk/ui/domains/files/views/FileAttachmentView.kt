/*
 * Inflates its layout once and binds an attachment's type, name, size and download status into the
 * child views. setShowBorder changes only the container's background, apart from the bound data.
 * The child views are found lazily by id on first use, so they can only be read after init has set
 * the layout.
 */
package ch.beekeeper.sdk.ui.domains.files.views

import android.content.Context
import android.text.format.Formatter
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.domains.files.models.FileAttachment
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.visible
import kotterknife.bindView

/**
 * A file attachment: its kind, name and size, and its download status.
 */
class FileAttachmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val container: android.view.View by bindView(R.id.file_attachment_container)
    private val typeView: FileTypeView by bindView(R.id.file_attachment_type)
    private val nameView: TextView by bindView(R.id.file_attachment_name)
    private val sizeView: TextView by bindView(R.id.file_attachment_size)
    private val statusView: FileStatusView by bindView(R.id.file_attachment_status)

    init {
        // This must run before any bound view is read, because the bindView delegates look up
        // their views inside this layout.
        setContentView(R.layout.file_attachment_view)
    }

    fun setFileAttachment(fileAttachment: FileAttachment) {
        typeView.setType(fileAttachment.type)
        nameView.text = fileAttachment.name
        val size = fileAttachment.size
        // The platform formats the byte count in short form, for example about 1.5 kB. A null size
        // leaves the text null, and the next line hides the view.
        sizeView.text = size?.let { Formatter.formatShortFileSize(context, it) }
        sizeView.visible = size != null
        statusView.setStatus(fileAttachment.status)
    }

    /**
     * With a border the attachment stands out as a card (e.g. on a coloured message bubble).
     */
    fun setShowBorder(showBorder: Boolean) {
        // Resource 0 removes the background, so turning the border off clears the earlier drawable
        // instead of leaving it in place.
        container.setBackgroundResource(if (showBorder) R.drawable.file_attachment_border else 0)
    }
}
