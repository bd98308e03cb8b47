/*
 * Supplies GetObsoleteInboxItemsUseCase objects from providers of an InboxRepository, a
 * GroupChatRepository and a ProfileRepository. The create overloads build the factory, adapting
 * javax.inject providers with Providers.asDaggerProvider. get() resolves the three repositories in
 * field order and passes them through newInstance to the constructor. Each get() call yields a
 * distinct GetObsoleteInboxItemsUseCase.
 */
package ch.beekeeper.features.chat.workers.sync.usecases.syncv2;

import ch.beekeeper.features.chat.data.repositories.GroupChatRepository;
import ch.beekeeper.features.chat.data.repositories.InboxRepository;
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Holds one provider for each repository the use case is given: inbox, group chat and profile.
 * None of them is resolved before get().
 */
public final class GetObsoleteInboxItemsUseCase_Factory implements Factory<GetObsoleteInboxItemsUseCase> {
  private final Provider<InboxRepository> inboxRepositoryProvider;

  private final Provider<GroupChatRepository> groupChatRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public GetObsoleteInboxItemsUseCase_Factory(Provider<InboxRepository> inboxRepositoryProvider,
      Provider<GroupChatRepository> groupChatRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.inboxRepositoryProvider = inboxRepositoryProvider;
    this.groupChatRepositoryProvider = groupChatRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public GetObsoleteInboxItemsUseCase get() {
    // Resolves in the order inbox, group chat, profile. An exception from an earlier provider
    // prevents the later ones from being called.
    return newInstance(inboxRepositoryProvider.get(), groupChatRepositoryProvider.get(), profileRepositoryProvider.get());
  }

  public static GetObsoleteInboxItemsUseCase_Factory create(
      javax.inject.Provider<InboxRepository> inboxRepositoryProvider,
      javax.inject.Provider<GroupChatRepository> groupChatRepositoryProvider,
      javax.inject.Provider<ProfileRepository> profileRepositoryProvider) {
    // Adapts each javax.inject provider so that the stored fields all share the dagger.internal
    // provider type.
    return new GetObsoleteInboxItemsUseCase_Factory(Providers.asDaggerProvider(inboxRepositoryProvider), Providers.asDaggerProvider(groupChatRepositoryProvider), Providers.asDaggerProvider(profileRepositoryProvider));
  }

  public static GetObsoleteInboxItemsUseCase_Factory create(
      Provider<InboxRepository> inboxRepositoryProvider,
      Provider<GroupChatRepository> groupChatRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    // Stores dagger.internal providers exactly as given.
    return new GetObsoleteInboxItemsUseCase_Factory(inboxRepositoryProvider, groupChatRepositoryProvider, profileRepositoryProvider);
  }

  public static GetObsoleteInboxItemsUseCase newInstance(InboxRepository inboxRepository,
      GroupChatRepository groupChatRepository, ProfileRepository profileRepository) {
    // Passes the repositories by position. The three types are distinct, but the order must still
    // follow the constructor's parameter list.
    return new GetObsoleteInboxItemsUseCase(inboxRepository, groupChatRepository, profileRepository);
  }
}
