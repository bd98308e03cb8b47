package ch.beekeeper.sdk.ui.dagger.components;

import android.app.Application;
import android.content.Context;
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.AccountResetServicesUseCaseType;
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType;
import ch.beekeeper.sdk.core.analytics.domains.PinCodeAnalytics_Factory;
import ch.beekeeper.sdk.core.analytics.domains.UserSessionAnalytics_Factory;
import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics_Factory;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.dagger.components.CoreComponent;
import ch.beekeeper.sdk.core.domains.auth.AuthServiceProvider;
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver;
import ch.beekeeper.sdk.core.domains.config.usecases.StoreClientConfigUseCase;
import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.core.domains.files.usecases.MarkFileForDeletionForFreemiumAccount;
import ch.beekeeper.sdk.core.domains.files.workers.FileUploadExecutor;
import ch.beekeeper.sdk.core.domains.files.workers.FileUploadManager;
import ch.beekeeper.sdk.core.domains.files.workers.FileUploadManager_Starter_Factory;
import ch.beekeeper.sdk.core.domains.streams.comments.CommentRepository;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.AccountManagerProvider;
import ch.beekeeper.sdk.core.utils.Clock;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.encryption.TokenEncrypter;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.core.utils.workers.JobServiceUtil;
import ch.beekeeper.sdk.core.utils.workers.WorkUtil;
import ch.beekeeper.sdk.ui.analytics.SharingAnalytics;
import ch.beekeeper.sdk.ui.analytics.SharingAnalytics_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.AccountExitCleanUpUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.DeleteCurrentAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.DeleteCurrentAccountUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.ExtractCredentialsBundleFromAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.FindPreviousLoggedInAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.FindPreviousLoggedInAccountUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.GetAccountSessionDetailsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.InitAnalyticsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadAllAccountsDetailsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadLastLoggedInAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LogOutAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LogOutAccountUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.MigrateLegacyLoggedInAccountsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.SetLastLoggedInAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.SetLastLoggedInAccountUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.SwitchAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.SwitchAccountUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.TrackAccountSwitchUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.TrackAccountSwitchUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileUploadUseCase;
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileUploadUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.files.utils.FileUploadStarter;
import ch.beekeeper.sdk.ui.domains.files.utils.FileUploadStarter_Factory;
import ch.beekeeper.sdk.ui.domains.streams.comments.viewmodels.CommentEditorViewModel;
import ch.beekeeper.sdk.ui.domains.streams.comments.viewmodels.CommentEditorViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase;
import ch.beekeeper.sdk.ui.pincode.AppLockController;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.CreatePinCodeViewModel;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.CreatePinCodeViewModel_Factory;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.EnableBiometricsViewModel;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.EnableBiometricsViewModel_Factory;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.ForgotPinCodeViewModel;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.ForgotPinCodeViewModel_Factory;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.PinCodeSettingsViewModel;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.PinCodeSettingsViewModel_Factory;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.PinCodeViewModel;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.PinCodeViewModel_Factory;
import ch.beekeeper.sdk.ui.sharing.SharingTargetProvider;
import ch.beekeeper.sdk.ui.sharing.SharingTargetProvider_Factory;
import ch.beekeeper.sdk.ui.usecases.dialog.GetDiscardWarningDialogUseCase_Factory;
import ch.beekeeper.sdk.ui.usecases.dialog.GetReplaceImageDialogUseCase_Factory;
import ch.beekeeper.sdk.ui.utils.resources.ResourceUtils;
import ch.beekeeper.sdk.ui.viewmodels.ProfileEditorViewModel;
import ch.beekeeper.sdk.ui.viewmodels.ProfileEditorViewModel_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Raw and unchecked warnings are silenced because the provider fields below are passed between
 * generic Dagger factories whose type arguments are not checked here.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerUIComponent {
  // Holds one Provider per binding of the UI graph. Each field is filled once during
  // initialization and never reassigned afterwards, so factories may keep the reference they were
  // given.
  private static final class UIComponentImpl implements UIComponent {
    private Provider<AccountManagerProvider> accountManagerProvider;

    private Provider<FeatureFlags> featureFlagsProvider;

    private Provider<SharingTargetProvider> sharingTargetProvider;

    private Provider<FileRepository> fileRepositoryProvider;

    private Provider<FileUploadExecutor> fileUploadExecutorProvider;

    private Provider<FileUploadUseCase> fileUploadUseCaseProvider;

    private Provider<ObserveFileUploadUseCase> observeFileUploadUseCaseProvider;

    private Provider<ProfileEditorViewModel> profileEditorViewModelProvider;

    private Provider<AppLockController> appLockControllerProvider;

    private Provider<CreatePinCodeViewModel> createPinCodeViewModelProvider;

    private Provider<EnableBiometricsViewModel> enableBiometricsViewModelProvider;

    private Provider<DeleteCurrentAccountUseCase> deleteCurrentAccountUseCaseProvider;

    private Provider<SetLastLoggedInAccountUseCase> setLastLoggedInAccountUseCaseProvider;

    private Provider<FindPreviousLoggedInAccountUseCase> findPreviousLoggedInAccountUseCaseProvider;

    private Provider<TrackAccountSwitchUseCase> trackAccountSwitchUseCaseProvider;

    private Provider<SwitchAccountUseCase> switchAccountUseCaseProvider;

    private Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider;

    private Provider<ForgotPinCodeViewModel> forgotPinCodeViewModelProvider;

    private Provider<PinCodeSettingsViewModel> pinCodeSettingsViewModelProvider;

    private Provider<PinCodeViewModel> pinCodeViewModelProvider;

    private Provider<CommentEditorViewModel> commentEditorViewModelProvider;

    private Provider<Application> applicationProvider;

    private Provider<ClientConfigObserver> clientConfigObserverProvider;

    private Provider<UserPreferences> userPreferencesProvider;

    private Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider;

    private Provider<SchedulerProvider> schedulerProvider;

    private Provider<ConnectivityService> connectivityServiceProvider;

    private Provider<CommentRepository> commentRepositoryProvider;

    private Provider<MarkFileForDeletionForFreemiumAccount> markFileForDeletionForFreemiumAccountProvider;

    private Provider<ResourceUtils> provideResourceUtilsProvider;

    private Provider<SharingAnalytics> sharingAnalyticsProvider;

    private Provider<Context> contextProvider;

    private Provider<WorkUtil> workUtilProvider;

    private Provider<JobServiceUtil> jobServiceUtilProvider;

    private Provider<FileUploadManager.Starter> starterProvider2;

    private Provider<FileUploadStarter> fileUploadStarterProvider;

    private Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider;

    private Provider<LoadLastLoggedInAccountUseCase> loadLastLoggedInAccountUseCaseProvider;

    private Provider<AppPreferences> appPreferencesProvider;

    private Provider<Clock> clockProvider;

    private Provider<TokenEncrypter> tokenEncrypterProvider;

    private Provider<ExtractCredentialsBundleFromAccountUseCase> extractCredentialsBundleFromAccountUseCaseProvider;

    private Provider<MigrateLegacyLoggedInAccountsUseCase> migrateLegacyLoggedInAccountsUseCaseProvider;

    private Provider<AccountExitCleanUpUseCase> accountExitCleanUpUseCaseProvider;

    private Provider<PerformanceTrackingServiceType> performanceTrackingServiceProvider;

    private Provider<GetAccountSessionDetailsUseCase> getAccountSessionDetailsUseCaseProvider;

    private Provider<StoreClientConfigUseCase> storeClientConfigUseCaseProvider;

    private Provider<InitAnalyticsUseCase> initAnalyticsUseCaseProvider;

    private Provider<AccountResetServicesUseCaseType> accountResetServicesUseCaseProvider;

    private Provider<UserSession> sessionManagerProvider;

    private Provider<AuthServiceProvider> authServiceProvider;

    private Provider<CoroutineDispatcher> mainDispatcherProvider;

    private Provider<CoroutineDispatcher> singleThreadDispatcherProvider;

    private Provider<CoroutineDispatcher> ioDispatcherProvider;

    /**
     * Order matters. Every factory receives the current value of the fields passed to it, so a
     * field must be assigned before the line that passes it. Fields read here but not assigned
     * here, such as contextProvider, jobServiceUtilProvider, featureFlagsProvider and
     * accountManagerProvider, must already be set before this method runs. Assigning them later
     * would leave the factories holding the earlier value.
     */
    @SuppressWarnings("unchecked")
    private void initialize5(final CoreComponent coreComponentParam,
        final Application applicationParam) {
      // DoubleCheck memoizes the first instance, so every consumer in this component shares one
      // SharingAnalytics and one SharingTargetProvider. The other bindings in this method are not
      // wrapped and yield a new object on each get().
      this.sharingAnalyticsProvider = DoubleCheck.provider(SharingAnalytics_Factory.create());
      this.sharingTargetProvider = DoubleCheck.provider(SharingTargetProvider_Factory.create(featureFlagsProvider));
      // These providers are built from coreComponentParam, so the repository, executor and other
      // core objects come from the core component rather than from this one.
      this.commentRepositoryProvider = new CommentRepositoryProvider(coreComponentParam);
      this.fileRepositoryProvider = new FileRepositoryProvider(coreComponentParam);
      this.fileUploadExecutorProvider = new FileUploadExecutorProvider(coreComponentParam);
      // Needs fileUploadExecutorProvider, which is assigned on the line above, together with the
      // work and job utilities set up earlier.
      this.starterProvider2 = FileUploadManager_Starter_Factory.create(jobServiceUtilProvider, workUtilProvider, fileUploadExecutorProvider);
      // Depends on starterProvider2, so it must come after it. fileUploadUseCaseProvider in turn
      // depends on this one.
      this.fileUploadStarterProvider = FileUploadStarter_Factory.create(contextProvider, starterProvider2);
      this.fileUploadUseCaseProvider = FileUploadUseCase_Factory.create(contextProvider, fileRepositoryProvider, fileUploadStarterProvider);
      this.observeFileUploadUseCaseProvider = ObserveFileUploadUseCase_Factory.create(fileRepositoryProvider);
      this.markFileForDeletionForFreemiumAccountProvider = new MarkFileForDeletionForFreemiumAccountProvider(coreComponentParam);
      // StreamsAnalytics and both dialog use cases are created inline without DoubleCheck, so this
      // view model gets fresh instances that are not shared with other consumers.
      this.commentEditorViewModelProvider = CommentEditorViewModel_Factory.create(applicationProvider, schedulerProvider, connectivityServiceProvider, commentRepositoryProvider, StreamsAnalytics_Factory.create(), GetDiscardWarningDialogUseCase_Factory.create(), GetReplaceImageDialogUseCase_Factory.create(), fileUploadUseCaseProvider, provideResourceUtilsProvider, observeFileUploadUseCaseProvider, markFileForDeletionForFreemiumAccountProvider);
      this.createPinCodeViewModelProvider = CreatePinCodeViewModel_Factory.create(applicationProvider, clientConfigObserverProvider, appLockControllerProvider, PinCodeAnalytics_Factory.create());
      this.enableBiometricsViewModelProvider = EnableBiometricsViewModel_Factory.create(applicationProvider, appLockControllerProvider);
      // Must precede logOutAccountUseCaseProvider, which takes it as a dependency.
      this.deleteCurrentAccountUseCaseProvider = DeleteCurrentAccountUseCase_Factory.create(loadLastLoggedInAccountUseCaseProvider, accountManagerProvider, ioDispatcherProvider);
      this.setLastLoggedInAccountUseCaseProvider = SetLastLoggedInAccountUseCase_Factory.create(accountManagerProvider, tokenEncrypterProvider, extractCredentialsBundleFromAccountUseCaseProvider, clockProvider, contextProvider, ioDispatcherProvider);
      this.findPreviousLoggedInAccountUseCaseProvider = FindPreviousLoggedInAccountUseCase_Factory.create(accountManagerProvider, migrateLegacyLoggedInAccountsUseCaseProvider, extractCredentialsBundleFromAccountUseCaseProvider, contextProvider, ioDispatcherProvider);
      // UserSessionAnalytics_Factory.create() is called again for log-out below. The two are
      // separate unscoped factories, so each use case gets its own analytics object. This use case
      // is given the single-thread dispatcher, while the neighbouring account use cases run on the
      // IO dispatcher.
      this.trackAccountSwitchUseCaseProvider = TrackAccountSwitchUseCase_Factory.create(loadAllAccountsDetailsUseCaseProvider, loadLastLoggedInAccountUseCaseProvider, findPreviousLoggedInAccountUseCaseProvider, appPreferencesProvider, UserSessionAnalytics_Factory.create(), singleThreadDispatcherProvider);
      // Shared by switching and log-out. It must be assigned before both of them, because each
      // receives the field's value at creation.
      this.accountResetServicesUseCaseProvider = new AccountResetServicesUseCaseProvider(coreComponentParam);
      // Requires setLastLoggedIn, trackAccountSwitch and accountResetServices to be assigned
      // already, since they are all passed in.
      this.switchAccountUseCaseProvider = SwitchAccountUseCase_Factory.create(setLastLoggedInAccountUseCaseProvider, accountExitCleanUpUseCaseProvider, getAccountSessionDetailsUseCaseProvider, trackAccountSwitchUseCaseProvider, storeClientConfigUseCaseProvider, initAnalyticsUseCaseProvider, accountResetServicesUseCaseProvider, sessionManagerProvider, performanceTrackingServiceProvider, ioDispatcherProvider);
      this.authServiceProvider = new AuthServiceProviderProvider(coreComponentParam);
      // Log-out depends on both deleteCurrentAccount and switchAccount, so it has to come after
      // those two and after authServiceProvider on the line above.
      this.logOutAccountUseCaseProvider = LogOutAccountUseCase_Factory.create(UserSessionAnalytics_Factory.create(), appPreferencesProvider, deleteCurrentAccountUseCaseProvider, accountExitCleanUpUseCaseProvider, loadLastLoggedInAccountUseCaseProvider, switchAccountUseCaseProvider, loadAllAccountsDetailsUseCaseProvider, accountResetServicesUseCaseProvider, authServiceProvider, sessionManagerProvider, ioDispatcherProvider);
      // Depends on logOutAccountUseCaseProvider, so it must follow it. It is the only binding here
      // that receives the main dispatcher.
      this.forgotPinCodeViewModelProvider = ForgotPinCodeViewModel_Factory.create(applicationProvider, appLockControllerProvider, logOutAccountUseCaseProvider, mainDispatcherProvider);
      this.pinCodeSettingsViewModelProvider = PinCodeSettingsViewModel_Factory.create(applicationProvider, clientConfigObserverProvider, appLockControllerProvider);
      this.pinCodeViewModelProvider = PinCodeViewModel_Factory.create(applicationProvider, clientConfigObserverProvider, getCurrentUserUseCaseProvider, userPreferencesProvider, appLockControllerProvider);
      // Reuses the same file upload and observe providers as the comment editor. Because they are
      // unscoped, each view model still receives its own use-case instances.
      this.profileEditorViewModelProvider = ProfileEditorViewModel_Factory.create(applicationProvider, fileUploadUseCaseProvider, observeFileUploadUseCaseProvider);
    }
  }
}
