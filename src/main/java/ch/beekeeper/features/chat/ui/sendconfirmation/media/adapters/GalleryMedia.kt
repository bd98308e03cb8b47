/*
 * Feeds the strip of media thumbnails from a list of `MediaPreviewData`. `setItems` hands the list
 * to the diffing base adapter, which matches rows by the picked file. Each view holder draws one
 * medium, and a tap is published on `userEvents` as a `GalleryMediaClicked` carrying that medium's
 * `uri`.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.media.adapters

import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.sendconfirmation.media.models.MediaPreviewData
import ch.beekeeper.sdk.ui.adapters.BaseViewHolder
import ch.beekeeper.sdk.ui.adapters.DiffAdapter
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import com.bumptech.glide.RequestManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotterknife.bindView

/**
 * The strip of photos and videos about to be sent: a thumbnail each, the selected one framed in
 * the tenant's colour, with a mark on those that cannot be sent and a spinner while one is
 * transcoded or uploaded. A tap selects the medium.
 */
class GalleryMedia(
    private val colors: BeekeeperColors,
    private val glide: RequestManager,
) : DiffAdapter<MediaPreviewData>() {

    /**
     * A `PublishSubject` does not replay, so only taps made after a subscriber subscribes reach
     * it.
     */
    private val userEventSubject = PublishSubject.create<UserEvent>()

    val userEvents: Observable<UserEvent>
        get() = userEventSubject

    /**
     * The setter of the `items` property is already named `setItems` on the JVM, so this method
     * needs another JVM name to avoid a clash.
     */
    @JvmName("setItemList")
    fun setItems(mediaPreviews: List<MediaPreviewData>) {
        items = mediaPreviews
    }

    /**
     * Rows match by `originalUri`, because a video's `uri` changes to the transcoded file. For
     * example, a video picked as A and transcoded to B keeps its row (A = A) instead of being
     * removed and added again.
     */
    override fun areItemsTheSame(oldItem: MediaPreviewData, newItem: MediaPreviewData): Boolean =
        oldItem.originalUri == newItem.originalUri

    /**
     * The view type is ignored, so every row uses the same holder.
     */
    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = GalleryMediaViewHolder(parent)

    /**
     * Holders of any other type are left unbound.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? GalleryMediaViewHolder)?.setItem(getItemAt(position))
    }

    private inner class GalleryMediaViewHolder(parent: ViewGroup) : BaseViewHolder(R.layout.gallery_media_item, parent) {

        private val thumbnail: ImageView by bindView(R.id.gallery_media_thumbnail)
        private val selectionFrame: View by bindView(R.id.gallery_media_selection_frame)
        private val errorMark: ImageView by bindView(R.id.gallery_media_error)
        private val videoMark: ImageView by bindView(R.id.gallery_media_video)
        private val progress: ProgressBar by bindView(R.id.gallery_media_progress)

        /**
         * The `uri` of the item last bound here, read by the click listener. Since holders are
         * recycled, a tap reports the medium the row now shows; before the first bind it is null
         * and a tap sends nothing.
         */
        private var uri: Uri? = null

        init {
            // Set once per holder rather than on each bind. The event carries `uri`, which for a
            // transcoded video is the transcoded file, not `originalUri`.
            itemView.setThrottledOnClickListener { uri?.let { userEventSubject.onNext(UserEvent.GalleryMediaClicked(it)) } }
        }

        fun setItem(media: MediaPreviewData) {
            uri = media.uri
            // Uses the thumbnail when there is one, and otherwise loads the medium itself.
            glide.load(media.thumbnailUri ?: media.uri).centerCrop().into(thumbnail)
            // `INVISIBLE` rather than `GONE`, so the frame keeps its space and the row does not
            // change size when selected.
            selectionFrame.visibility = if (media.isSelected) View.VISIBLE else View.INVISIBLE
            // A new drawable on each bind, with a stroke whose width comes from resources and
            // whose colour is the tenant's link colour.
            selectionFrame.background = GradientDrawable().apply {
                setStroke(itemView.resources.getDimensionPixelSize(R.dimen.gallery_media_selection_stroke), this@GalleryMedia.colors.link)
            }
            errorMark.visibility = if (media.hasAnyError) View.VISIBLE else View.GONE
            // The error mark replaces the video mark, so a failed video shows only the error.
            videoMark.visibility = if (media.isVideo && !media.hasAnyError) View.VISIBLE else View.GONE
            // The spinner does not check for errors, so it can show together with the error mark.
            progress.visibility = if (media.isUploading || media.isTranscoding) View.VISIBLE else View.GONE
        }
    }

    sealed interface UserEvent {
        data class GalleryMediaClicked(val uri: Uri) : UserEvent
    }
}
