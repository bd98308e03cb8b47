package ch.beekeeper.sdk.core.domains.streams

import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Stored streams, in the order of the streams list.
 */
interface StreamDAO {

    fun getStreams(): Single<List<StreamRealmModel>>

    fun getStreams(ids: List<Int>): Single<List<StreamRealmModel>>

    fun getStream(streamId: Int): Single<StreamRealmModel>

    fun getObservableStream(streamId: Int): Observable<StreamRealmModel>

    /**
     * Stores the streams as the whole list: each takes its list position, and stored streams not
     * in the list are removed.
     */
    fun replaceStreams(streams: List<StreamRealmModel>): Completable

    /**
     * Stores one stream; a stream already stored keeps its list position.
     */
    fun storeStream(stream: StreamRealmModel): Completable

    /**
     * True when the stream is not stored or its stored copy is older than its maximum cache age.
     */
    fun shouldUpdateStream(streamId: Int): Single<Boolean>
}
