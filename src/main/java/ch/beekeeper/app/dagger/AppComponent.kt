/*
 * Declares the app-scoped Dagger component, which depends on the UI and chat components,
 * re-exposes objects from the graph and injects the application class. Callers get an instance
 * only through the nested Builder, which needs the chat component, the UI component and the
 * Application before build(). The file-level suppression lets this public interface use parameter
 * and return types that are less visible than the interface itself.
 */
@file:Suppress("EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package ch.beekeeper.app.dagger

import android.app.Application
import android.content.Context
import ch.beekeeper.app.BeekeeperApplication
import ch.beekeeper.clients.shared.sdk.BriteRel
import ch.beekeeper.clients.shared.sdk.components.database.usecase.CleanUpDatabaseForLoggedOutUserUseCaseType
import ch.beekeeper.clients.shared.sdk.components.database.usecase.CleanUpDatabaseForSwitchedUserUseCaseType
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType
import ch.beekeeper.features.chat.dagger.components.ChatComponent
import ch.beekeeper.sdk.core.analytics.Analytics
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.client.v2.APIManager
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.config.BeekeeperConfig
import ch.beekeeper.sdk.core.domains.auth.AuthServiceProvider
import ch.beekeeper.sdk.core.domains.config.ConfigDAO
import ch.beekeeper.sdk.core.domains.config.ConfigServiceProvider
import ch.beekeeper.sdk.core.domains.config.UserServiceProvider
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.AccountManagerProvider
import ch.beekeeper.sdk.core.utils.Clock
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.encryption.TokenEncrypter
import ch.beekeeper.sdk.ui.authentication.usecases.AccountExitCleanUpUseCase
import ch.beekeeper.sdk.ui.dagger.components.UIComponent
import ch.beekeeper.sdk.ui.domains.videocall.VideoCallManager
import ch.beekeeper.sdk.ui.pincode.AppLockController
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationCleaner
import dagger.BindsInstance
import dagger.Component
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Bindings marked with the same scope are created once per AppComponent instance and shared by
 * everything this component injects.
 */
@AppScope
@Component(dependencies = [UIComponent::class, ChatComponent::class])
interface AppComponent {

    fun inject(beekeeperApplication: BeekeeperApplication)
    fun context(): Context
    fun appLockController(): AppLockController
    fun videoCallManager(): VideoCallManager
    fun apiManager(): APIManager
    fun accountExitCleanUpUseCase(): AccountExitCleanUpUseCase
    fun beekeeperClient(): BeekeeperClient
    fun userSession(): UserSession
    fun cleanUpDatabaseForSwitchedUserUseCaseType(): CleanUpDatabaseForSwitchedUserUseCaseType
    fun cleanUpDatabaseForLoggedOutUserUseCaseType(): CleanUpDatabaseForLoggedOutUserUseCaseType
    fun briteRel(): BriteRel
    fun beekeeperConfig(): BeekeeperConfig
    fun analytics(): Analytics
    fun tokenEncrypter(): TokenEncrypter
    fun appPreferences(): AppPreferences
    fun userPreferences(): UserPreferences
    fun pushNotificationCleaner(): PushNotificationCleaner
    fun accountManagerProvider(): AccountManagerProvider
    fun mainDispatcher(): CoroutineDispatcher
    fun singleThreadDispatcher(): CoroutineDispatcher
    fun ioDispatcher(): CoroutineDispatcher
    fun clock(): Clock
    fun featureFlags(): FeatureFlags
    fun performanceTrackingService(): PerformanceTrackingServiceType
    fun configDAO(): ConfigDAO

    fun configServiceProvider(): ConfigServiceProvider
    fun userServiceProvider(): UserServiceProvider
    fun authServiceProvider(): AuthServiceProvider

    /**
     * Dagger generates the implementation behind DaggerAppComponent.builder(); if any required
     * setter below is skipped, build() throws IllegalStateException instead of returning a partial
     * component.
     */
    @Component.Builder
    interface Builder {

        /**
         * Required dependency: the provision methods of the passed component become available as
         * bindings for this graph.
         */
        fun chatComponent(chatComponent: ChatComponent): Builder
        fun uiComponent(uiComponent: UIComponent): Builder
        fun build(): AppComponent

        /**
         * Puts the given Application into the graph as a binding, so no module is needed to supply
         * it.
         */
        @BindsInstance
        fun application(application: Application): Builder
    }
}
