/*
 * Supplies ChatMetaLookupUseCase from two lookup-use-case Provider objects and a
 * SchedulerProvider. The nested Provider types of SimpleProfileLookupUseCase and
 * GroupChatLookupUseCase are themselves dependencies here, each obtained from its own dagger
 * provider. get() unwraps one level and passes those objects on, creating a new use case on every
 * call.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.ui.inbox.usecases.GroupChatLookupUseCase;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatMetaLookupUseCase_Factory implements Factory<ChatMetaLookupUseCase> {
  /**
   * A dagger provider whose value is SimpleProfileLookupUseCase.Provider, a separate type despite
   * the shared name. The field name refers to that nested type, not to this dagger provider.
   */
  private final Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider;

  private final Provider<GroupChatLookupUseCase.Provider> groupChatLookupUseCaseProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ChatMetaLookupUseCase_Factory(
      Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider,
      Provider<GroupChatLookupUseCase.Provider> groupChatLookupUseCaseProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.simpleProfileLookupUseCaseProvider = simpleProfileLookupUseCaseProvider;
    this.groupChatLookupUseCaseProvider = groupChatLookupUseCaseProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ChatMetaLookupUseCase get() {
    // Each get() obtains the three values in order and constructs one use case from them.
    return newInstance(simpleProfileLookupUseCaseProvider.get(), groupChatLookupUseCaseProvider.get(), schedulerProvider.get());
  }

  public static ChatMetaLookupUseCase_Factory create(
      javax.inject.Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider,
      javax.inject.Provider<GroupChatLookupUseCase.Provider> groupChatLookupUseCaseProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    return new ChatMetaLookupUseCase_Factory(Providers.asDaggerProvider(simpleProfileLookupUseCaseProvider), Providers.asDaggerProvider(groupChatLookupUseCaseProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  public static ChatMetaLookupUseCase_Factory create(
      Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider,
      Provider<GroupChatLookupUseCase.Provider> groupChatLookupUseCaseProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ChatMetaLookupUseCase_Factory(simpleProfileLookupUseCaseProvider, groupChatLookupUseCaseProvider, schedulerProvider);
  }

  /**
   * These parameter names end in Provider, but they hold the nested Provider objects and the
   * SchedulerProvider, not dagger providers.
   */
  public static ChatMetaLookupUseCase newInstance(
      SimpleProfileLookupUseCase.Provider simpleProfileLookupUseCaseProvider,
      GroupChatLookupUseCase.Provider groupChatLookupUseCaseProvider,
      SchedulerProvider schedulerProvider) {
    return new ChatMetaLookupUseCase(simpleProfileLookupUseCaseProvider, groupChatLookupUseCaseProvider, schedulerProvider);
  }
}
