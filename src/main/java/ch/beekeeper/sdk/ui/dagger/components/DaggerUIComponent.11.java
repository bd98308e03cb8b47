package ch.beekeeper.sdk.ui.dagger.components;

import android.app.Application;
import android.content.Context;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.more.support.usecase.GetHelpAndSupportSectionUseCase;
import ch.beekeeper.clients.shared.sdk.components.notifications.usecase.GetNotificationDotsUseCaseType;
import ch.beekeeper.sdk.core.analytics.domains.AccountViewAnalytics_Factory;
import ch.beekeeper.sdk.core.analytics.domains.MoreAnalytics_Factory;
import ch.beekeeper.sdk.core.analytics.domains.NavigationExtensionsAnalytics_Factory;
import ch.beekeeper.sdk.core.analytics.domains.NotificationsAnalytics_Factory;
import ch.beekeeper.sdk.core.analytics.domains.UserSessionAnalytics_Factory;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.dagger.components.CoreComponent;
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver;
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionRepository;
import ch.beekeeper.sdk.core.domains.notifications.NotificationRepository;
import ch.beekeeper.sdk.core.domains.status.StatusRepository;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.AccountManagerProvider;
import ch.beekeeper.sdk.core.utils.Clock;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.authentication.usecases.DeleteAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.DeleteAccountUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.GetAccountByUserIdUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadAllAccountConfigurationsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadAllAccountConfigurationsUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadAllAccountsDetailsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.SwitchAccountUseCase;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideGetNotificationDotUseCaseFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideGetHelpAndSupportSectionUseCaseFactory;
import ch.beekeeper.sdk.ui.domains.account.AccountViewModel;
import ch.beekeeper.sdk.ui.domains.account.AccountViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.information.usecases.BeekeeperPrivacyPolicyNameUseCase;
import ch.beekeeper.sdk.ui.domains.information.usecases.BeekeeperPrivacyPolicyNameUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.information.usecases.CompanyNameUseCase;
import ch.beekeeper.sdk.ui.domains.information.usecases.CompanyNameUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.information.usecases.CompanyPrivacyPolicyNameUseCase;
import ch.beekeeper.sdk.ui.domains.information.usecases.CompanyPrivacyPolicyNameUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.information.usecases.VersionNameUseCase;
import ch.beekeeper.sdk.ui.domains.information.usecases.VersionNameUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.information.viewmodels.InformationViewModel;
import ch.beekeeper.sdk.ui.domains.information.viewmodels.InformationViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.more.adapters.ObserveFilteredMoreItemsUseCase;
import ch.beekeeper.sdk.ui.domains.more.adapters.ObserveFilteredMoreItemsUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.more.usecases.ClickNavigationExtensionUseCase;
import ch.beekeeper.sdk.ui.domains.more.usecases.ClickNavigationExtensionUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.more.usecases.FetchNavigationExtensionsUseCase;
import ch.beekeeper.sdk.ui.domains.more.usecases.FetchNavigationExtensionsUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.more.usecases.GetMoreAdapterItemsUseCase;
import ch.beekeeper.sdk.ui.domains.more.usecases.GetMoreAdapterItemsUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.more.usecases.UpdateNavigationExtensionsIfNeededUseCase;
import ch.beekeeper.sdk.ui.domains.more.usecases.UpdateNavigationExtensionsIfNeededUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.more.viewmodels.MoreViewModel;
import ch.beekeeper.sdk.ui.domains.more.viewmodels.MoreViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.FetchNotificationsUseCase;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.FetchNotificationsUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.MarkAllNotificationsAsReadUseCase;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.MarkAllNotificationsAsReadUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.ResetNotificationCountUseCase;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.ResetNotificationCountUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.notifications.viewmodels.NotificationsViewModel;
import ch.beekeeper.sdk.ui.domains.notifications.viewmodels.NotificationsViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase;
import ch.beekeeper.sdk.ui.pushnotifications.usecases.GetUsersWithNotificationsUseCase;
import ch.beekeeper.sdk.ui.pushnotifications.usecases.GetUsersWithNotificationsUseCase_Factory;
import ch.beekeeper.sdk.ui.utils.support.SupportEmailComposer;
import ch.beekeeper.sdk.ui.utils.support.SupportEmailComposer_Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Top-level holder for the UI dependency graph; the graph itself lives in the nested
 * UIComponentImpl.
 */
public final class DaggerUIComponent {
  /**
   * Keeps one Provider field per binding so that each binding is wired once and then shared by
   * every factory that depends on it.
   */
  private static final class UIComponentImpl implements UIComponent {
    /**
     * Fields are non-final because they are filled in by initialization steps rather than in a
     * constructor. Any field read before its step runs is still null, and that null would be
     * captured by whichever factory receives it.
     */
    private Provider<AccountManagerProvider> accountManagerProvider;

    private Provider<Application> applicationProvider;

    private Provider<AccountViewModel> accountViewModelProvider;

