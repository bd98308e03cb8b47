package ch.beekeeper.sdk.ui.domains.streams.posts.editor.viewmodels

import android.os.Parcelable
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.composable.Chip
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.posttomultiple.SelectedStreamResult
import kotlinx.parcelize.Parcelize

/**
 * A stream a new post goes into. [isDisabled] marks the stream the post was started in, which
 * cannot be taken away.
 */
@Parcelize
data class PostStream(
    val id: Int,
    val name: String,
    val coverImage: String? = null,
    val isDisabled: Boolean = false,
) : Parcelable {

    val iconPath: String?
        get() = coverImage

    /**
     * The chip of the stream in the editor: only streams that can be taken away get a close icon.
     */
    val chip: Chip
        get() = Chip(text = name, iconRes = if (isDisabled) null else R.drawable.ic_close)
}

/**
 * The streams picked in the stream picker (which hands back [SelectedStreamResult]s), as the
 * editor keeps them; entries of any other kind are left out.
 */
fun List<Parcelable>.toStreams(): List<PostStream> = mapNotNull { item ->
    when (item) {
        is PostStream -> item
        is SelectedStreamResult -> PostStream(
            id = item.id,
            name = item.name,
            coverImage = item.iconPath,
            isDisabled = item.isDisabled,
        )
        else -> null
    }
}
