/*
 * Registers the call-related use cases with Koin so shared code can ask for them by their Type
 * interfaces. Each entry is a factory, so every resolution builds a new object, and dependencies
 * are looked up only at that moment. The configuration use case depends on the credentials factory
 * in this module, which in turn needs a client-configuration definition; resolving it fails if
 * that definition is not loaded.
 */
package ch.beekeeper.clients.shared.sdk.di.modules

import ch.beekeeper.clients.shared.sdk.components.call.usecase.GetCallCredentialsUseCase
import ch.beekeeper.clients.shared.sdk.components.call.usecase.GetCallCredentialsUseCaseType
import ch.beekeeper.clients.shared.sdk.components.call.usecase.GetCallIdUseCase
import ch.beekeeper.clients.shared.sdk.components.call.usecase.GetCallIdUseCaseType
import ch.beekeeper.clients.shared.sdk.components.call.usecase.GetCallServiceConfiguration
import ch.beekeeper.clients.shared.sdk.components.call.usecase.GetCallServiceConfigurationType
import ch.beekeeper.clients.shared.sdk.components.call.usecase.ParseVideoCallErrorUseCase
import ch.beekeeper.clients.shared.sdk.components.call.usecase.ParseVideoCallErrorUseCaseType
import ch.beekeeper.clients.shared.sdk.components.config.usecase.GetClientConfigurationUseCaseType
import ch.beekeeper.clients.shared.sdk.components.home.GetCurrentUserUseCaseType
import org.koin.core.module.Module
import org.koin.dsl.module

val callModule: Module = module {
    factory<GetCallCredentialsUseCaseType> {
        GetCallCredentialsUseCase(get<GetClientConfigurationUseCaseType>())
    }

    // Because both dependencies are factories, each configuration instance gets its own new
    // credentials use case.
    factory<GetCallServiceConfigurationType> {
        GetCallServiceConfiguration(
            get<GetCallCredentialsUseCaseType>(),
            get<GetCurrentUserUseCaseType>(),
        )
    }

    // Both of these use cases take no constructor arguments, so they need nothing else from the
    // container.
    factory<GetCallIdUseCaseType> {
        GetCallIdUseCase()
    }

    factory<ParseVideoCallErrorUseCaseType> {
        ParseVideoCallErrorUseCase()
    }
}
