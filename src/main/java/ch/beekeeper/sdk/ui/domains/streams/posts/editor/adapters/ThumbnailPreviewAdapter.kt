/*
 * Shows media thumbnails for a post being edited in a RecyclerView and turns taps on them into a
 * stream of the tapped items. Every view holder gets the subject's onNext as its click callback,
 * and clickEvents exposes that same subject. The adapter holds the attached RecyclerView only
 * between attach and detach, and recalculateItemsProgress uses it to refresh holders of unfinished
 * items in place. Diffing treats two wrappers as the same row by their upload id or medium id.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.beekeeper.sdk.core.domains.streams.dbmodels.MediumWrapperRealmModel
import ch.beekeeper.sdk.core.utils.extensions.indexesOf
import ch.beekeeper.sdk.ui.adapters.DiffAdapter

import com.bumptech.glide.RequestManager

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

internal class ThumbnailPreviewAdapter(private val glide: RequestManager) :
    DiffAdapter<MediumWrapperRealmModel>() {

    /**
     * Taps from all holders go into this one subject, and nothing here ever completes it or
     * signals an error on it.
     */
    private val clickEventSubject: PublishSubject<MediumWrapperRealmModel> = PublishSubject.create()
    /**
     * Null before attach and after detach, and in that state recalculateItemsProgress refreshes no
     * holder.
     */
    private var recyclerView: RecyclerView? = null

    val clickEvents: Observable<MediumWrapperRealmModel>
        get() = clickEventSubject

    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ThumbnailPreviewViewHolder(parent, clickEventSubject::onNext, glide)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItemAt(position)
        (holder as? ThumbnailPreviewViewHolder)?.updateViews(item)
    }

    override fun onAttachedToRecyclerView(rv: RecyclerView) {
        super.onAttachedToRecyclerView(rv)
        this.recyclerView = rv
    }

    override fun onDetachedFromRecyclerView(rv: RecyclerView) {
        super.onDetachedFromRecyclerView(rv)
        this.recyclerView = null
    }

    /**
     * The upload check comes first, so when both wrappers carry an upload, medium ids are not
     * compared. A wrapper that has an upload on one side and a medium on the other counts as a
     * different row.
     */
    override fun areItemsTheSame(oldItem: MediumWrapperRealmModel, newItem: MediumWrapperRealmModel): Boolean = when {
        oldItem.hasFileUpload && newItem.hasFileUpload -> {
            oldItem.fileUpload?.id == newItem.fileUpload?.id
        }
        oldItem.hasMedium && newItem.hasMedium -> {
            oldItem.medium?.id == newItem.medium?.id
        }
        else -> false
    }

    /**
     * Only positions whose holder is currently laid out are refreshed, because
     * findViewHolderForAdapterPosition returns null for the others.
     */
    fun recalculateItemsProgress() {
        val items = items ?: return

        val indexes = items.indexesOf { !it.isInFinalState } ?: return

        for (i in indexes) {
            val holder = recyclerView?.findViewHolderForAdapterPosition(i)
            if (holder is ThumbnailPreviewViewHolder) {
                holder.refresh()
            }
        }
    }
}
