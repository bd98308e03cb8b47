/*
 * Declares the UI-layer Dagger graph, from which Dagger generates DaggerUIComponent: bindings come
 * from the three listed modules plus whatever CoreComponent exposes, and the nested Builder is how
 * an instance gets created. Code uses the graph in two ways: provision methods hand out an object
 * for their return type, while inject methods fill the @Inject members of an object that already
 * exists, such as a view inflated from XML or an adapter built by its caller. Five getters open
 * child graphs for activities, broadcast receivers, fragments, services and workers. The Suppress
 * keeps public signatures that name less visible types from failing compilation.
 */
@file:Suppress("EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package ch.beekeeper.sdk.ui.dagger.components

import android.app.Application
import android.content.Context

import ch.beekeeper.clients.shared.sdk.BriteRel
import ch.beekeeper.clients.shared.sdk.components.call.usecase.GetCallIdUseCaseType
import ch.beekeeper.clients.shared.sdk.components.database.usecase.CleanUpDatabaseForLoggedOutUserUseCaseType
import ch.beekeeper.clients.shared.sdk.components.database.usecase.CleanUpDatabaseForSwitchedUserUseCaseType
import ch.beekeeper.clients.shared.sdk.components.home.GetCurrentUserUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.error.OfflineSyncErrorHandlerType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.AccountResetServicesUseCaseType
import ch.beekeeper.clients.shared.sdk.components.profiles.platform.ObserveProfilesUseCase
import ch.beekeeper.clients.shared.sdk.components.streams.sync.service.StreamsSyncServiceType
import ch.beekeeper.clients.shared.sdk.components.updates.VersionUpgradeActionsExecutorType
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType
import ch.beekeeper.sdk.core.analytics.Analytics
import ch.beekeeper.sdk.core.analytics.PendoWrapper
import ch.beekeeper.sdk.core.authentication.PeriodicClientConfigUpdater
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.client.v2.APIManager
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.config.BeekeeperConfig
import ch.beekeeper.sdk.core.dagger.components.CoreComponent
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.database.filemanager.AccountRealmFileManager
import ch.beekeeper.sdk.core.database.filemanager.AppRealmFileManager
import ch.beekeeper.sdk.core.domains.artifacts.ArtifactRepository
import ch.beekeeper.sdk.core.domains.auth.AuthServiceProvider
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver
import ch.beekeeper.sdk.core.domains.config.ConfigDAO
import ch.beekeeper.sdk.core.domains.config.ConfigRepository
import ch.beekeeper.sdk.core.domains.config.ConfigServiceProvider
import ch.beekeeper.sdk.core.domains.config.UserRepository
import ch.beekeeper.sdk.core.domains.config.UserServiceProvider
import ch.beekeeper.sdk.core.domains.featureflags.FeatureFlagsChangeObserver
import ch.beekeeper.sdk.core.domains.files.FileDAO
import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.domains.files.usecases.MarkFileForDeletionForFreemiumAccount
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.pushnotifications.SystemNotificationsCreator
import ch.beekeeper.sdk.core.utils.AccountManagerProvider
import ch.beekeeper.sdk.core.utils.CacheFileManager
import ch.beekeeper.sdk.core.utils.Clock
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.LanguageUtils
import ch.beekeeper.sdk.core.utils.encryption.TokenEncrypter
import ch.beekeeper.sdk.core.utils.file.FileDownloadUtils
import ch.beekeeper.sdk.core.utils.file.FileUtils
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.core.utils.workers.WorkUtil
import ch.beekeeper.sdk.ui.adapters.BaseMentionSuggestionAdapter
import ch.beekeeper.sdk.ui.adapters.CommentAdapter
import ch.beekeeper.sdk.ui.adapters.EditableLabelAdapter
import ch.beekeeper.sdk.ui.adapters.LabelSuggestionAdapter
import ch.beekeeper.sdk.ui.adapters.PostAdapter
import ch.beekeeper.sdk.ui.adapters.ProfileAdapter
import ch.beekeeper.sdk.ui.adapters.streamselection.StreamSelectionAdapter
import ch.beekeeper.sdk.ui.analytics.SharingAnalytics
import ch.beekeeper.sdk.ui.authentication.usecases.LoadUserSessionUseCase
import ch.beekeeper.sdk.ui.authentication.usecases.LogOutAccountUseCase
import ch.beekeeper.sdk.ui.authentication.usecases.SwitchAccountUseCase
import ch.beekeeper.sdk.ui.authentication.usecases.TrackAppResumedUseCase
import ch.beekeeper.sdk.ui.authentication.usecases.TrackMultiLoginAppLoadedUseCase
import ch.beekeeper.sdk.ui.authentication.usecases.UpdateAccountCredentialsUseCase
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.controllers.BaseController
import ch.beekeeper.sdk.ui.controllers.CommentController
import ch.beekeeper.sdk.ui.controllers.PostController
import ch.beekeeper.sdk.ui.controllers.ProfileController
import ch.beekeeper.sdk.ui.controllers.StreamController
import ch.beekeeper.sdk.ui.controllers.TranslationController
import ch.beekeeper.sdk.ui.controllers.UserController
import ch.beekeeper.sdk.ui.customviews.AvatarToolbar
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.customviews.BaseMentionEditText
import ch.beekeeper.sdk.ui.customviews.BottomNavigationTab
import ch.beekeeper.sdk.ui.customviews.CircularButton
import ch.beekeeper.sdk.ui.customviews.EmojiTextView
import ch.beekeeper.sdk.ui.customviews.FileAttachmentView
import ch.beekeeper.sdk.ui.customviews.FileView
import ch.beekeeper.sdk.ui.customviews.FilterHeader
import ch.beekeeper.sdk.ui.customviews.GlideImageView
import ch.beekeeper.sdk.ui.customviews.IconButton
import ch.beekeeper.sdk.ui.customviews.Illustration
import ch.beekeeper.sdk.ui.customviews.LinkView
import ch.beekeeper.sdk.ui.customviews.LoadingButton
import ch.beekeeper.sdk.ui.customviews.MaterialInputView
import ch.beekeeper.sdk.ui.customviews.MaterialTextInputView
import ch.beekeeper.sdk.ui.customviews.MediumCardView
import ch.beekeeper.sdk.ui.customviews.MediumView
import ch.beekeeper.sdk.ui.customviews.PhotoThumbnailView
import ch.beekeeper.sdk.ui.customviews.PostView
import ch.beekeeper.sdk.ui.customviews.ProfileFieldView
import ch.beekeeper.sdk.ui.customviews.SwitchIconButton
import ch.beekeeper.sdk.ui.customviews.ThemedButton
import ch.beekeeper.sdk.ui.customviews.ThemedCircularProgressBar
import ch.beekeeper.sdk.ui.customviews.ThemedFloatingActionButton
import ch.beekeeper.sdk.ui.customviews.ThemedProgressSpinner
import ch.beekeeper.sdk.ui.customviews.ThemedSearchView
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar
import ch.beekeeper.sdk.ui.customviews.ThemedSwitch
import ch.beekeeper.sdk.ui.customviews.TruncatingTextView
import ch.beekeeper.sdk.ui.customviews.VoiceRecordingPlayButton
import ch.beekeeper.sdk.ui.customviews.WebView
import ch.beekeeper.sdk.ui.customviews.toolbar.ToolbarRoundedCornersView
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIActivitySubcomponent
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIBroadcastReceiverSubcomponent
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIFragmentSubcomponent
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIServiceSubcomponent
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIWorkerSubcomponent
import ch.beekeeper.sdk.ui.dagger.factories.UIViewModelProviderFactory
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule
import ch.beekeeper.sdk.ui.dagger.modules.UIModule
import ch.beekeeper.sdk.ui.dagger.modules.UIViewModelModule
import ch.beekeeper.sdk.ui.dagger.scopes.UIScope
import ch.beekeeper.sdk.ui.dialogs.PostActionListDialog
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileDownloadsUseCase
import ch.beekeeper.sdk.ui.domains.more.views.NavigationExtensionView
import ch.beekeeper.sdk.ui.domains.notifications.adapters.NotificationAdapter
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncInitiator
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncManager
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncStarter
import ch.beekeeper.sdk.ui.domains.offline.ServiceWorkerInstaller
import ch.beekeeper.sdk.ui.domains.prompts.utils.PromptHandler
import ch.beekeeper.sdk.ui.domains.videocall.VideoCallManager
import ch.beekeeper.sdk.ui.domains.videocall.utils.CallProximitySensorHandler
import ch.beekeeper.sdk.ui.initialization.BriteRelInitializer
import ch.beekeeper.sdk.ui.initialization.SharingTargetRegistrator
import ch.beekeeper.sdk.ui.initialization.TabRegistrator
import ch.beekeeper.sdk.ui.pincode.AppLockController
import ch.beekeeper.sdk.ui.pincode.AppLockRouter
import ch.beekeeper.sdk.ui.pincode.AppLockStorageImpl
import ch.beekeeper.sdk.ui.pincode.ui.views.DotView
import ch.beekeeper.sdk.ui.pincode.ui.views.KeypadButtonView
import ch.beekeeper.sdk.ui.pushnotifications.NotificationPermissionRepository
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationAvailabilityChecker
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationCleaner
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHelper
import ch.beekeeper.sdk.ui.pushnotifications.UpdateNotificationPublisherQueue
import ch.beekeeper.sdk.ui.pushnotifications.UpdateNotificationPublisherWorker
import ch.beekeeper.sdk.ui.sharing.SharingTargetProvider
import ch.beekeeper.sdk.ui.urls.BeekeeperRouter
import ch.beekeeper.sdk.ui.urls.RoutingInitializer
import ch.beekeeper.sdk.ui.urls.StreamUrl
import ch.beekeeper.sdk.ui.usecases.dialog.OfflineSyncDialogObserverUseCaseType
import ch.beekeeper.sdk.ui.utils.AppStateHelper
import ch.beekeeper.sdk.ui.utils.AppUpgradeHandler
import ch.beekeeper.sdk.ui.utils.DataLoader
import ch.beekeeper.sdk.ui.utils.ErrorHandler
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.OnboardingManager
import ch.beekeeper.sdk.ui.utils.OnboardingUtils
import ch.beekeeper.sdk.ui.utils.PermissionChecker
import ch.beekeeper.sdk.ui.utils.audio.AudioPlayer
import ch.beekeeper.sdk.ui.utils.audio.AudioRecorderFactory
import ch.beekeeper.sdk.ui.utils.bottomnavigation.HomeTabProvider
import ch.beekeeper.sdk.ui.utils.device.DeviceUtils
import ch.beekeeper.sdk.ui.utils.emoji.EmojiUtils
import ch.beekeeper.sdk.ui.utils.initialization.BackgroundAppInitializer
import ch.beekeeper.sdk.ui.utils.intent.IntentHandler
import ch.beekeeper.sdk.ui.utils.navigation.NavigationLifecycleTrackerType
import ch.beekeeper.sdk.ui.utils.resources.ResourceUtils

import dagger.BindsInstance
import dagger.Component

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Dagger checks the whole graph at compile time: every type requested by a method below, or by a
 * constructor it reaches, must be bound exactly once across these modules and CoreComponent, or
 * the build fails with a missing or duplicate binding error. Through dependencies, only the types
 * CoreComponent exposes with its own provision methods are visible here, not the contents of its
 * modules, and the CoreComponent instance itself is handed in through the Builder.
 */
@Component(
    modules = [
        MultiplatformProvidersModule::class,
        UIModule::class,
        UIViewModelModule::class
    ],
    dependencies = [CoreComponent::class]
)
@UIScope
interface UIComponent {

    /**
     * A component that lists UIComponent under its dependencies can see only the types exposed by
     * provision methods like this one, so removing such a method can break that graph at compile
     * time even when nothing here calls it.
     */
    fun context(): Context
    fun appLifecycleObserver(): AppLifecycleObserver

    fun inject(commentAdapter: CommentAdapter)
    fun inject(mediumView: MediumView)
    fun inject(glideImageView: GlideImageView)
    fun inject(iconButton: IconButton)
    fun inject(fileView: FileView)
    fun inject(materialInputView: MaterialInputView)
    fun inject(postAdapter: PostAdapter)
    fun inject(editableLabelAdapter: EditableLabelAdapter)
    fun inject(fileAttachmentView: FileAttachmentView)
    fun inject(linkView: LinkView)
    fun inject(switchIconButton: SwitchIconButton)
    fun inject(postActionListDialog: PostActionListDialog)
    fun inject(avatarToolbar: AvatarToolbar)
    fun inject(loadingButton: LoadingButton)
    fun inject(emojiTextView: EmojiTextView)
    fun inject(circularButton: CircularButton)
    fun inject(themedSmoothProgressBar: ThemedSmoothProgressBar)
    fun inject(photoThumbnailView: PhotoThumbnailView)
    fun inject(themedCircularProgressBar: ThemedCircularProgressBar)
    fun inject(avatarView: AvatarView)
    fun inject(toolbarRoundedCornersView: ToolbarRoundedCornersView)
    /**
     * Non-view classes such as this handler are injected the same way, so they too must call this
     * before using their injected members.
     */
    fun inject(appUpgradeHandler: AppUpgradeHandler)

    fun uiViewModelProviderFactory(): UIViewModelProviderFactory

    fun inject(tabRegistrator: TabRegistrator)
    fun inject(sharingTargetRegistrator: SharingTargetRegistrator)

    /**
     * Fully qualified because a different FileDownloadUtils, from the core utils.file package, is
     * imported; this overload injects the UI class, while fileDownloadUtils() further down returns
     * the core one.
     */
    fun inject(fileDownloadUtils: ch.beekeeper.sdk.ui.utils.FileDownloadUtils)

    fun getUiActivitySubcomponent(): UIActivitySubcomponent
    fun getUiBroadcastReceiverSubcomponent(): UIBroadcastReceiverSubcomponent
    fun getUiFragmentSubcomponent(): UIFragmentSubcomponent
    fun getUiServiceSubcomponent(): UIServiceSubcomponent
    fun getUiWorkerSubcomponent(): UIWorkerSubcomponent

    fun sharingTargetProvider(): SharingTargetProvider

    fun accountManagerProvider(): AccountManagerProvider

    fun connectivityService(): ConnectivityService

    fun notificationPermissionRepository(): NotificationPermissionRepository

    fun appStateHelper(): AppStateHelper

    fun appLockRouter(): AppLockRouter

    fun userPreferences(): UserPreferences

    fun serviceWorkerInstaller(): ServiceWorkerInstaller

    /**
     * Dagger picks the binding only by return type and qualifier, never by method name, so this
     * returns the graph's UserSession whatever the name says.
     */
    fun sessionManager(): UserSession

    fun markFileForDeletionForFreemiumAccount(): MarkFileForDeletionForFreemiumAccount

    fun navigationLifecycleTracker(): NavigationLifecycleTrackerType

    fun pushNotificationHandler(): PushNotificationHandler
    fun accountRealmFactory(): RealmFactory
    /**
     * A type bound only inside CoreComponent's modules reaches this graph only if CoreComponent
     * exposes it; declaring it again here passes it on to whatever depends on UIComponent.
     */
    fun appPreferences(): AppPreferences
    fun clock(): Clock
    fun featureFlagsChangeObserver(): FeatureFlagsChangeObserver
    fun backgroundAppInitializer(): BackgroundAppInitializer
    fun apiManager(): APIManager
    fun artifactRepository(): ArtifactRepository
    fun cacheFileManager(): CacheFileManager
    fun fileRepository(): FileRepository
    fun appIoScope(): CoroutineScope
    fun appLockController(): AppLockController
    fun beekeeperClient(): BeekeeperClient
    fun briteRel(): BriteRel
    fun callProximityHandler(): CallProximitySensorHandler
    fun deviceUtils(): DeviceUtils
    fun analytics(): Analytics
    fun appMainScope(): CoroutineScope
    fun pendoWrapper(): PendoWrapper
    fun clientConfigObserver(): ClientConfigObserver
    fun fileDAO(): FileDAO
    fun beekeeperConfig(): BeekeeperConfig
    fun accountRealmFileManager(): AccountRealmFileManager
    fun appRealmFileManager(): AppRealmFileManager
    fun tokenEncrypter(): TokenEncrypter
    fun pushNotificationHelper(): PushNotificationHelper
    fun loadUserSessionUseCase(): LoadUserSessionUseCase
    fun accountResetServicesUseCase(): AccountResetServicesUseCaseType
    /**
     * Name and type differ slightly; as with every provision here, only the return type
     * ObserveProfilesUseCase decides what is returned.
     */
    fun observerProfilesUseCase(): ObserveProfilesUseCase
    fun beekeeperColors(): BeekeeperColors
    fun switchAccountUseCase(): SwitchAccountUseCase
    fun getCurrentUserUseCase(): GetCurrentUserUseCaseType
    fun ioDispatcher(): CoroutineDispatcher
    fun streamsSyncServiceType(): StreamsSyncServiceType
    fun cleanUpDatabaseForSwitchedUserUseCaseType(): CleanUpDatabaseForSwitchedUserUseCaseType
    fun updateAccountCredentialsUseCase(): UpdateAccountCredentialsUseCase
    fun beekeeperRouter(): BeekeeperRouter
    fun cleanUpDatabaseForLoggedOutUserUseCaseType(): CleanUpDatabaseForLoggedOutUserUseCaseType
    fun appRealmFactory(): RealmFactory
    fun systemNotificationsCreator(): SystemNotificationsCreator
    fun getCallIdUseCase(): GetCallIdUseCaseType
    fun logOutAccountUseCase(): LogOutAccountUseCase
    fun schedulerProvider(): SchedulerProvider
    fun userServiceProvider(): UserServiceProvider
    fun featureFlags(): FeatureFlags
    fun emojiUtils(): EmojiUtils
    /**
     * Adding an injectable view or helper means adding an overload for its exact class here;
     * Kotlin chooses the overload from the argument's static type at compile time, so passing an
     * object typed as a supertype picks that supertype's overload.
     */
    fun inject(themedSwitch: ThemedSwitch)
    fun inject(bottomNavigationTab: BottomNavigationTab)
    fun inject(baseMentionEditText: BaseMentionEditText)
    fun inject(truncatingTextView: TruncatingTextView)
    fun inject(profileFieldView: ProfileFieldView)
    fun inject(mediumCardView: MediumCardView)
    fun inject(webView: WebView)
    fun inject(illustration: Illustration)
    fun inject(themedProgressSpinner: ThemedProgressSpinner)
    fun inject(filterHeader: FilterHeader)
    fun inject(streamSelectionAdapter: StreamSelectionAdapter)
    fun inject(voiceRecordingPlayButton: VoiceRecordingPlayButton)
    fun inject(materialTextInputView: MaterialTextInputView)
    fun inject(basicMentionSuggestionAdapter: BaseMentionSuggestionAdapter)
    fun inject(labelSuggestionAdapter: LabelSuggestionAdapter)
    fun inject(themedSearchView: ThemedSearchView)
    fun inject(themedButton: ThemedButton)
    fun inject(themedFloatingActionButton: ThemedFloatingActionButton)
    fun inject(linkHandler: LinkHandler)
    fun inject(onboardingManager: OnboardingManager)
    fun inject(promptHandler: PromptHandler)
    fun inject(keypadButtonView: KeypadButtonView)
    fun inject(appLockStorage: AppLockStorageImpl)

    fun inject(profileAdapter: ProfileAdapter)
    fun inject(profileController: ProfileController)

    fun inject(userController: UserController)
    fun inject(streamController: StreamController)

    fun inject(baseController: BaseController)
    fun inject(postController: PostController)
    fun inject(translationController: TranslationController)

    fun inject(commentController: CommentController)

    fun mainDispatcher(): CoroutineDispatcher
    fun singleThreadDispatcher(): CoroutineDispatcher
    fun userRepository(): UserRepository

    /**
     * Returns the core FileDownloadUtils imported at the top, a different type from the UI class
     * injected by the fully qualified overload earlier.
     */
    fun fileDownloadUtils(): FileDownloadUtils
    fun fileUploadUseCase(): FileUploadUseCase
    fun observeFileDownloadsUseCase(): ObserveFileDownloadsUseCase

    fun fileUtils(): FileUtils
    fun inject(routingInitializer: RoutingInitializer)

    fun inject(briteRelInitializer: BriteRelInitializer)

    fun inject(dotView: DotView)

    fun audioRecorderFactory(): AudioRecorderFactory
    fun audioPlayer(): AudioPlayer
    fun inject(pushNotificationAvailabilityChecker: PushNotificationAvailabilityChecker)
    fun inject(updateNotificationPublisherQueue: UpdateNotificationPublisherQueue)
    fun inject(updateNotificationPublisherWorker: UpdateNotificationPublisherWorker)

    fun inject(postView: PostView)
    fun videoCallManager(): VideoCallManager
    fun authServiceProvider(): AuthServiceProvider
    fun configServiceProvider(): ConfigServiceProvider
    fun configDAO(): ConfigDAO
    fun configRepository(): ConfigRepository
    fun resourceUtils(): ResourceUtils
    fun versionUpgradeActionsExecutor(): VersionUpgradeActionsExecutorType
    fun offlineModeSyncManager(): OfflineModeSyncManager
    fun workUtil(): WorkUtil
    fun offlineModeSyncStarter(): OfflineModeSyncStarter
    fun offlineModeSyncInitiator(): OfflineModeSyncInitiator
    fun sharingAnalytics(): SharingAnalytics
    fun offlineSyncDialogObserverUseCase(): OfflineSyncDialogObserverUseCaseType
    fun permissionChecker(): PermissionChecker
    fun trackAppResumedUseCase(): TrackAppResumedUseCase
    /**
     * The method name says started while the type says loaded; only the type
     * TrackMultiLoginAppLoadedUseCase decides the binding.
     */
    fun trackMultiLoginAppStartedUseCase(): TrackMultiLoginAppLoadedUseCase
    fun homeTabProvider(): HomeTabProvider
    fun profileServiceProvider(): ProfileServiceProvider
    fun profileRepository(): ProfileRepository
    fun languageUtils(): LanguageUtils
    fun inject(streamUrl: StreamUrl)
    fun inject(nav: NavigationExtensionView)
    fun inject(notificationAdapter: NotificationAdapter)
    fun pushNotificationCleaner(): PushNotificationCleaner

    fun inject(dataLoader: DataLoader)
    fun inject(onboardingUtils: OnboardingUtils)
    fun errorHandler(): ErrorHandler
    fun offlineSyncErrorHandler(): OfflineSyncErrorHandlerType
    fun performanceTrackingService(): PerformanceTrackingServiceType
    fun periodicClientConfigUpdater(): PeriodicClientConfigUpdater

    fun inject(intentHandler: IntentHandler)

    /**
     * Generated as DaggerUIComponent.builder(); the two setters may be called in any order, and
     * each returns the Builder for chaining.
     */
    @Component.Builder
    interface Builder {

        // Required because CoreComponent is listed under dependencies: build() throws
        // IllegalStateException if this setter was never called.
        fun coreComponent(coreComponent: CoreComponent): Builder

        // @BindsInstance makes this Application itself a binding, so any module method or @Inject
        // constructor in the graph can request Application; leaving it unset also makes build()
        // throw IllegalStateException.
        @BindsInstance
        fun application(application: Application): Builder

        // Each call returns a new, independent graph with its own @UIScope instances, so objects
        // from two built components are never shared; code that expects shared instances must
        // reuse one built component.
        fun build(): UIComponent
    }

}
