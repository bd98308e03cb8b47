package ch.beekeeper.sdk.ui.domains.streams.posts.editor.views

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.viewmodels.PostStream

/**
 * The streams shown as chips above the post; the row is shown while there is a stream in it.
 */
@Immutable
data class PostChips(
    val data: List<PostStream>,
    val visible: Boolean = data.isNotEmpty(),
) {
    operator fun get(index: Int): PostStream = data[index]

    companion object {
        /**
         * Chips made from [PostChip]s (e.g. sample data), in their order.
         */
        operator fun invoke(data: List<PostChip>): PostChips =
            PostChips(data.map { PostStream(id = it.streamId, name = it.label) })
    }
}

/**
 * A stream chip with the accent [color] it is drawn with where a stream has no image.
 */
@Immutable
data class PostChip(
    val streamId: Int,
    val label: String,
    val color: BeekeeperColor,
)

/**
 * The accent colours of the brand, as stream chips use them.
 */
enum class BeekeeperColor(val color: Color) {
    Color1(Color(0xFFFFC107)),
    Color2(Color(0xFF00A3AD)),
    Color3(Color(0xFFE4572E)),
    Color4(Color(0xFF5C6BC0)),
}
