/*
 * Builds GroupChatLookupUseCase instances for Dagger. The factory holds one provider for each
 * constructor argument, and get() resolves them and hands them to newInstance, which calls the
 * constructor directly. The two create overloads build the factory from javax.inject providers,
 * adapted through Providers.asDaggerProvider, or from Dagger's own providers, which are used as
 * they are.
 */
package ch.beekeeper.features.chat.ui.inbox.usecases;

import ch.beekeeper.features.chat.data.repositories.GroupChatRepository;
import ch.beekeeper.sdk.core.network.DataFetchRetrier;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GroupChatLookupUseCase_Factory implements Factory<GroupChatLookupUseCase> {
  // Each provider is queried again on every get(), so whether the repository, scheduler provider
  // and retrier are shared between instances depends on how they are bound, not on this factory.
  private final Provider<GroupChatRepository> groupChatRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  // Dagger keys include type arguments, so the retrier binding must be for a set of strings
  // exactly.
  private final Provider<DataFetchRetrier<Set<String>>> dataFetchRetrierProvider;

  public GroupChatLookupUseCase_Factory(Provider<GroupChatRepository> groupChatRepositoryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<DataFetchRetrier<Set<String>>> dataFetchRetrierProvider) {
    this.groupChatRepositoryProvider = groupChatRepositoryProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.dataFetchRetrierProvider = dataFetchRetrierProvider;
  }

  /**
   * Resolves every provider in constructor order and returns a new instance on each call.
   */
  @Override
  public GroupChatLookupUseCase get() {
    return newInstance(groupChatRepositoryProvider.get(), schedulerProviderProvider.get(), dataFetchRetrierProvider.get());
  }

  // Overload for javax.inject providers: each one is converted with Providers.asDaggerProvider,
  // because the constructor accepts only Dagger's Provider type.
  public static GroupChatLookupUseCase_Factory create(javax.inject.Provider<GroupChatRepository> groupChatRepositoryProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProviderProvider,
      javax.inject.Provider<DataFetchRetrier<Set<String>>> dataFetchRetrierProvider) {
    return new GroupChatLookupUseCase_Factory(Providers.asDaggerProvider(groupChatRepositoryProvider), Providers.asDaggerProvider(schedulerProviderProvider), Providers.asDaggerProvider(dataFetchRetrierProvider));
  }

  // Overload for callers that already hold Dagger providers, which are passed on unchanged.
  public static GroupChatLookupUseCase_Factory create(Provider<GroupChatRepository> groupChatRepositoryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<DataFetchRetrier<Set<String>>> dataFetchRetrierProvider) {
    return new GroupChatLookupUseCase_Factory(groupChatRepositoryProvider, schedulerProviderProvider, dataFetchRetrierProvider);
  }

  // Static, so a use case can be built from arguments that are already resolved without a factory
  // instance. The argument order matches the constructor.
  public static GroupChatLookupUseCase newInstance(GroupChatRepository groupChatRepository, SchedulerProvider schedulerProvider, DataFetchRetrier<Set<String>> dataFetchRetrier) {
    return new GroupChatLookupUseCase(groupChatRepository, schedulerProvider, dataFetchRetrier);
  }
}
