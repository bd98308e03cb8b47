package ch.beekeeper.clients.shared.sdk.di.components

import ch.beekeeper.clients.shared.sdk.components.updates.VersionUpgradeActionsExecutorType
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The actions that run once after an app update, resolved from the global Koin context.
 */
public class VersionUpgradeActionsComponent: KoinComponent {
    public fun provideVersionUpgradeActionsExecutor(): VersionUpgradeActionsExecutorType {
        return get()
    }
}