    private Provider<Context> contextProvider;

    private Provider<CoroutineDispatcher> ioDispatcherProvider;

    private Provider<CompanyNameUseCase> companyNameUseCaseProvider;

    private Provider<SupportEmailComposer> supportEmailComposerProvider;

    private Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider;

    private Provider<SchedulerProvider> schedulerProvider;

    private Provider<FetchNavigationExtensionsUseCase> fetchNavigationExtensionsUseCaseProvider;

    private Provider<GetAccountByUserIdUseCase> getAccountByUserIdUseCaseProvider;

    private Provider<LoadAllAccountConfigurationsUseCase> loadAllAccountConfigurationsUseCaseProvider;

    private Provider<GetHelpAndSupportSectionUseCase> provideGetHelpAndSupportSectionUseCaseProvider;

    private Provider<GetNotificationDotsUseCaseType> provideGetNotificationDotUseCaseProvider;

    private Provider<BeekeeperPrivacyPolicyNameUseCase> beekeeperPrivacyPolicyNameUseCaseProvider;

    private Provider<CompanyPrivacyPolicyNameUseCase> companyPrivacyPolicyNameUseCaseProvider;

    private Provider<VersionNameUseCase> versionNameUseCaseProvider;

    private Provider<InformationViewModel> informationViewModelProvider;

    private Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider;

    private Provider<GetMoreAdapterItemsUseCase> getMoreAdapterItemsUseCaseProvider;

    private Provider<ObserveFilteredMoreItemsUseCase> observeFilteredMoreItemsUseCaseProvider;

    private Provider<UpdateNavigationExtensionsIfNeededUseCase> updateNavigationExtensionsIfNeededUseCaseProvider;

    private Provider<ClickNavigationExtensionUseCase> clickNavigationExtensionUseCaseProvider;

    private Provider<MoreViewModel> moreViewModelProvider;

    private Provider<NotificationsViewModel> notificationsViewModelProvider;

    private Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider;

    private Provider<StatusRepository> statusRepositoryProvider;

    private Provider<ResetNotificationCountUseCase> resetNotificationCountUseCaseProvider;

    private Provider<GetUsersWithNotificationsUseCase> getUsersWithNotificationsUseCaseProvider;

    private Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider;

    private Provider<NotificationRepository> notificationRepositoryProvider;

    private Provider<FetchNotificationsUseCase> fetchNotificationsUseCaseProvider;

    private Provider<MarkAllNotificationsAsReadUseCase> markAllNotificationsAsReadUseCaseProvider;

    private Provider<SwitchAccountUseCase> switchAccountUseCaseProvider;

    private Provider<UserPreferences> userPreferencesProvider;

    private Provider<ConnectivityService> connectivityServiceProvider;

    private Provider<ClientConfigObserver> clientConfigObserverProvider;

    private Provider<FeatureFlags> featureFlagsProvider;

    private Provider<UserSession> sessionManagerProvider;

    private Provider<Clock> clockProvider;

    private Provider<BeekeeperConfig> beekeeperConfigProvider;

    private Provider<BriteRel> briteRelProvider;

