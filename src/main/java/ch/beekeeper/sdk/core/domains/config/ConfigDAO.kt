package ch.beekeeper.sdk.core.domains.config

import ch.beekeeper.sdk.core.domains.config.dbmodels.ClientConfigRealmModel
import ch.beekeeper.sdk.core.domains.config.dbmodels.UserRealmModel
import ch.beekeeper.sdk.core.domains.config.dbmodels.XMPPConfigRealmModel
import ch.beekeeper.sdk.core.utils.Optional

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Local storage of the client config of the signed-in account: at most one config row, with the
 * current user and the XMPP settings it holds.
 */
interface ConfigDAO {

    fun observeClientConfig(): Observable<Optional<ClientConfigRealmModel>>

    fun getClientConfig(): Single<ClientConfigRealmModel>

    /**
     * True when no config is stored or the stored one is older than its maximum cache age.
     */
    fun shouldUpdateClientConfig(): Single<Boolean>

    fun storeClientConfig(clientConfig: ClientConfigRealmModel): Completable

    fun deleteClientConfig(): Completable

    fun getCurrentUser(): Single<UserRealmModel>

    fun getXMPPConfig(): Observable<XMPPConfigRealmModel>
}
