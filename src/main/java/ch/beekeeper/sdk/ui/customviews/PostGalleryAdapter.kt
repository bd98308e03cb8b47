package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.view.View
import android.graphics.Outline
import android.view.ViewOutlineProvider
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostRealmModel
import com.bumptech.glide.RequestManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The pictures and videos of a post for its [PostGalleryView]: one [MediumView] per medium. Taps on a medium are published in [clickedMedia].
 *
 * [cornerRadius] rounds the items' corners.
 */
class PostGalleryAdapter(
    private val context: Context,
    private val glide: RequestManager,
    private val cornerRadius: Float,
) {

    private val clickedMediaSubject: PublishSubject<MediumRealmModel> = PublishSubject.create()

    val clickedMedia: Observable<MediumRealmModel>
        get() = clickedMediaSubject

    private var media: List<MediumRealmModel> = emptyList()

    private var postId: Int? = null

    /**
     * Post id to the index of the medium shown first (where the user left the gallery).
     */
    private var currentImageMap: Map<Int, Int> = emptyMap()

    val count: Int
        get() = media.size

    /**
     * The index of the medium the gallery starts at for the current post.
     */
    val currentIndex: Int
        get() = postId?.let { currentImageMap[it] }?.coerceIn(0, (count - 1).coerceAtLeast(0)) ?: 0

    fun setPost(post: PostRealmModel?) {
        postId = post?.id
        media = post?.media?.toList().orEmpty()
    }

    fun setCurrentImageMap(currentImageMap: Map<Int, Int>) {
        this.currentImageMap = currentImageMap
    }

    /**
     * The view of the medium at [position]; [convertView] is reused when given. The medium view
     * loads the version that fits its size.
     */
    fun getView(position: Int, convertView: View?): View {
        val medium = media[position]
        val view = convertView as? MediumView ?: MediumView(context).apply {
            if (cornerRadius > 0f) {
                outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
                    }
                }
                clipToOutline = true
            }
        }
        view.glide = glide
        view.setMedium(medium)
        view.setOnClickListener { clickedMediaSubject.onNext(medium) }
        return view
    }

    /**
     * Stops the loads of an item view that leaves the gallery and frees its pictures.
     */
    fun releaseView(view: View) {
        glide.clear(view)
        (view as? MediumView)?.setMedium(null)
    }
}
