package ch.beekeeper.sdk.core.domains.streams

import ch.beekeeper.sdk.core.domains.shared.dto.Suggestion
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

/**
 * Streams from the API, stored for offline use. Fetches store what they get before they emit or
 * complete.
 */
class StreamRepository @Inject constructor(
    private val streamDAO: StreamDAO,
    private val streamServiceProvider: StreamServiceProvider,
) {

    /**
     * The fetched list replaces the stored one, and is emitted once stored.
     */
    fun fetchStreams(): Single<List<StreamRealmModel>> =
        streamServiceProvider.fetchStreams().flatMap { streams ->
            streamDAO.replaceStreams(streams).toSingleDefault(streams)
        }

    fun fetchStream(streamId: Int): Completable =
        streamServiceProvider.fetchStream(streamId).flatMapCompletable(streamDAO::storeStream)

    fun getStreams(): Single<List<StreamRealmModel>> = streamDAO.getStreams()

    fun getStreams(ids: List<Int>): Single<List<StreamRealmModel>> = streamDAO.getStreams(ids)

    fun getStream(streamId: Int): Single<StreamRealmModel> = streamDAO.getStream(streamId)

    fun getObservableStream(streamId: Int): Observable<StreamRealmModel> = streamDAO.getObservableStream(streamId)

    fun shouldUpdateStream(streamId: Int): Single<Boolean> = streamDAO.shouldUpdateStream(streamId)

    /**
     * The stream as the server returns it after the change is stored.
     */
    fun changeStreamSubscription(streamId: Int, subscribe: Boolean): Completable =
        streamServiceProvider.changeSubscription(streamId, subscribe).flatMapCompletable(streamDAO::storeStream)

    fun getLabelSuggestions(streamId: Int, query: String): Single<List<Suggestion>> =
        streamServiceProvider.getLabelSuggestions(streamId, query)
}
