package ch.beekeeper.sdk.ui.domains.streams.posts.editor.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import ch.beekeeper.sdk.core.domains.streams.dbmodels.MediumWrapperRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.MediumWrapperRealmModel.State
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.BaseViewHolder

import com.bumptech.glide.RequestManager

import kotterknife.bindView

/**
 * One medium of the post draft: its thumbnail (the local file while it is uploaded), a progress
 * bar while it is uploaded or processed, and a retry mark when it failed. A tap reports the
 * medium to [onClick].
 */
internal class ThumbnailPreviewViewHolder(
    parent: ViewGroup,
    private val onClick: (MediumWrapperRealmModel) -> Unit,
    private val glide: RequestManager,
) : BaseViewHolder(R.layout.thumbnail_preview_item, parent) {

    private val thumbnailImage: ImageView by bindView(R.id.thumbnail_image)
    private val progressBar: ProgressBar by bindView(R.id.thumbnail_progress)
    private val failedIcon: View by bindView(R.id.thumbnail_failed_icon)

    private var item: MediumWrapperRealmModel? = null
    private var loadedThumbnail: String? = null

    init {
        itemView.setOnClickListener { item?.let(onClick) }
    }

    fun updateViews(item: MediumWrapperRealmModel) {
        this.item = item
        refresh()
    }

    /**
     * Shows the current state of the bound medium; the thumbnail is only loaded again when its
     * source changed (e.g. from the local file to the uploaded medium).
     */
    fun refresh() {
        val item = item ?: return
        val thumbnail = item.medium?.thumbnailUrl
            ?: item.fileUpload?.processedFilePath
            ?: item.fileUpload?.originalFileUrl
        if (thumbnail != loadedThumbnail) {
            loadedThumbnail = thumbnail
            glide.load(thumbnail).centerCrop().into(thumbnailImage)
        }

        when (item.state) {
            State.UPLOADING_IMAGE, State.UPLOADING_VIDEO -> showProgress(item.fileUpload?.progressPercentage ?: 0)
            State.PENDING_VIDEO -> showProgress(item.medium?.progress?.calculateProgressPercentage() ?: 0)
            State.PRE_PROCESSING_VIDEO -> showProgress(null)
            State.FAILED_IMAGE, State.FAILED_VIDEO -> {
                progressBar.visibility = View.GONE
                failedIcon.visibility = View.VISIBLE
            }
            State.READY_IMAGE, State.READY_VIDEO -> {
                progressBar.visibility = View.GONE
                failedIcon.visibility = View.GONE
            }
        }
    }

    /**
     * A null [percentage] shows a running bar: how long the step takes is not known.
     */
    private fun showProgress(percentage: Int?) {
        failedIcon.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
        progressBar.isIndeterminate = percentage == null
        percentage?.let { progressBar.progress = it }
    }
}
