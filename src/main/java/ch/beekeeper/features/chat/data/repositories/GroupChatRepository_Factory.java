/*
 * Assembles GroupChatRepository objects from five dependencies: a GroupChatDAO, a
 * GroupChatServiceProvider, a ConfigDAO, an InboxDAO and a Clock. Each is kept as a provider and
 * resolved only inside get(), which forwards all five to newInstance and from there to the
 * repository constructor. The two create overloads differ only in whether the incoming providers
 * are javax.inject ones that must first be wrapped.
 */
package ch.beekeeper.features.chat.data.repositories;

import ch.beekeeper.features.chat.data.daos.GroupChatDAO;
import ch.beekeeper.features.chat.data.daos.InboxDAO;
import ch.beekeeper.features.chat.data.services.GroupChatServiceProvider;
import ch.beekeeper.sdk.core.domains.config.ConfigDAO;
import ch.beekeeper.sdk.core.utils.Clock;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GroupChatRepository_Factory implements Factory<GroupChatRepository> {
  private final Provider<GroupChatDAO> groupChatDAOProvider;

  /**
   * The value this provider produces is itself a GroupChatServiceProvider object, and get() passes
   * that resolved object to the repository, not this Dagger provider.
   */
  private final Provider<GroupChatServiceProvider> groupChatServiceProvider;

  private final Provider<ConfigDAO> configDAOProvider;

  private final Provider<InboxDAO> inboxDAOProvider;

  private final Provider<Clock> clockProvider;

  public GroupChatRepository_Factory(Provider<GroupChatDAO> groupChatDAOProvider,
      Provider<GroupChatServiceProvider> groupChatServiceProvider,
      Provider<ConfigDAO> configDAOProvider, Provider<InboxDAO> inboxDAOProvider,
      Provider<Clock> clockProvider) {
    this.groupChatDAOProvider = groupChatDAOProvider;
    this.groupChatServiceProvider = groupChatServiceProvider;
    this.configDAOProvider = configDAOProvider;
    this.inboxDAOProvider = inboxDAOProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public GroupChatRepository get() {
    // Java evaluates the arguments left to right, so the providers are queried in constructor
    // order. The repository is new on every call, even if some of its dependencies are shared.
    return newInstance(groupChatDAOProvider.get(), groupChatServiceProvider.get(), configDAOProvider.get(), inboxDAOProvider.get(), clockProvider.get());
  }

  public static GroupChatRepository_Factory create(
      javax.inject.Provider<GroupChatDAO> groupChatDAOProvider,
      javax.inject.Provider<GroupChatServiceProvider> groupChatServiceProvider,
      javax.inject.Provider<ConfigDAO> configDAOProvider,
      javax.inject.Provider<InboxDAO> inboxDAOProvider, javax.inject.Provider<Clock> clockProvider) {
    return new GroupChatRepository_Factory(Providers.asDaggerProvider(groupChatDAOProvider), Providers.asDaggerProvider(groupChatServiceProvider), Providers.asDaggerProvider(configDAOProvider), Providers.asDaggerProvider(inboxDAOProvider), Providers.asDaggerProvider(clockProvider));
  }

  public static GroupChatRepository_Factory create(Provider<GroupChatDAO> groupChatDAOProvider,
      Provider<GroupChatServiceProvider> groupChatServiceProvider,
      Provider<ConfigDAO> configDAOProvider, Provider<InboxDAO> inboxDAOProvider,
      Provider<Clock> clockProvider) {
    return new GroupChatRepository_Factory(groupChatDAOProvider, groupChatServiceProvider, configDAOProvider, inboxDAOProvider, clockProvider);
  }

  public static GroupChatRepository newInstance(GroupChatDAO groupChatDAO,
      GroupChatServiceProvider groupChatServiceProvider, ConfigDAO configDAO, InboxDAO inboxDAO,
      Clock clock) {
    // Public so that a repository can be built directly from already-resolved objects, without any
    // providers.
    return new GroupChatRepository(groupChatDAO, groupChatServiceProvider, configDAO, inboxDAO, clock);
  }
}
