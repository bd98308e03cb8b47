/*
 * Hands out the four call-related use cases (credentials, service configuration, call id and video
 * call error parsing) by resolving each from Koin on every call. None of them take parameters, so
 * their dependencies must already be registered in the container. The file-level suppression lets
 * these public methods return types whose declared visibility may be narrower than public.
 */
@file:Suppress("EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package ch.beekeeper.clients.shared.sdk.di.components

import ch.beekeeper.clients.shared.sdk.components.call.usecase.GetCallCredentialsUseCaseType
import ch.beekeeper.clients.shared.sdk.components.call.usecase.GetCallIdUseCaseType
import ch.beekeeper.clients.shared.sdk.components.call.usecase.GetCallServiceConfigurationType
import ch.beekeeper.clients.shared.sdk.components.call.usecase.ParseVideoCallErrorUseCaseType
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

public class CallComponent: KoinComponent {
    public fun provideGetCallCredentialsUseCase(): GetCallCredentialsUseCaseType {
        return get()
    }

    public fun provideGetCallServiceConfigurationUseCase(): GetCallServiceConfigurationType {
        return get()
    }

    public fun provideGetCallIdUseCase(): GetCallIdUseCaseType {
        return get()
    }

    public fun provideParseVideoCallErrorUseCase(): ParseVideoCallErrorUseCaseType {
        return get()
    }
}
