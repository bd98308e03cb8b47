/*
 * Lets callers outside Koin obtain the bridge URI whitelist check and the bridge action processor,
 * each resolved from the Koin container at the moment its method is called.
 */
package ch.beekeeper.clients.shared.sdk.di.components

import ch.beekeeper.clients.shared.sdk.components.bridge.BridgeActionProcessorType
import ch.beekeeper.clients.shared.sdk.components.bridge.usecase.IsWhitelistedBridgeUriUseCaseType
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

public class BridgeComponent: KoinComponent {
    public fun provideIsWhitelistedBridgeUriUseCase(): IsWhitelistedBridgeUriUseCaseType {
        return get()
    }

    public fun provideBridgeActionProcessor(): BridgeActionProcessorType {
        return get()
    }
}
