/*
 * Binds the UI graph's device helpers, app lock storage, navigation tracker, offline sync use
 * cases and view model factory. A method marked UIScope is built at most once per UIScope
 * component, and every injection site in that component gets that one instance; unscoped methods
 * are called again on each request. The offline sync dialog observer is assembled from two scoped
 * bindings of this module, the error dialog use case and the navigation tracker, so it works on
 * the same instances the screens get. The file-level suppression lets public methods use less
 * visible parameter and return types.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package ch.beekeeper.sdk.ui.dagger.modules

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ch.beekeeper.clients.shared.sdk.components.more.support.usecase.GetHelpAndSupportSectionUseCase
import ch.beekeeper.clients.shared.sdk.components.offline.error.ObserveManifestSyncErrorUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.error.ObserveOfflineDataUpdatesErrorUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.error.OfflineSyncErrorHandlerType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.SyncManifestUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.SyncOfflineDataUseCaseType
import ch.beekeeper.clients.shared.sdk.components.profiles.platform.ObserveProfilesUseCase
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver
import ch.beekeeper.sdk.core.domains.config.mappers.toSharedModel
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.authentication.usecases.UpdateAccountCredentialsUseCase
import ch.beekeeper.sdk.ui.dagger.factories.UIViewModelProviderFactory
import ch.beekeeper.sdk.ui.dagger.scopes.UIScope
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncInitiator
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncStarter
import ch.beekeeper.sdk.ui.domains.offline.usecases.SyncManifestUseCase
import ch.beekeeper.sdk.ui.domains.offline.usecases.SyncOfflineDataUseCase
import ch.beekeeper.sdk.ui.domains.profiles.usecases.ObserveProfilesUseCaseImpl
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase
import ch.beekeeper.sdk.ui.pincode.AppLockStorage
import ch.beekeeper.sdk.ui.pincode.AppLockStorageImpl
import ch.beekeeper.sdk.ui.pincode.DeviceBiometrics
import ch.beekeeper.sdk.ui.pincode.DeviceBiometricsImpl
import ch.beekeeper.sdk.ui.usecases.dialog.GetOfflineSyncErrorDialogUseCase
import ch.beekeeper.sdk.ui.usecases.dialog.GetOfflineSyncErrorDialogUseCaseType
import ch.beekeeper.sdk.ui.usecases.dialog.OfflineSyncDialogObserverUseCase
import ch.beekeeper.sdk.ui.usecases.dialog.OfflineSyncDialogObserverUseCaseType
import ch.beekeeper.sdk.ui.utils.audio.AudioPlayer
import ch.beekeeper.sdk.ui.utils.audio.AudioPlayerImpl
import ch.beekeeper.sdk.ui.utils.bottomnavigation.HomeTabProvider
import ch.beekeeper.sdk.ui.utils.device.DeviceUtils
import ch.beekeeper.sdk.ui.utils.device.DeviceUtilsImpl
import ch.beekeeper.sdk.ui.utils.navigation.NavigationLifecycleTracker
import ch.beekeeper.sdk.ui.utils.navigation.NavigationLifecycleTrackerType
import ch.beekeeper.sdk.ui.utils.resources.ResourceUtils
import ch.beekeeper.sdk.ui.utils.resources.ResourceUtilsImpl

import dagger.Module
import dagger.Provides

import javax.inject.Provider

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.CoroutineScope

/**
 * The UI graph's own bindings: the device, lock, navigation and offline-dialog services that
 * screens share (UIScope), and the view model factory over UIViewModelModule's map.
 */
@Module
object UIModule {

    /**
     * One AppLockStorageImpl per scope, so every screen reads and writes through the same object.
     * It also receives the graph's CoroutineScope and UserSession, whose lifetimes are set by the
     * bindings that provide them.
     */
    @UIScope
    @Provides
    @JvmStatic
    fun provideAppLockStorage(
        context: Context,
        featureFlags: FeatureFlags,
        updateAccountCredentialsUseCase: UpdateAccountCredentialsUseCase,
        coroutineScope: CoroutineScope,
        userSession: UserSession,
    ): AppLockStorage = AppLockStorageImpl(context, featureFlags, updateAccountCredentialsUseCase, coroutineScope, userSession)

    /**
     * This helper and the two below are built from the Context alone and kept once per UIScope
     * component. They therefore see the Context binding as it is when they are first requested.
     */
    @UIScope
    @Provides
    @JvmStatic
    fun provideDeviceBiometrics(context: Context): DeviceBiometrics = DeviceBiometricsImpl(context)

    @UIScope
    @Provides
    @JvmStatic
    fun provideDeviceUtils(context: Context): DeviceUtils = DeviceUtilsImpl(context)

    @UIScope
    @Provides
    @JvmStatic
    fun provideResourceUtils(context: Context): ResourceUtils = ResourceUtilsImpl(context)

