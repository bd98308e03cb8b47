/*
 * Supplies ObserveFilteredInboxItemsUseCase instances through Dagger's Factory interface. The
 * three repository providers are stored at construction and read only in get(), which resolves
 * each one and passes the results to newInstance in the order inbox, group chat, profile. The
 * static create overloads accept either javax.inject or Dagger providers and adapt the former, so
 * callers can build the factory whichever provider type they hold.
 */
package ch.beekeeper.features.chat.usecases.inbox;

import ch.beekeeper.features.chat.data.repositories.GroupChatRepository;
import ch.beekeeper.features.chat.data.repositories.InboxRepository;
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ObserveFilteredInboxItemsUseCase_Factory implements Factory<ObserveFilteredInboxItemsUseCase> {
  private final Provider<InboxRepository> inboxRepositoryProvider;

  private final Provider<GroupChatRepository> groupChatRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public ObserveFilteredInboxItemsUseCase_Factory(
      Provider<InboxRepository> inboxRepositoryProvider,
      Provider<GroupChatRepository> groupChatRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.inboxRepositoryProvider = inboxRepositoryProvider;
    this.groupChatRepositoryProvider = groupChatRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public ObserveFilteredInboxItemsUseCase get() {
    // Providers are resolved in argument order on each call, so every call yields a fresh use
    // case, and any cost of resolving a dependency is paid here rather than when the factory is
    // built.
    return newInstance(inboxRepositoryProvider.get(), groupChatRepositoryProvider.get(), profileRepositoryProvider.get());
  }

  public static ObserveFilteredInboxItemsUseCase_Factory create(
      javax.inject.Provider<InboxRepository> inboxRepositoryProvider,
      javax.inject.Provider<GroupChatRepository> groupChatRepositoryProvider,
      javax.inject.Provider<ProfileRepository> profileRepositoryProvider) {
    // Each javax.inject provider is adapted with Providers.asDaggerProvider before it reaches the
    // constructor, which accepts only the Dagger Provider type.
    return new ObserveFilteredInboxItemsUseCase_Factory(Providers.asDaggerProvider(inboxRepositoryProvider), Providers.asDaggerProvider(groupChatRepositoryProvider), Providers.asDaggerProvider(profileRepositoryProvider));
  }

  public static ObserveFilteredInboxItemsUseCase_Factory create(
      Provider<InboxRepository> inboxRepositoryProvider,
      Provider<GroupChatRepository> groupChatRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new ObserveFilteredInboxItemsUseCase_Factory(inboxRepositoryProvider, groupChatRepositoryProvider, profileRepositoryProvider);
  }

  public static ObserveFilteredInboxItemsUseCase newInstance(InboxRepository inboxRepository,
      GroupChatRepository groupChatRepository, ProfileRepository profileRepository) {
    return new ObserveFilteredInboxItemsUseCase(inboxRepository, groupChatRepository, profileRepository);
  }
}
