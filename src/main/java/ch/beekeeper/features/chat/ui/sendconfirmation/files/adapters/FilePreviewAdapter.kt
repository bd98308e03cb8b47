/*
 * Shows the picked files as rows and lets DiffAdapter compare lists by file uri, so a row whose
 * upload or error state changes is updated in place. Delete taps go out through userEvents with
 * the uri of the row. Each holder keeps the uri of the item it currently shows, because holders
 * are reused for other files.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.files.adapters

import android.net.Uri
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.sendconfirmation.files.models.FilePreviewData
import ch.beekeeper.sdk.ui.adapters.BaseViewHolder
import ch.beekeeper.sdk.ui.adapters.DiffAdapter
import ch.beekeeper.sdk.ui.domains.files.views.FileTypeView
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotterknife.bindView

/**
 * The files about to be sent, one row each: type icon, name, size (or what is wrong with the
 * file), a spinner while it uploads and a button that takes it off the list.
 */
class FilePreviewAdapter : DiffAdapter<FilePreviewData>() {

    /**
     * A PublishSubject keeps no events, so a tap made before anyone subscribes to userEvents is
     * lost.
     */
    private val userEventSubject = PublishSubject.create<UserEvent>()

    val userEvents: Observable<UserEvent>
        get() = userEventSubject

    /**
     * Java callers see this method as setItemList. It only replaces the item list that DiffAdapter
     * diffs.
     */
    @JvmName("setItemList")
    fun setItems(files: List<FilePreviewData>) {
        items = files
    }

    override fun areItemsTheSame(oldItem: FilePreviewData, newItem: FilePreviewData): Boolean = oldItem.uri == newItem.uri

    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = FilePreviewViewHolder(parent)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? FilePreviewViewHolder)?.setItem(getItemAt(position))
    }

    private inner class FilePreviewViewHolder(parent: ViewGroup) : BaseViewHolder(R.layout.file_preview_item, parent) {

        private val icon: FileTypeView by bindView(R.id.file_preview_icon)
        private val name: TextView by bindView(R.id.file_preview_name)
        private val details: TextView by bindView(R.id.file_preview_details)
        private val progress: ProgressBar by bindView(R.id.file_preview_progress)
        private val deleteButton: ImageButton by bindView(R.id.file_preview_delete_button)

        /**
         * Set on each bind, and read when a click happens rather than when the listener is set. A
         * reused holder therefore reports the file it shows now, and a tap before the first bind
         * sends nothing.
         */
        private var uri: Uri? = null

        init {
            // The listener is attached once per holder, not on every bind.
            deleteButton.setThrottledOnClickListener { uri?.let { userEventSubject.onNext(UserEvent.DeleteButtonClicked(it)) } }
        }

        fun setItem(file: FilePreviewData) {
            val context = itemView.context
            uri = file.uri
            icon.setType(file.type)
            name.text = file.name
            // The error text takes priority over the size. For example, a file with an error and a
            // size of 2048 bytes shows the error. With neither, the text is cleared.
            details.text = when {
                file.error != null -> file.error.localize(context)
                file.size != null -> Formatter.formatShortFileSize(context, file.size)
                else -> null
            }
            // Uses hasError, so a quota-reached file is marked even though its row shows the size
            // and no error text.
            details.isActivated = file.hasError
            // GONE rather than INVISIBLE, so the row gives up the spinner's space when nothing is
            // uploading.
            progress.visibility = if (file.isUploading) View.VISIBLE else View.GONE
        }
    }

    sealed interface UserEvent {
        data class DeleteButtonClicked(val uri: Uri) : UserEvent
    }
}