    /**
     * Built once per scope from FeatureFlags. A screen that asks later gets the same provider, not
     * one built from the flags at that moment.
     */
    @UIScope
    @Provides
    @JvmStatic
    fun provideHomeTabProvider(featureFlags: FeatureFlags): HomeTabProvider = HomeTabProvider(featureFlags)

    /**
     * Unscoped: each player owns its media resources and is released by whoever asked for it.
     */
    @Provides
    @JvmStatic
    fun provideAudioPlayer(context: Context): AudioPlayer = AudioPlayerImpl(context)

    /**
     * Contact support is offered when the tenant names a support address or, on free plans, where
     * Beekeeper's own support answers. The config is read when the section is built, so a config
     * update shows on the next visit of the screen.
     */
    @Provides
    @JvmStatic
    fun provideGetHelpAndSupportSectionUseCase(
        clientConfigObserver: ClientConfigObserver,
        featureFlags: FeatureFlags,
    ): GetHelpAndSupportSectionUseCase = GetHelpAndSupportSectionUseCase(
        isContactSupportEnabled = {
            val tenantConfig = clientConfigObserver.clientConfig.toSharedModel(featureFlags).tenantConfig
            tenantConfig.featureFlags.contactBeekeeperSupportEnabled || !tenantConfig.general.supportEmail.isNullOrBlank()
        }
    )

    /**
     * Scoped so that the instance other screens receive is the one passed to the offline sync
     * dialog observer below; unscoped, each consumer would get its own tracker.
     */
    @UIScope
    @Provides
    @JvmStatic
    fun provideNavigationLifecycleTracker(): NavigationLifecycleTrackerType = NavigationLifecycleTracker()

    /**
     * Passes the manifest sync error observer and the offline data update error observer into the
     * one use case that the dialog observer below depends on.
     */
    @UIScope
    @Provides
    @JvmStatic
    fun provideGetOfflineSyncErrorDialogUseCase(
        observeManifestSyncErrorUseCase: ObserveManifestSyncErrorUseCaseType,
        observeOfflineDataUpdatesErrorUseCase: ObserveOfflineDataUpdatesErrorUseCaseType,
    ): GetOfflineSyncErrorDialogUseCaseType =
        GetOfflineSyncErrorDialogUseCase(observeManifestSyncErrorUseCase, observeOfflineDataUpdatesErrorUseCase)

    /**
     * Needs OfflineModeSyncInitiator and OfflineSyncErrorHandlerType from elsewhere in the graph.
     * Because this binding is scoped, the instances it receives on its first request are the ones
     * it keeps for the whole scope.
     */
    @UIScope
    @Provides
    @JvmStatic
    fun provideOfflineSyncDialogObserverUseCase(
        getOfflineSyncErrorDialogUseCase: GetOfflineSyncErrorDialogUseCaseType,
        navigationLifecycleTracker: NavigationLifecycleTrackerType,
        offlineModeSyncInitiator: OfflineModeSyncInitiator,
        offlineSyncErrorHandler: OfflineSyncErrorHandlerType,
    ): OfflineSyncDialogObserverUseCaseType = OfflineSyncDialogObserverUseCase(
        getOfflineSyncErrorDialogUseCase,
        navigationLifecycleTracker,
        offlineModeSyncInitiator,
        offlineSyncErrorHandler,
    )

    /**
     * A new use case per request over the same lookup provider; each one releases its lookup when
     * its flow completes.
     */
    @Provides
    @JvmStatic
    fun provideObserveProfilesUseCase(
        simpleProfileLookupUseCaseProvider: SimpleProfileLookupUseCase.Provider,
    ): ObserveProfilesUseCase = ObserveProfilesUseCaseImpl(simpleProfileLookupUseCaseProvider)

    /**
     * Unscoped, unlike the offline data use case below: each request builds a new
     * SyncManifestUseCase. Both use cases are built over the graph's OfflineModeSyncStarter
     * binding.
     */
    @Provides
    @JvmStatic
    fun provideSyncManifestUseCase(offlineModeSyncStarter: OfflineModeSyncStarter): SyncManifestUseCaseType =
        SyncManifestUseCase(offlineModeSyncStarter)

    /**
     * Scoped: one SyncOfflineDataUseCase per UIScope component, shared by every class that injects
     * SyncOfflineDataUseCaseType.
     */
    @UIScope
    @Provides
    @JvmStatic
    fun providesSyncOfflineDataUseCaseType(offlineModeSyncStarter: OfflineModeSyncStarter): SyncOfflineDataUseCaseType =
        SyncOfflineDataUseCase(offlineModeSyncStarter)

    /**
     * Screens ask for the plain ViewModelProvider.Factory; it is the UI graph's factory over the
     * view model map.
     */
    @UIScope
    @Provides
    @JvmStatic
    fun provideViewModelProviderFactory(
        creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
    ): ViewModelProvider.Factory = UIViewModelProviderFactory(creators)
}
