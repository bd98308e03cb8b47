/*
 * Adapts StreamService endpoints, reached through BaseServiceProvider, to RxJava Singles of stream
 * models or label suggestions. Each call reaches one endpoint and is turned into a Single by
 * call(); only fetchStreams reshapes the result.
 */
package ch.beekeeper.sdk.core.domains.streams

import ch.beekeeper.sdk.core.client.v2.APIManager
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.client.v2.services.BaseServiceProvider
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.domains.shared.dto.Suggestion
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel

import io.reactivex.Single

import javax.inject.Inject

@CoreScope
class StreamServiceProvider @Inject constructor(apiManager: APIManager, client: BeekeeperClient) : BaseServiceProvider<StreamService>(apiManager, client, StreamService::class.java) {
    /**
     * Only the streams list of the getAll response is passed on.
     */
    fun fetchStreams(): Single<List<StreamRealmModel>> = service.getAll().call().map { it.streams }

    fun fetchStream(streamId: Int): Single<StreamRealmModel> = service.getById(streamId).call()

    /**
     * The flag picks one of two endpoints; either way the Single yields the stream model the
     * server returns.
     */
    fun changeSubscription(
        streamId: Int,
        subscribe: Boolean
    ): Single<StreamRealmModel> = if (subscribe) {
        service.subscribe(streamId).call()
    } else {
        service.unsubscribe(streamId).call()
    }

    fun getLabelSuggestions(streamId: Int, query: String): Single<List<Suggestion>> = service.getLabelSuggestions(streamId, query).call()
}
