/*
 * A Dagger factory that builds a ChatCreationViewModel from eight providers, one for each
 * constructor argument. The providers are stored when the factory is built and are read only when
 * get() is called, which passes what they return to newInstance. The two create overloads differ
 * only in the provider type they accept; plain javax.inject providers are first wrapped as Dagger
 * providers. newInstance skips providers and builds the view model from objects the caller already
 * holds.
 */
package ch.beekeeper.features.chat.ui.creation.viewmodels;

import android.app.Application;

import ch.beekeeper.features.chat.analytics.ChatAnalytics;
import ch.beekeeper.features.chat.usecases.featureFlags.CanCreateGroupChatUseCase;
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.ui.domains.profiles.utils.ProfileListItemsMapper;
import ch.beekeeper.sdk.ui.domains.profiles.utils.ProfilePaginatorFactory;
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Keeps lint from warning when this Java class refers to Kotlin declarations marked internal.
 */
@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChatCreationViewModel_Factory implements Factory<ChatCreationViewModel> {
  // Each provider field stands for one view model constructor parameter, and the fields are listed
  // in the same order as the arguments in get() and newInstance.
  private final Provider<Application> applicationProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ProfilePaginatorFactory> profilePaginatorFactoryProvider;

  private final Provider<CanCreateGroupChatUseCase> canCreateGroupChatUseCaseProvider;

  private final Provider<GetCurrentUserUseCase> getCurrentUserProvider;

  private final Provider<ProfileListItemsMapper> profileListItemsMapperProvider;

  private final Provider<ChatAnalytics> chatAnalyticsProvider;

  // Only stores the providers and resolves none of them, so building the factory does not build
  // any dependency.
  public ChatCreationViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProfilePaginatorFactory> profilePaginatorFactoryProvider,
      Provider<CanCreateGroupChatUseCase> canCreateGroupChatUseCaseProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserProvider,
      Provider<ProfileListItemsMapper> profileListItemsMapperProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.profilePaginatorFactoryProvider = profilePaginatorFactoryProvider;
    this.canCreateGroupChatUseCaseProvider = canCreateGroupChatUseCaseProvider;
    this.getCurrentUserProvider = getCurrentUserProvider;
    this.profileListItemsMapperProvider = profileListItemsMapperProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
  }

  /**
   * Resolves every provider in constructor order and returns a new view model on each call.
   */
  @Override
  public ChatCreationViewModel get() {
    // Each call asks all eight providers again; whether a dependency is shared between calls
    // depends on how its provider is scoped.
    return newInstance(applicationProvider.get(), preferencesProvider.get(), profileRepositoryProvider.get(), profilePaginatorFactoryProvider.get(), canCreateGroupChatUseCaseProvider.get(), getCurrentUserProvider.get(), profileListItemsMapperProvider.get(), chatAnalyticsProvider.get());
  }

  // Overload for plain javax.inject providers. Providers.asDaggerProvider wraps each one so that
  // the fields can hold Dagger's own Provider type.
  public static ChatCreationViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<ProfileRepository> profileRepositoryProvider,
      javax.inject.Provider<ProfilePaginatorFactory> profilePaginatorFactoryProvider,
      javax.inject.Provider<CanCreateGroupChatUseCase> canCreateGroupChatUseCaseProvider,
      javax.inject.Provider<GetCurrentUserUseCase> getCurrentUserProvider,
      javax.inject.Provider<ProfileListItemsMapper> profileListItemsMapperProvider,
      javax.inject.Provider<ChatAnalytics> chatAnalyticsProvider) {
    return new ChatCreationViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(profileRepositoryProvider), Providers.asDaggerProvider(profilePaginatorFactoryProvider), Providers.asDaggerProvider(canCreateGroupChatUseCaseProvider), Providers.asDaggerProvider(getCurrentUserProvider), Providers.asDaggerProvider(profileListItemsMapperProvider), Providers.asDaggerProvider(chatAnalyticsProvider));
  }

  // Overload for callers that already hold Dagger providers; they are stored as given, with no
  // wrapping.
  public static ChatCreationViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProfilePaginatorFactory> profilePaginatorFactoryProvider,
      Provider<CanCreateGroupChatUseCase> canCreateGroupChatUseCaseProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserProvider,
      Provider<ProfileListItemsMapper> profileListItemsMapperProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider) {
    // Passes the providers on in the constructor's parameter order; because every type is
    // distinct, a swapped pair would not compile.
    return new ChatCreationViewModel_Factory(applicationProvider, preferencesProvider, profileRepositoryProvider, profilePaginatorFactoryProvider, canCreateGroupChatUseCaseProvider, getCurrentUserProvider, profileListItemsMapperProvider, chatAnalyticsProvider);
  }

  // Builds the view model straight from ready objects, with no provider lookups. get() also goes
  // through this method, so construction happens in a single place.
  public static ChatCreationViewModel newInstance(Application application,
      UserPreferences preferences, ProfileRepository profileRepository,
      ProfilePaginatorFactory profilePaginatorFactory,
      CanCreateGroupChatUseCase canCreateGroupChatUseCase, GetCurrentUserUseCase getCurrentUser,
      ProfileListItemsMapper profileListItemsMapper, ChatAnalytics chatAnalytics) {
    return new ChatCreationViewModel(application, preferences, profileRepository, profilePaginatorFactory, canCreateGroupChatUseCase, getCurrentUser, profileListItemsMapper, chatAnalytics);
  }
}
