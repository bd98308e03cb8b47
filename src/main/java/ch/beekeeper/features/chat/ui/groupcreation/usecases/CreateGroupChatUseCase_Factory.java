/*
 * Creates CreateGroupChatUseCase objects for Dagger from four providers: a group chat repository,
 * a profile repository, a current-user use case and chat analytics. The constructor only stores
 * the providers. Each get() then resolves all four and passes them to newInstance, which calls the
 * use case constructor. The static create overloads build the factory from either javax.inject or
 * Dagger providers.
 */
package ch.beekeeper.features.chat.ui.groupcreation.usecases;

import ch.beekeeper.features.chat.analytics.ChatAnalytics;
import ch.beekeeper.features.chat.data.repositories.GroupChatRepository;
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CreateGroupChatUseCase_Factory implements Factory<CreateGroupChatUseCase> {
  /**
   * Providers are held rather than values, so every get() resolves the dependencies again instead
   * of fixing them when the factory is made.
   */
  private final Provider<GroupChatRepository> groupChatRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider;

  private final Provider<ChatAnalytics> chatAnalyticsProvider;

  public CreateGroupChatUseCase_Factory(
      Provider<GroupChatRepository> groupChatRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider) {
    // There are no null checks here; a null provider only shows up as a NullPointerException when
    // get() calls it.
    this.groupChatRepositoryProvider = groupChatRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.getCurrentUserUseCaseProvider = getCurrentUserUseCaseProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
  }

  @Override
  public CreateGroupChatUseCase get() {
    // Java evaluates these arguments left to right, so the providers are called in this order. If
    // one throws, the later ones are skipped and no use case is built.
    return newInstance(groupChatRepositoryProvider.get(), profileRepositoryProvider.get(), getCurrentUserUseCaseProvider.get(), chatAnalyticsProvider.get());
  }

  public static CreateGroupChatUseCase_Factory create(
      javax.inject.Provider<GroupChatRepository> groupChatRepositoryProvider,
      javax.inject.Provider<ProfileRepository> profileRepositoryProvider,
      javax.inject.Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      javax.inject.Provider<ChatAnalytics> chatAnalyticsProvider) {
    // Each javax.inject provider is adapted with Providers.asDaggerProvider so that it fits the
    // Dagger-typed fields.
    return new CreateGroupChatUseCase_Factory(Providers.asDaggerProvider(groupChatRepositoryProvider), Providers.asDaggerProvider(profileRepositoryProvider), Providers.asDaggerProvider(getCurrentUserUseCaseProvider), Providers.asDaggerProvider(chatAnalyticsProvider));
  }

  public static CreateGroupChatUseCase_Factory create(
      Provider<GroupChatRepository> groupChatRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider) {
    // A caller that passes Dagger providers lands on this overload, so no wrapping is added.
    return new CreateGroupChatUseCase_Factory(groupChatRepositoryProvider, profileRepositoryProvider, getCurrentUserUseCaseProvider, chatAnalyticsProvider);
  }

  public static CreateGroupChatUseCase newInstance(GroupChatRepository groupChatRepository,
      ProfileRepository profileRepository, GetCurrentUserUseCase getCurrentUserUseCase,
      ChatAnalytics chatAnalytics) {
    // Lets code that already holds the four dependencies build the use case without going through
    // providers; get() uses this same path.
    return new CreateGroupChatUseCase(groupChatRepository, profileRepository, getCurrentUserUseCase, chatAnalytics);
  }
}
