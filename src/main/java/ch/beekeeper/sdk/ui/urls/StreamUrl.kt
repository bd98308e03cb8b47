package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.domains.streams.StreamQueries
import ch.beekeeper.sdk.ui.activities.StreamActivity
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject

/**
 * One stream, by id, optionally filtered by a label (`?label=...`), or its post composer
 * (`/streams/<id>/posts/~new`).
 */
class StreamUrl(result: MatchResult) : MatchedInternalUrl(result) {

    @Inject
    lateinit var realmFactory: RealmFactory

    val streamId: Int
        get() = result.getMatchedInt(PARAM_STREAM_ID)

    val label: String?
        get() = url.getQueryParameter(QUERY_PARAM_LABEL)

    val openPostComposer: Boolean
        get() = url.pathSegments.lastOrNull() == SEGMENT_NEW

    override fun execute(context: Context) {
        context.provideUIComponent().inject(this)
        StreamActivity.IntentBuilder(streamId)
            .filterLabel(label)
            // The composer needs the stream's details; without the stream stored yet, the stream
            // opens first and the user starts the post from there.
            .openPostComposer(openPostComposer && isStreamStored())
            .startActivity(context)
    }

    private fun isStreamStored(): Boolean = realmFactory.createInstance().use { realm ->
        StreamQueries.getStreamById(realm, streamId).count() > 0
    }

    companion object {
        const val PARAM_STREAM_ID = "stream_id"
        private const val QUERY_PARAM_LABEL = "label"
        private const val SEGMENT_NEW = "~new"

        val PATH_EXPRESSIONS: Set<String> = setOf(
            "/streams/<$PARAM_STREAM_ID:[0-9]+>",
            "/streams/<$PARAM_STREAM_ID:[0-9]+>/posts/$SEGMENT_NEW",
        )
    }
}
