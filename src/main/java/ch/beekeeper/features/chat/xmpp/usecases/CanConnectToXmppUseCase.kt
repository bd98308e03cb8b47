package ch.beekeeper.features.chat.xmpp.usecases

import ch.beekeeper.sdk.core.domains.config.ConfigRepository
import ch.beekeeper.sdk.core.usecases.UseCase
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Whether the chat may be connected: while a user is logged in whose client config holds chat
 * settings. Emits the current answer, then every change; logging out (the config is removed)
 * turns it false.
 */
class CanConnectToXmppUseCase @Inject constructor(
    private val configRepository: ConfigRepository,
) : UseCase<Observable<Boolean>>() {

    override fun buildUseCase(): Observable<Boolean> =
        configRepository.observeClientConfig()
            .map { config -> config.value?.xmppConfig != null }
            .distinctUntilChanged()
}
