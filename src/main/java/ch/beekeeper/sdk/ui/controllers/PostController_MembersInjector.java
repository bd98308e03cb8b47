/*
 * Injects a PostController's fourteen dependencies after the object is built. Five fields are
 * inherited from BaseController and set through BaseController_MembersInjector's static setters;
 * nine belong to PostController and are set through the static setters below. Either create
 * overload stores the providers, and injectMembers reads each one once per call in a fixed order,
 * base fields first. Every setter writes its field directly, so those fields must stay visible to
 * this package, and PostController must be a BaseController subtype for the base setters to accept
 * it.
 */
package ch.beekeeper.sdk.ui.controllers;

import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.FetchPostUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.ReactToPostUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.UnreactToPostUseCaseType;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.Clock;
import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Each instance is tied to one set of providers for its lifetime; the fields are final and no
 * setter replaces them.
 */
public final class PostController_MembersInjector implements MembersInjector<PostController> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<BeekeeperClient> clientProvider;

  private final Provider<APIManager> apiManagerProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider;

  /**
   * The providers for PostController's own fields start here; the five above mirror those of
   * BaseController_MembersInjector.
   */
  private final Provider<FetchPostUseCaseType> fetchPostUseCaseTypeProvider;

  /**
   * The type is only CoroutineDispatcher, so which dispatcher arrives depends entirely on the
   * provider passed in at this position.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<PostRepository> postRepositoryProvider;

  /**
   * Holds ReactToPostUseCaseType and feeds the reactToPostUseCaseType field. Its counterpart below
   * drops the Type suffix in its field and setter names.
   */
  private final Provider<ReactToPostUseCaseType> reactToPostUseCaseTypeProvider;

  /**
   * The value type is still UnreactToPostUseCaseType even though the field and setter names omit
   * the Type suffix.
   */
  private final Provider<UnreactToPostUseCaseType> unreactToPostUseCaseProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<Clock> clockProvider;

  /**
   * Fourteen providers, each stored as received. No get is called here, so a provider that would
   * fail only surfaces when injectMembers runs.
   */
  public PostController_MembersInjector(Provider<RealmFactory> realmFactoryProvider,
      Provider<BeekeeperClient> clientProvider, Provider<APIManager> apiManagerProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<FetchPostUseCaseType> fetchPostUseCaseTypeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<UserSession> userSessionProvider,
      Provider<PostRepository> postRepositoryProvider,
      Provider<ReactToPostUseCaseType> reactToPostUseCaseTypeProvider,
      Provider<UnreactToPostUseCaseType> unreactToPostUseCaseProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<Clock> clockProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.clientProvider = clientProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.accountRealmTransactionHandlerProvider = accountRealmTransactionHandlerProvider;
    this.fetchPostUseCaseTypeProvider = fetchPostUseCaseTypeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.userSessionProvider = userSessionProvider;
    this.postRepositoryProvider = postRepositoryProvider;
    this.reactToPostUseCaseTypeProvider = reactToPostUseCaseTypeProvider;
    this.unreactToPostUseCaseProvider = unreactToPostUseCaseProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * Direct overload for Dagger providers. It passes all fourteen straight to the constructor in
   * the same order.
   */
  public static MembersInjector<PostController> create(Provider<RealmFactory> realmFactoryProvider,
      Provider<BeekeeperClient> clientProvider, Provider<APIManager> apiManagerProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<FetchPostUseCaseType> fetchPostUseCaseTypeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<UserSession> userSessionProvider, Provider<PostRepository> postRepositoryProvider,
      Provider<ReactToPostUseCaseType> reactToPostUseCaseTypeProvider,
      Provider<UnreactToPostUseCaseType> unreactToPostUseCaseProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<Clock> clockProvider) {
    return new PostController_MembersInjector(realmFactoryProvider, clientProvider, apiManagerProvider, connectivityServiceProvider, accountRealmTransactionHandlerProvider, fetchPostUseCaseTypeProvider, ioDispatcherProvider, userSessionProvider, postRepositoryProvider, reactToPostUseCaseTypeProvider, unreactToPostUseCaseProvider, userPreferencesProvider, featureFlagsProvider, clockProvider);
  }

  /**
   * javax.inject overload. Each of the fourteen providers is wrapped by Providers.asDaggerProvider
   * at the same position, so both overloads produce equivalent injectors.
   */
  public static MembersInjector<PostController> create(
      javax.inject.Provider<RealmFactory> realmFactoryProvider,
      javax.inject.Provider<BeekeeperClient> clientProvider,
      javax.inject.Provider<APIManager> apiManagerProvider,
      javax.inject.Provider<ConnectivityService> connectivityServiceProvider,
      javax.inject.Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      javax.inject.Provider<FetchPostUseCaseType> fetchPostUseCaseTypeProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<PostRepository> postRepositoryProvider,
      javax.inject.Provider<ReactToPostUseCaseType> reactToPostUseCaseTypeProvider,
      javax.inject.Provider<UnreactToPostUseCaseType> unreactToPostUseCaseProvider,
      javax.inject.Provider<UserPreferences> userPreferencesProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<Clock> clockProvider) {
    return new PostController_MembersInjector(Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(clientProvider), Providers.asDaggerProvider(apiManagerProvider), Providers.asDaggerProvider(connectivityServiceProvider), Providers.asDaggerProvider(accountRealmTransactionHandlerProvider), Providers.asDaggerProvider(fetchPostUseCaseTypeProvider), Providers.asDaggerProvider(ioDispatcherProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(postRepositoryProvider), Providers.asDaggerProvider(reactToPostUseCaseTypeProvider), Providers.asDaggerProvider(unreactToPostUseCaseProvider), Providers.asDaggerProvider(userPreferencesProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(clockProvider));
  }

  @Override
  public void injectMembers(PostController instance) {
    BaseController_MembersInjector.injectRealmFactory(instance, realmFactoryProvider.get());
    BaseController_MembersInjector.injectClient(instance, clientProvider.get());
    BaseController_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    BaseController_MembersInjector.injectConnectivityService(instance, connectivityServiceProvider.get());
    BaseController_MembersInjector.injectAccountRealmTransactionHandler(instance, accountRealmTransactionHandlerProvider.get());
    // From here on the fields belong to PostController itself; the order below matches the order
    // of the provider fields.
    injectFetchPostUseCaseType(instance, fetchPostUseCaseTypeProvider.get());
    injectIoDispatcher(instance, ioDispatcherProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectPostRepository(instance, postRepositoryProvider.get());
    injectReactToPostUseCaseType(instance, reactToPostUseCaseTypeProvider.get());
    injectUnreactToPostUseCase(instance, unreactToPostUseCaseProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectFeatureFlags(instance, featureFlagsProvider.get());
    // Set last, so it is the field most likely to be left unset when any earlier get throws.
    injectClock(instance, clockProvider.get());
  }

  /**
   * Public and static, so a single field can be set on a PostController without an injector. It
   * assigns without any null check.
   */
  public static void injectFetchPostUseCaseType(PostController instance,
      FetchPostUseCaseType fetchPostUseCaseType) {
    instance.fetchPostUseCaseType = fetchPostUseCaseType;
  }

  /**
   * Stores whatever dispatcher the provider gave; this injector itself does not choose one.
   */
  public static void injectIoDispatcher(PostController instance,
      CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }

  /**
   * The session is fetched from its provider at injection time, not per use, so the field keeps
   * that one object until injection runs again.
   */
  public static void injectUserSession(PostController instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectPostRepository(PostController instance,
      PostRepository postRepository) {
    instance.postRepository = postRepository;
  }

  public static void injectReactToPostUseCaseType(PostController instance,
      ReactToPostUseCaseType reactToPostUseCaseType) {
    instance.reactToPostUseCaseType = reactToPostUseCaseType;
  }

  /**
   * Writes the unreactToPostUseCase field, whose name differs from the provider field that feeds
   * it.
   */
  public static void injectUnreactToPostUseCase(PostController instance,
      UnreactToPostUseCaseType unreactToPostUseCase) {
    instance.unreactToPostUseCase = unreactToPostUseCase;
  }

  public static void injectUserPreferences(PostController instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  /**
   * Like the other setters, it replaces any earlier value outright.
   */
  public static void injectFeatureFlags(PostController instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  /**
   * One assignment and no checks; the Clock is whatever the provider returned during
   * injectMembers.
   */
  public static void injectClock(PostController instance, Clock clock) {
    instance.clock = clock;
  }
}
