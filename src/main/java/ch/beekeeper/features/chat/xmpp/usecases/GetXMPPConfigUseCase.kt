package ch.beekeeper.features.chat.xmpp.usecases

import ch.beekeeper.features.chat.xmpp.XMPPException
import ch.beekeeper.sdk.core.domains.config.ConfigRepository
import ch.beekeeper.sdk.core.domains.config.models.ClientConfig
import ch.beekeeper.sdk.core.domains.config.models.XMPPConfig
import ch.beekeeper.sdk.core.usecases.SingleParamsUseCase
import io.reactivex.Single
import javax.inject.Inject

/**
 * The chat server's address and the user's chat credentials, from the client config. The stored
 * config is used unless [Params.refreshConfig] (e.g. after the server refused the credentials) or
 * none is stored: then it is fetched and stored first. Fails with [XMPPException] when the config
 * has no chat settings (chats are off for the tenant).
 */
class GetXMPPConfigUseCase @Inject constructor(
    private val configRepository: ConfigRepository,
) : SingleParamsUseCase<GetXMPPConfigUseCase.Params, XMPPConfig>() {

    override fun buildUseCase(params: Params): Single<XMPPConfig> {
        val clientConfig = if (params.refreshConfig) {
            fetchAndStoreClientConfig()
        } else {
            configRepository.getClientConfig()
                .onErrorResumeNext { error: Throwable ->
                    if (error is NoSuchElementException) fetchAndStoreClientConfig() else Single.error(error)
                }
        }
        return clientConfig.map { config ->
            config.xmppConfig ?: throw XMPPException("The client config has no XMPP configuration")
        }
    }

    private fun fetchAndStoreClientConfig(): Single<ClientConfig> =
        configRepository.fetchClientConfig()
            .flatMap { config -> configRepository.storeClientConfig(config).toSingleDefault(config) }

    data class Params(val refreshConfig: Boolean = false)
}
