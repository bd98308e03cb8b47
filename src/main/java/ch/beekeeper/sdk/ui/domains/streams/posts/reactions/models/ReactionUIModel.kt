package ch.beekeeper.sdk.ui.domains.streams.posts.reactions.models

import androidx.compose.runtime.Immutable
import ch.beekeeper.clients.shared.sdk.components.streams.models.ReactionSummary

/**
 * Something shown as one emoji of a reaction bar or summary, with the name and CLDR short name
 * that a chosen reaction is sent with.
 */
interface ReactionItem {
    val emoji: String
    val name: String
    val cldrShortName: String
}

/**
 * A reaction a user can give, with how many gave it: its emoji, name and CLDR short name (the
 * name the server knows it by).
 */
@Immutable
data class ReactionUIModel(
    override val emoji: String,
    override val name: String,
    override val cldrShortName: String,
    val count: Int = 0,
) : ReactionItem {
    companion object {
        /**
         * The reaction every post can get, also when the tenant defines no others.
         */
        val LIKE = ReactionUIModel(emoji = "\uD83D\uDC4D", name = "Like", cldrShortName = "thumbs up")
    }
}

/**
 * A summary without reaction (the one that counts all reactions) has no emoji and maps to an
 * empty one.
 */
fun ReactionSummary.toUIModel(): ReactionUIModel = ReactionUIModel(
    emoji = reaction?.emoji.orEmpty(),
    name = reaction?.name.orEmpty(),
    cldrShortName = reaction?.cldrShortName.orEmpty(),
    count = count ?: 0,
)
