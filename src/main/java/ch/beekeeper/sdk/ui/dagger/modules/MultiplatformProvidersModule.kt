/*
 * Exposes to the Dagger UI graph the use cases, an observer and a sync service built by the
 * components that hang off the graph's BriteRel. Every provider takes the BriteRel binding and
 * returns what one of its database, user, streams, call, notifications, bridge or offline
 * components hands out. None of the methods is scoped, so Dagger calls the method again for each
 * request. The two notification-dot providers first run loadAccountConfigurations, which blocks
 * until the stored account configurations are loaded, and pass the resulting list into the
 * component's factory method. The file-level suppression lets public methods use parameter and
 * return types less visible than the module.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package ch.beekeeper.sdk.ui.dagger.modules

import ch.beekeeper.clients.shared.sdk.BriteRel
import ch.beekeeper.clients.shared.sdk.components.bridge.usecase.IsWhitelistedBridgeUriUseCaseType
import ch.beekeeper.clients.shared.sdk.components.call.usecase.GetCallCredentialsUseCaseType
import ch.beekeeper.clients.shared.sdk.components.call.usecase.GetCallIdUseCaseType
import ch.beekeeper.clients.shared.sdk.components.call.usecase.GetCallServiceConfigurationType
import ch.beekeeper.clients.shared.sdk.components.database.usecase.CleanUpDatabaseForLoggedOutUserUseCaseType
import ch.beekeeper.clients.shared.sdk.components.database.usecase.CleanUpDatabaseForSwitchedUserUseCaseType
import ch.beekeeper.clients.shared.sdk.components.database.usecase.CleanUpNotificationDotForUserUseCaseType
import ch.beekeeper.clients.shared.sdk.components.notifications.models.AccountConfiguration
import ch.beekeeper.clients.shared.sdk.components.notifications.usecase.GetNotificationDotsUseCaseType
import ch.beekeeper.clients.shared.sdk.components.notifications.usecase.ShouldShowNotificationDotUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.utils.OfflineDataSyncStatusObserverType
import ch.beekeeper.clients.shared.sdk.components.posts.duplicate.usecase.DuplicatePostUseCaseType
import ch.beekeeper.clients.shared.sdk.components.posts.duplicate.usecase.GetStreamsForPostDuplicationUseCaseType
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.FetchCommentSuggestionsUseCaseType
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.FetchPostUseCaseType
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.MarkPostAsReadUseCaseType
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.ReactToPostUseCaseType
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.SyncAndTrackReadPostsUseCaseType
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.UnreactToPostUseCaseType
import ch.beekeeper.clients.shared.sdk.components.posts.posttomultiple.usecase.GetStreamsForPostingIntoMultipleUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.reactions.usecases.GetPostReactionsUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.sync.service.StreamsSyncServiceType
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.ui.authentication.usecases.LoadAllAccountConfigurationsUseCase

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.runBlocking

/**
 * Hands the shared SDK's (Koin) use cases to the UI graph through the BriteRel's components. The
 * SDK's definitions decide whether two requests share one object.
 */
@Module
object MultiplatformProvidersModule {

    /**
     * Dagger binds by return type, so each type here may have only one provider in the graph. A
     * second method returning CleanUpDatabaseForLoggedOutUserUseCaseType, in this module or
     * another, fails the build as a duplicate binding.
     */
    @Provides
    @JvmStatic
    fun provideCleanUpDatabaseForLoggedOutUserUseCase(briteRel: BriteRel): CleanUpDatabaseForLoggedOutUserUseCaseType =
        briteRel.commonDatabaseComponent.provideCleanUpDatabaseForLoggedOutUserUseCase()

    @Provides
    @JvmStatic
    fun provideCleanUpDatabaseForSwitchedUserUseCase(briteRel: BriteRel): CleanUpDatabaseForSwitchedUserUseCaseType =
        briteRel.commonDatabaseComponent.provideCleanUpDatabaseForSwitchedUserUseCase()

    /**
     * The method name ends in Type while the component method does not; the name has no effect on
     * wiring, only the return type does.
     */
    @Provides
    @JvmStatic
    fun provideCleanUpNotificationDotForUserUseCaseType(briteRel: BriteRel): CleanUpNotificationDotForUserUseCaseType =
        briteRel.userComponent.provideCleanUpNotificationDotForUserUseCase()

    @Provides
    @JvmStatic
    fun provideDuplicatePostUseCaseType(briteRel: BriteRel): DuplicatePostUseCaseType =
        briteRel.streamsComponent.provideDuplicatePostUseCase()

    @Provides
    @JvmStatic
    fun provideFetchCommentSuggestionsUseCaseType(briteRel: BriteRel): FetchCommentSuggestionsUseCaseType =
        briteRel.streamsComponent.provideFetchCommentSuggestionsUseCase()

    /**
     * The three call providers read from the same call component. Each request goes back to it, so
     * whether two injection sites share an object is up to that component.
     */
    @Provides
    @JvmStatic
    fun provideGetCallCredentialsUseCase(briteRel: BriteRel): GetCallCredentialsUseCaseType =
        briteRel.callComponent.provideGetCallCredentialsUseCase()

