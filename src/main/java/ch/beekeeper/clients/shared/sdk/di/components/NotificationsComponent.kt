/*
 * Builds notification-dot use cases that cover several accounts at once. Each account
 * configuration is turned into a configured network client, then into a dot service, and the
 * resulting list of services is passed to the use case definition as a Koin parameter.
 */
@file:Suppress("EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package ch.beekeeper.clients.shared.sdk.di.components

import ch.beekeeper.clients.shared.sdk.components.network.client.NetworkClient
import ch.beekeeper.clients.shared.sdk.components.network.services.NotificationDotServiceType
import ch.beekeeper.clients.shared.sdk.components.notifications.models.AccountConfiguration
import ch.beekeeper.clients.shared.sdk.components.notifications.models.AccountNetworkClient
import ch.beekeeper.clients.shared.sdk.components.notifications.usecase.GetNotificationDotsUseCaseType
import ch.beekeeper.clients.shared.sdk.components.notifications.usecase.ShouldShowNotificationDotUseCaseType
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

public class NotificationsComponent: KoinComponent {
    public fun provideGetNotificationsDotUseCase(
        configurations: List<AccountConfiguration>,
    ): GetNotificationDotsUseCaseType {
        // Each configuration's tenant config is set on the resolved client, with a no-op
        // unauthorized handler.
        val accountClients = configurations.map {
            AccountNetworkClient(
                userID = it.userID,
                networkClient = get<NetworkClient>().apply { setConfig(it.networkTenantConfig, onUnauthorizedCallback = {}) },
            )
        }
        // One service is created per account client, so two configurations produce two services;
        // an empty list produces an empty services list.
        val services = accountClients.map { get<NotificationDotServiceType> { parametersOf(it) } }
        return get { parametersOf(services) }
    }

    public fun provideShouldShowNotificationsDotUseCase(
        configurations: List<AccountConfiguration>,
    ): ShouldShowNotificationDotUseCaseType {
        // Builds a new dot-fetching use case from the same configurations and injects it as the
        // only parameter.
        return get { parametersOf(provideGetNotificationsDotUseCase(configurations)) }
    }
}
