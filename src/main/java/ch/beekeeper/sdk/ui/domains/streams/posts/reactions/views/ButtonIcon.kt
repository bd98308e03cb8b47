package ch.beekeeper.sdk.ui.domains.streams.posts.reactions.views

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable
import ch.beekeeper.sdk.ui.domains.streams.posts.reactions.models.ReactionUIModel

/**
 * What an interaction button shows as its icon: an emoji or a drawable.
 */
@Immutable
sealed interface IconContent {
    data class Emoji(val emoji: String) : IconContent

    data class ImageResource(@DrawableRes val resourceId: Int) : IconContent
}

/**
 * The icon of an interaction button.
 */
@Immutable
open class ButtonIcon(val content: IconContent) {

    /**
     * The like emoji.
     */
    class Like : ButtonIcon(IconContent.Emoji(ReactionUIModel.LIKE.emoji))

    override fun equals(other: Any?): Boolean = other is ButtonIcon && other.content == content

    override fun hashCode(): Int = content.hashCode()
}
