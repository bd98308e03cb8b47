package ch.beekeeper.sdk.ui.domains.streams.utils

import android.os.Bundle
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PollOptionRealmModel

/**
 * Poll options as the poll and post editors pass them between screens, in a Bundle, and compare
 * them to find out whether the user changed a poll.
 */
object PollUtils {
    private const val KEY_IDS = "poll_option_ids"
    private const val KEY_TEXTS = "poll_option_texts"
    private const val KEY_VOTE_COUNTS = "poll_option_vote_counts"
    private const val KEY_VOTED = "poll_option_voted"

    /**
     * The options in their order, each with id, text, votes and whether the user voted for it.
     */
    fun toBundle(options: List<PollOptionRealmModel>): Bundle = Bundle().apply {
        putIntArray(KEY_IDS, options.map { it.id }.toIntArray())
        putStringArrayList(KEY_TEXTS, ArrayList(options.map { it.text }))
        putIntArray(KEY_VOTE_COUNTS, options.map { it.voteCount }.toIntArray())
        putBooleanArray(KEY_VOTED, options.map { it.voted }.toBooleanArray())
    }

    /**
     * New (unmanaged) options read back from [toBundle]'s Bundle; no Bundle gives no options.
     */
    fun fromBundle(bundle: Bundle?): List<PollOptionRealmModel> {
        val texts = bundle?.getStringArrayList(KEY_TEXTS) ?: return emptyList()
        val ids = bundle.getIntArray(KEY_IDS)
        val voteCounts = bundle.getIntArray(KEY_VOTE_COUNTS)
        val voted = bundle.getBooleanArray(KEY_VOTED)
        return texts.mapIndexed { index, text ->
            PollOptionRealmModel(
                id = ids?.getOrNull(index) ?: 0,
                text = text.orEmpty(),
                voteCount = voteCounts?.getOrNull(index) ?: 0,
                voted = voted?.getOrNull(index) ?: false,
            )
        }
    }

    /**
     * Same options in the same order: same ids and texts (votes are not compared).
     */
    fun equals(first: List<PollOptionRealmModel>?, second: List<PollOptionRealmModel>?): Boolean {
        val a = first.orEmpty()
        val b = second.orEmpty()
        return a.size == b.size && a.indices.all { a[it].id == b[it].id && a[it].text == b[it].text }
    }
}