    // Wires the information, more, account and notifications view models and their use cases.
    private void initialize6(final CoreComponent coreComponentParam, final Application applicationParam) {
      // Both privacy-policy name use cases read featureFlagsProvider. That makes flag state part
      // of the information screen's wiring.
      this.beekeeperPrivacyPolicyNameUseCaseProvider = BeekeeperPrivacyPolicyNameUseCase_Factory.create(featureFlagsProvider);
      // Must be assigned before the next line and before the view model, because both take this
      // provider by reference.
      this.companyNameUseCaseProvider = CompanyNameUseCase_Factory.create(userPreferencesProvider);
      this.companyPrivacyPolicyNameUseCaseProvider = CompanyPrivacyPolicyNameUseCase_Factory.create(featureFlagsProvider, companyNameUseCaseProvider);
      this.versionNameUseCaseProvider = VersionNameUseCase_Factory.create(beekeeperConfigProvider);
      this.informationViewModelProvider = InformationViewModel_Factory.create(applicationProvider, beekeeperPrivacyPolicyNameUseCaseProvider, companyPrivacyPolicyNameUseCaseProvider, companyNameUseCaseProvider, versionNameUseCaseProvider);
      // The repository provider is bound to coreComponentParam. Every navigation-extension use
      // case below goes through this one provider, so it has to be set before any of them.
      this.navigationExtensionRepositoryProvider = new NavigationExtensionRepositoryProvider(coreComponentParam);
      // Assigned before the more-items use case because that factory captures it.
      this.provideGetHelpAndSupportSectionUseCaseProvider = UIModule_ProvideGetHelpAndSupportSectionUseCaseFactory.create(clientConfigObserverProvider, featureFlagsProvider);
      this.getMoreAdapterItemsUseCaseProvider = GetMoreAdapterItemsUseCase_Factory.create(contextProvider, featureFlagsProvider, getCurrentUserUseCaseProvider, navigationExtensionRepositoryProvider, provideGetHelpAndSupportSectionUseCaseProvider, schedulerProvider);
      // Depends on the provider assigned just above. Reordering these two lines would hand a null
      // provider to this factory.
      this.observeFilteredMoreItemsUseCaseProvider = ObserveFilteredMoreItemsUseCase_Factory.create(contextProvider, getMoreAdapterItemsUseCaseProvider);
      // Analytics factories are created inline and are not kept in a field. Nothing else in the
      // graph can reuse this exact provider.
      this.clickNavigationExtensionUseCaseProvider = ClickNavigationExtensionUseCase_Factory.create(navigationExtensionRepositoryProvider, NavigationExtensionsAnalytics_Factory.create());
      this.updateNavigationExtensionsIfNeededUseCaseProvider = UpdateNavigationExtensionsIfNeededUseCase_Factory.create(navigationExtensionRepositoryProvider, connectivityServiceProvider);
      this.fetchNavigationExtensionsUseCaseProvider = FetchNavigationExtensionsUseCase_Factory.create(navigationExtensionRepositoryProvider);
      // Must precede the more view model, which is the only consumer of this provider in this
      // method.
      this.supportEmailComposerProvider = SupportEmailComposer_Factory.create(userPreferencesProvider, clockProvider);
      // Assembled last in the "more" group: every use-case provider it takes is assigned in the
      // lines above.
      this.moreViewModelProvider = MoreViewModel_Factory.create(applicationProvider, featureFlagsProvider, observeFilteredMoreItemsUseCaseProvider, clickNavigationExtensionUseCaseProvider, updateNavigationExtensionsIfNeededUseCaseProvider, fetchNavigationExtensionsUseCaseProvider, userPreferencesProvider, MoreAnalytics_Factory.create(), UserSessionAnalytics_Factory.create(), sessionManagerProvider, supportEmailComposerProvider);
      // Both deleteAccount and loadAllAccountConfigurations run on ioDispatcherProvider. That
      // field must be set before this point.
      this.deleteAccountUseCaseProvider = DeleteAccountUseCase_Factory.create(getAccountByUserIdUseCaseProvider, accountManagerProvider, ioDispatcherProvider);
      this.loadAllAccountConfigurationsUseCaseProvider = LoadAllAccountConfigurationsUseCase_Factory.create(loadAllAccountsDetailsUseCaseProvider, ioDispatcherProvider);
      // Chain order matters here. Account configurations feed the notification-dot provider, which
      // feeds the users-with-notifications use case, which feeds the account view model. Each step
      // captures the one before it.
      this.provideGetNotificationDotUseCaseProvider = MultiplatformProvidersModule_ProvideGetNotificationDotUseCaseFactory.create(briteRelProvider, loadAllAccountConfigurationsUseCaseProvider);
      this.getUsersWithNotificationsUseCaseProvider = GetUsersWithNotificationsUseCase_Factory.create(ioDispatcherProvider, provideGetNotificationDotUseCaseProvider);
      // UserSessionAnalytics_Factory.create() is called again here rather than sharing the
      // provider built for the more view model.
      this.accountViewModelProvider = AccountViewModel_Factory.create(applicationProvider, loadAllAccountsDetailsUseCaseProvider, getCurrentUserUseCaseProvider, userPreferencesProvider, switchAccountUseCaseProvider, deleteAccountUseCaseProvider, connectivityServiceProvider, getUsersWithNotificationsUseCaseProvider, AccountViewAnalytics_Factory.create(), UserSessionAnalytics_Factory.create(), sessionManagerProvider);
      // One notification repository provider is shared by the fetch and mark-all-read use cases
      // and by the view model. It has to be assigned before all three.
      this.notificationRepositoryProvider = new NotificationRepositoryProvider(coreComponentParam);
      this.fetchNotificationsUseCaseProvider = FetchNotificationsUseCase_Factory.create(notificationRepositoryProvider);
      this.markAllNotificationsAsReadUseCaseProvider = MarkAllNotificationsAsReadUseCase_Factory.create(notificationRepositoryProvider);
      // The status repository is reached only through the reset-count use case. It is assigned
      // right before that use case so the dependency is in place when captured.
      this.statusRepositoryProvider = new StatusRepositoryProvider(coreComponentParam);
      this.resetNotificationCountUseCaseProvider = ResetNotificationCountUseCase_Factory.create(statusRepositoryProvider);
      // The final assignment of this step; it relies on the repository and the three notification
      // use-case providers from the lines above.
      this.notificationsViewModelProvider = NotificationsViewModel_Factory.create(applicationProvider, notificationRepositoryProvider, fetchNotificationsUseCaseProvider, markAllNotificationsAsReadUseCaseProvider, resetNotificationCountUseCaseProvider, NotificationsAnalytics_Factory.create());
    }
  }
}