    @Provides
    @JvmStatic
    fun provideGetCallIdUseCase(briteRel: BriteRel): GetCallIdUseCaseType =
        briteRel.callComponent.provideGetCallIdUseCase()

    @Provides
    @JvmStatic
    fun provideGetCallServiceConfigurationUseCase(briteRel: BriteRel): GetCallServiceConfigurationType =
        briteRel.callComponent.provideGetCallServiceConfigurationUseCase()

    /**
     * One network client per signed-in account, configured with that account's credentials when
     * the use case is built, so the dots of every account are fetched with its own token.
     */
    @Provides
    @JvmStatic
    fun provideGetNotificationDotUseCase(
        briteRel: BriteRel,
        loadAllAccountConfigurationsUseCase: LoadAllAccountConfigurationsUseCase,
    ): GetNotificationDotsUseCaseType =
        briteRel.notificationsComponent.provideGetNotificationsDotUseCase(
            loadAccountConfigurations(loadAllAccountConfigurationsUseCase)
        )

    /**
     * As with the provider above, the accounts are loaded at provision time on the thread that
     * asks for this binding, and runBlocking holds that thread until the load returns. Injecting a
     * class that needs this use case therefore waits for that read. Each of the two use cases gets
     * its own list, read when it is built.
     */
    @Provides
    @JvmStatic
    fun provideShouldShowNotificationsDotUseCase(
        briteRel: BriteRel,
        loadAllAccountConfigurationsUseCase: LoadAllAccountConfigurationsUseCase,
    ): ShouldShowNotificationDotUseCaseType =
        briteRel.notificationsComponent.provideShouldShowNotificationsDotUseCase(
            loadAccountConfigurations(loadAllAccountConfigurationsUseCase)
        )

    @Provides
    @JvmStatic
    fun provideGetPostReactionsUseCase(briteRel: BriteRel): GetPostReactionsUseCaseType =
        briteRel.streamsComponent.provideGetPostReactionsUseCase()

    /**
     * Provides FetchPostUseCaseType despite the Get in its name; injection sites ask for the fetch
     * type.
     */
    @Provides
    @JvmStatic
    fun provideGetPostUseCaseType(briteRel: BriteRel): FetchPostUseCaseType =
        briteRel.streamsComponent.provideFetchPostUseCase()

    @Provides
    @JvmStatic
    fun provideGetStreamsForPostDuplicationUseCaseType(briteRel: BriteRel): GetStreamsForPostDuplicationUseCaseType =
        briteRel.streamsComponent.provideGetStreamsForPostDuplicationUseCase()

    @Provides
    @JvmStatic
    fun provideGetStreamsForPostingIntoMultipleUseCase(briteRel: BriteRel): GetStreamsForPostingIntoMultipleUseCaseType =
        briteRel.streamsComponent.provideGetStreamsForPostingIntoMultipleUseCase()

    @Provides
    @JvmStatic
    fun provideIsWhitelistedBridgeUriUseCase(briteRel: BriteRel): IsWhitelistedBridgeUriUseCaseType =
        briteRel.bridgeComponent.provideIsWhitelistedBridgeUriUseCase()

    @Provides
    @JvmStatic
    fun provideMarkPostAsReadUseCase(briteRel: BriteRel): MarkPostAsReadUseCaseType =
        briteRel.streamsComponent.provideMarkPostAsReadUseCase()

    /**
     * Hands out the offline component's sync status observer. Since this method is unscoped,
     * whether its state is shared between injection sites depends on the offline component.
     */
    @Provides
    @JvmStatic
    fun provideOfflineDataSyncStatusObserver(briteRel: BriteRel): OfflineDataSyncStatusObserverType =
        briteRel.offlineComponent.provideOfflineDataSyncStatusObserver()

    @Provides
    @JvmStatic
    fun provideReactToPostUseCaseType(briteRel: BriteRel): ReactToPostUseCaseType =
        briteRel.streamsComponent.provideReactToPostUseCase()

    /**
     * The streams component serves this sync service as well as the post and reaction use cases
     * around it. The module adds no caching, so repeated requests reach the component each time.
     */
    @Provides
    @JvmStatic
    fun provideStreamsSyncServiceType(briteRel: BriteRel): StreamsSyncServiceType =
        briteRel.streamsComponent.provideStreamsSyncService()

    @Provides
    @JvmStatic
    fun provideSyncAndTrackReadPostsUseCase(briteRel: BriteRel): SyncAndTrackReadPostsUseCaseType =
        briteRel.streamsComponent.provideSyncAndTrackReadPostsUseCase()

    @Provides
    @JvmStatic
    fun provideUnreactToPostReactionUseCaseType(briteRel: BriteRel): UnreactToPostUseCaseType =
        briteRel.streamsComponent.provideUnreactToPostUseCase()

    /**
     * The accounts are read from the device's account store when the use case is built. When they
     * cannot be read, the use case is built for no account, so no dot is shown, and the failure is
     * logged.
     */
    private fun loadAccountConfigurations(
        loadAllAccountConfigurationsUseCase: LoadAllAccountConfigurationsUseCase,
    ): List<AccountConfiguration> =
        runBlocking { loadAllAccountConfigurationsUseCase() }
            .onFailure { logException(it) }
            .getOrElse { emptyList() }
}
