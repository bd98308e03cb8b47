/*
 * Writes twenty dependencies into the fields of an XMPPSessionService whose constructor this code
 * does not call, so the service has its preferences, repositories, chat use cases, connectivity
 * helpers, scheduling tools, feature flags, clock and performance tracking before it uses them.
 * Each value comes from a Provider stored at construction; injectMembers pulls all twenty in a
 * fixed order and hands each one to a static inject method that assigns a single field. The
 * ChatActions it receives can come from ChatActions_Factory. Fields are set by direct assignment,
 * so they must stay visible to this package.
 */
package ch.beekeeper.features.chat.xmpp;

import ch.beekeeper.clients.shared.sdk.components.chats.XMPPConnectionMonitorType;
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType;
import ch.beekeeper.features.chat.data.repositories.InboxRepository;
import ch.beekeeper.features.chat.data.repositories.MessageRepository;
import ch.beekeeper.features.chat.usecases.messages.ProcessIncomingMessageUseCase;
import ch.beekeeper.features.chat.usecases.messages.StoreIncomingMessageUseCase;
import ch.beekeeper.features.chat.utils.bottomnavigation.usecases.FetchRedDotUseCase;
import ch.beekeeper.features.chat.workers.sending.MessageSendingWorker;
import ch.beekeeper.features.chat.xmpp.usecases.GetXMPPConfigUseCase;
import ch.beekeeper.features.chat.xmpp.usecases.HandleChatEventUseCase;
import ch.beekeeper.features.chat.xmpp.usecases.UpdateMessageMarkAsReadUseCase;
import ch.beekeeper.features.chat.xmpp.usecases.WaitForNetworkWithBackoffUseCase;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.Clock;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class XMPPSessionService_MembersInjector implements MembersInjector<XMPPSessionService> {
  /**
   * Supplies UserPreferences, stored in the field named preferences; AppPreferences arrives
   * separately through appPreferencesProvider.
   */
  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ChatActions> chatActionsProvider;

  /**
   * MessageRepository and InboxRepository come from separate providers and land in separate
   * fields, so either binding can change without touching the other.
   */
  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<InboxRepository> inboxRepositoryProvider;

  private final Provider<GetXMPPConfigUseCase> getXMPPConfigUseCaseProvider;

  private final Provider<XMPPConnectionMonitorType> xmppConnectionMonitorProvider;

  /**
   * Supplies a ConnectivityService, written to the field named connectionService.
   */
  private final Provider<ConnectivityService> connectionServiceProvider;

  /**
   * Supplies WaitForNetworkWithBackoffUseCase; any backoff timing lives in that type, not in this
   * injector.
   */
  private final Provider<WaitForNetworkWithBackoffUseCase> waitForNetworkWithBackoffUseCaseProvider;

  /**
   * Supplies the nested MessageSendingWorker.Starter type, not a MessageSendingWorker.
   */
  private final Provider<MessageSendingWorker.Starter> messageSendingWorkerStarterProvider;

  /**
   * Its get() returns a SchedulerProvider object, which the service keeps in its schedulerProvider
   * field.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Supplies the CoroutineDispatcher stored as ioDispatcher; no qualifier appears on this type
   * here, so which dispatcher arrives depends on the binding behind this Provider.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Supplies HandleChatEventUseCase, stored in the field named chatEventUseCase.
   */
  private final Provider<HandleChatEventUseCase> chatEventUseCaseProvider;

  private final Provider<FetchRedDotUseCase> fetchRedDotUseCaseProvider;

  private final Provider<UpdateMessageMarkAsReadUseCase> updateMessageMarkAsReadUseCaseProvider;

  /**
   * Store and process use cases for incoming messages arrive through two distinct providers and
   * fill two distinct fields.
   */
  private final Provider<StoreIncomingMessageUseCase> storeIncomingMessageUseCaseProvider;

  private final Provider<ProcessIncomingMessageUseCase> processIncomingMessageUseCaseProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  /**
   * Supplies the Clock type imported from ch.beekeeper.sdk.core.utils, not java.time.Clock.
   */
  private final Provider<Clock> clockProvider;

  /**
   * Supplies PerformanceTrackingServiceType, stored in the field named performanceTracking.
   */
  private final Provider<PerformanceTrackingServiceType> performanceTrackingProvider;

  /**
   * Only stores the providers; none is called until injectMembers runs, so building the injector
   * creates no dependency. Argument order must match both create overloads and the field list, and
   * since all twenty type arguments differ, a swapped pair fails to compile.
   */
  public XMPPSessionService_MembersInjector(Provider<UserPreferences> preferencesProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ChatActions> chatActionsProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<InboxRepository> inboxRepositoryProvider,
      Provider<GetXMPPConfigUseCase> getXMPPConfigUseCaseProvider,
      Provider<XMPPConnectionMonitorType> xmppConnectionMonitorProvider,
      Provider<ConnectivityService> connectionServiceProvider,
      Provider<WaitForNetworkWithBackoffUseCase> waitForNetworkWithBackoffUseCaseProvider,
      Provider<MessageSendingWorker.Starter> messageSendingWorkerStarterProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<HandleChatEventUseCase> chatEventUseCaseProvider,
      Provider<FetchRedDotUseCase> fetchRedDotUseCaseProvider,
      Provider<UpdateMessageMarkAsReadUseCase> updateMessageMarkAsReadUseCaseProvider,
      Provider<StoreIncomingMessageUseCase> storeIncomingMessageUseCaseProvider,
      Provider<ProcessIncomingMessageUseCase> processIncomingMessageUseCaseProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<Clock> clockProvider,
      Provider<PerformanceTrackingServiceType> performanceTrackingProvider) {
    this.preferencesProvider = preferencesProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.chatActionsProvider = chatActionsProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.inboxRepositoryProvider = inboxRepositoryProvider;
    this.getXMPPConfigUseCaseProvider = getXMPPConfigUseCaseProvider;
    this.xmppConnectionMonitorProvider = xmppConnectionMonitorProvider;
    this.connectionServiceProvider = connectionServiceProvider;
    this.waitForNetworkWithBackoffUseCaseProvider = waitForNetworkWithBackoffUseCaseProvider;
    this.messageSendingWorkerStarterProvider = messageSendingWorkerStarterProvider;
    this.schedulerProvider = schedulerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.chatEventUseCaseProvider = chatEventUseCaseProvider;
    this.fetchRedDotUseCaseProvider = fetchRedDotUseCaseProvider;
    this.updateMessageMarkAsReadUseCaseProvider = updateMessageMarkAsReadUseCaseProvider;
    this.storeIncomingMessageUseCaseProvider = storeIncomingMessageUseCaseProvider;
    this.processIncomingMessageUseCaseProvider = processIncomingMessageUseCaseProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.clockProvider = clockProvider;
    this.performanceTrackingProvider = performanceTrackingProvider;
  }

  /**
   * Passes dagger.internal providers through unchanged, in the same positional order as the
   * constructor.
   */
  public static MembersInjector<XMPPSessionService> create(
      Provider<UserPreferences> preferencesProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ChatActions> chatActionsProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<InboxRepository> inboxRepositoryProvider,
      Provider<GetXMPPConfigUseCase> getXMPPConfigUseCaseProvider,
      Provider<XMPPConnectionMonitorType> xmppConnectionMonitorProvider,
      Provider<ConnectivityService> connectionServiceProvider,
      Provider<WaitForNetworkWithBackoffUseCase> waitForNetworkWithBackoffUseCaseProvider,
      Provider<MessageSendingWorker.Starter> messageSendingWorkerStarterProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<HandleChatEventUseCase> chatEventUseCaseProvider,
      Provider<FetchRedDotUseCase> fetchRedDotUseCaseProvider,
      Provider<UpdateMessageMarkAsReadUseCase> updateMessageMarkAsReadUseCaseProvider,
      Provider<StoreIncomingMessageUseCase> storeIncomingMessageUseCaseProvider,
      Provider<ProcessIncomingMessageUseCase> processIncomingMessageUseCaseProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<Clock> clockProvider,
      Provider<PerformanceTrackingServiceType> performanceTrackingProvider) {
    return new XMPPSessionService_MembersInjector(preferencesProvider, appPreferencesProvider, chatActionsProvider, messageRepositoryProvider, inboxRepositoryProvider, getXMPPConfigUseCaseProvider, xmppConnectionMonitorProvider, connectionServiceProvider, waitForNetworkWithBackoffUseCaseProvider, messageSendingWorkerStarterProvider, schedulerProvider, ioDispatcherProvider, chatEventUseCaseProvider, fetchRedDotUseCaseProvider, updateMessageMarkAsReadUseCaseProvider, storeIncomingMessageUseCaseProvider, processIncomingMessageUseCaseProvider, featureFlagsProvider, clockProvider, performanceTrackingProvider);
  }

  /**
   * Adapts each of the twenty javax.inject providers with Providers.asDaggerProvider before
   * building the injector; the wrapped arguments keep the constructor's order.
   */
  public static MembersInjector<XMPPSessionService> create(
      javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<AppPreferences> appPreferencesProvider,
      javax.inject.Provider<ChatActions> chatActionsProvider,
      javax.inject.Provider<MessageRepository> messageRepositoryProvider,
      javax.inject.Provider<InboxRepository> inboxRepositoryProvider,
      javax.inject.Provider<GetXMPPConfigUseCase> getXMPPConfigUseCaseProvider,
      javax.inject.Provider<XMPPConnectionMonitorType> xmppConnectionMonitorProvider,
      javax.inject.Provider<ConnectivityService> connectionServiceProvider,
      javax.inject.Provider<WaitForNetworkWithBackoffUseCase> waitForNetworkWithBackoffUseCaseProvider,
      javax.inject.Provider<MessageSendingWorker.Starter> messageSendingWorkerStarterProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider,
      javax.inject.Provider<HandleChatEventUseCase> chatEventUseCaseProvider,
      javax.inject.Provider<FetchRedDotUseCase> fetchRedDotUseCaseProvider,
      javax.inject.Provider<UpdateMessageMarkAsReadUseCase> updateMessageMarkAsReadUseCaseProvider,
      javax.inject.Provider<StoreIncomingMessageUseCase> storeIncomingMessageUseCaseProvider,
      javax.inject.Provider<ProcessIncomingMessageUseCase> processIncomingMessageUseCaseProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<Clock> clockProvider,
      javax.inject.Provider<PerformanceTrackingServiceType> performanceTrackingProvider) {
    return new XMPPSessionService_MembersInjector(Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(appPreferencesProvider), Providers.asDaggerProvider(chatActionsProvider), Providers.asDaggerProvider(messageRepositoryProvider), Providers.asDaggerProvider(inboxRepositoryProvider), Providers.asDaggerProvider(getXMPPConfigUseCaseProvider), Providers.asDaggerProvider(xmppConnectionMonitorProvider), Providers.asDaggerProvider(connectionServiceProvider), Providers.asDaggerProvider(waitForNetworkWithBackoffUseCaseProvider), Providers.asDaggerProvider(messageSendingWorkerStarterProvider), Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(ioDispatcherProvider), Providers.asDaggerProvider(chatEventUseCaseProvider), Providers.asDaggerProvider(fetchRedDotUseCaseProvider), Providers.asDaggerProvider(updateMessageMarkAsReadUseCaseProvider), Providers.asDaggerProvider(storeIncomingMessageUseCaseProvider), Providers.asDaggerProvider(processIncomingMessageUseCaseProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(clockProvider), Providers.asDaggerProvider(performanceTrackingProvider));
  }

  /**
   * Fetches each dependency and assigns it at once, in field order, so a provider that throws
   * leaves earlier fields set and later ones untouched. A second call replaces all twenty fields
   * with fresh provider results. With a null instance, preferencesProvider.get() still runs before
   * the first assignment throws NullPointerException.
   */
  @Override
  public void injectMembers(XMPPSessionService instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectChatActions(instance, chatActionsProvider.get());
    injectMessageRepository(instance, messageRepositoryProvider.get());
    injectInboxRepository(instance, inboxRepositoryProvider.get());
    injectGetXMPPConfigUseCase(instance, getXMPPConfigUseCaseProvider.get());
    injectXmppConnectionMonitor(instance, xmppConnectionMonitorProvider.get());
    injectConnectionService(instance, connectionServiceProvider.get());
    injectWaitForNetworkWithBackoffUseCase(instance, waitForNetworkWithBackoffUseCaseProvider.get());
    injectMessageSendingWorkerStarter(instance, messageSendingWorkerStarterProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectIoDispatcher(instance, ioDispatcherProvider.get());
    injectChatEventUseCase(instance, chatEventUseCaseProvider.get());
    injectFetchRedDotUseCase(instance, fetchRedDotUseCaseProvider.get());
    injectUpdateMessageMarkAsReadUseCase(instance, updateMessageMarkAsReadUseCaseProvider.get());
    injectStoreIncomingMessageUseCase(instance, storeIncomingMessageUseCaseProvider.get());
    injectProcessIncomingMessageUseCase(instance, processIncomingMessageUseCaseProvider.get());
    injectFeatureFlags(instance, featureFlagsProvider.get());
    injectClock(instance, clockProvider.get());
    injectPerformanceTracking(instance, performanceTrackingProvider.get());
  }

  /**
   * Writes UserPreferences into the field named preferences; like every inject method here it does
   * no null check, so a null argument is stored as is.
   */
  public static void injectPreferences(XMPPSessionService instance,
      UserPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * AppPreferences goes to appPreferences, kept apart from the UserPreferences held in
   * preferences.
   */
  public static void injectAppPreferences(XMPPSessionService instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  /**
   * Stores whatever chatActionsProvider returned; with ChatActions_Factory behind that Provider,
   * each injectMembers call puts a new ChatActions here.
   */
  public static void injectChatActions(XMPPSessionService instance, ChatActions chatActions) {
    instance.chatActions = chatActions;
  }

  public static void injectMessageRepository(XMPPSessionService instance,
      MessageRepository messageRepository) {
    instance.messageRepository = messageRepository;
  }

  public static void injectInboxRepository(XMPPSessionService instance,
      InboxRepository inboxRepository) {
    instance.inboxRepository = inboxRepository;
  }

  public static void injectGetXMPPConfigUseCase(XMPPSessionService instance,
      GetXMPPConfigUseCase getXMPPConfigUseCase) {
    instance.getXMPPConfigUseCase = getXMPPConfigUseCase;
  }

  /**
   * Receives an XMPPConnectionMonitorType, the same type ChatsSyncTrigger_Factory hands to
   * ChatsSyncTrigger; whether the two get one shared object depends on that binding.
   */
  public static void injectXmppConnectionMonitor(XMPPSessionService instance,
      XMPPConnectionMonitorType xmppConnectionMonitor) {
    instance.xmppConnectionMonitor = xmppConnectionMonitor;
  }

  /**
   * The parameter and field keep the name connectionService while the type is ConnectivityService;
   * renaming the field in XMPPSessionService means changing this assignment too.
   */
  public static void injectConnectionService(XMPPSessionService instance,
      ConnectivityService connectionService) {
    instance.connectionService = connectionService;
  }

  public static void injectWaitForNetworkWithBackoffUseCase(XMPPSessionService instance,
      WaitForNetworkWithBackoffUseCase waitForNetworkWithBackoffUseCase) {
    instance.waitForNetworkWithBackoffUseCase = waitForNetworkWithBackoffUseCase;
  }

  public static void injectMessageSendingWorkerStarter(XMPPSessionService instance,
      MessageSendingWorker.Starter messageSendingWorkerStarter) {
    instance.messageSendingWorkerStarter = messageSendingWorkerStarter;
  }

  /**
   * Stores a SchedulerProvider, the same type ChatActions_Factory passes to ChatActions.
   */
  public static void injectSchedulerProvider(XMPPSessionService instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectIoDispatcher(XMPPSessionService instance,
      CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }

  /**
   * Writes a HandleChatEventUseCase into chatEventUseCase; the field name differs from the type,
   * so trace its uses by the field name.
   */
  public static void injectChatEventUseCase(XMPPSessionService instance,
      HandleChatEventUseCase chatEventUseCase) {
    instance.chatEventUseCase = chatEventUseCase;
  }

  public static void injectFetchRedDotUseCase(XMPPSessionService instance,
      FetchRedDotUseCase fetchRedDotUseCase) {
    instance.fetchRedDotUseCase = fetchRedDotUseCase;
  }

  public static void injectUpdateMessageMarkAsReadUseCase(XMPPSessionService instance,
      UpdateMessageMarkAsReadUseCase updateMessageMarkAsReadUseCase) {
    instance.updateMessageMarkAsReadUseCase = updateMessageMarkAsReadUseCase;
  }

  public static void injectStoreIncomingMessageUseCase(XMPPSessionService instance,
      StoreIncomingMessageUseCase storeIncomingMessageUseCase) {
    instance.storeIncomingMessageUseCase = storeIncomingMessageUseCase;
  }

  public static void injectProcessIncomingMessageUseCase(XMPPSessionService instance,
      ProcessIncomingMessageUseCase processIncomingMessageUseCase) {
    instance.processIncomingMessageUseCase = processIncomingMessageUseCase;
  }

  public static void injectFeatureFlags(XMPPSessionService instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  /**
   * Takes the project's own Clock from ch.beekeeper.sdk.core.utils, as the import shows, not
   * java.time.Clock.
   */
  public static void injectClock(XMPPSessionService instance, Clock clock) {
    instance.clock = clock;
  }

  public static void injectPerformanceTracking(XMPPSessionService instance,
      PerformanceTrackingServiceType performanceTracking) {
    // Last field written by injectMembers; once it is set, all twenty dependencies are in place.
    instance.performanceTracking = performanceTracking;
  }
}
