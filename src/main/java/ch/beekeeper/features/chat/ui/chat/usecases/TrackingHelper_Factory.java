/*
 * Supplies TrackingHelper, which the use case factories above take as a dependency, from inbox,
 * group chat and file repository providers. get() takes one value from each provider and passes
 * them to newInstance. The factory itself caches nothing, so whether use cases share a
 * TrackingHelper depends on the provider handed to their factories. The create overloads accept
 * javax.inject or Dagger providers and store Dagger providers in both cases.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.repositories.GroupChatRepository;
import ch.beekeeper.features.chat.data.repositories.InboxRepository;
import ch.beekeeper.sdk.core.domains.files.FileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * IDE inspection suppressions for Kotlin internal declarations; they have no run-time effect.
 */
@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TrackingHelper_Factory implements Factory<TrackingHelper> {
  // Asked only in get(), so no repository is built together with the factory; the same holds for
  // the two fields below.
  private final Provider<InboxRepository> inboxRepositoryProvider;

  private final Provider<GroupChatRepository> groupChatRepositoryProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  // Stores the providers without checks; a null one fails only inside get().
  public TrackingHelper_Factory(Provider<InboxRepository> inboxRepositoryProvider,
      Provider<GroupChatRepository> groupChatRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    this.inboxRepositoryProvider = inboxRepositoryProvider;
    this.groupChatRepositoryProvider = groupChatRepositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  /**
   * Resolves every provider in constructor order and returns a new instance on each call.
   */
  @Override
  public TrackingHelper get() {
    // The three repository types differ, so a wrong argument order fails to compile.
    return newInstance(inboxRepositoryProvider.get(), groupChatRepositoryProvider.get(), fileRepositoryProvider.get());
  }

  // Wraps each javax.inject provider with Providers.asDaggerProvider, because the constructor
  // accepts only Dagger providers.
  public static TrackingHelper_Factory create(javax.inject.Provider<InboxRepository> inboxRepositoryProvider,
      javax.inject.Provider<GroupChatRepository> groupChatRepositoryProvider,
      javax.inject.Provider<FileRepository> fileRepositoryProvider) {
    return new TrackingHelper_Factory(Providers.asDaggerProvider(inboxRepositoryProvider), Providers.asDaggerProvider(groupChatRepositoryProvider), Providers.asDaggerProvider(fileRepositoryProvider));
  }

  // Passes Dagger providers through unchanged.
  public static TrackingHelper_Factory create(Provider<InboxRepository> inboxRepositoryProvider,
      Provider<GroupChatRepository> groupChatRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    return new TrackingHelper_Factory(inboxRepositoryProvider, groupChatRepositoryProvider, fileRepositoryProvider);
  }

  // Builds a TrackingHelper from three ready repositories, bypassing the providers.
  public static TrackingHelper newInstance(InboxRepository inboxRepository, GroupChatRepository groupChatRepository, FileRepository fileRepository) {
    return new TrackingHelper(inboxRepository, groupChatRepository, fileRepository);
  }
}
