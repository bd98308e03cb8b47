/*
 * Builds MessageSendingSchedulerUseCase objects from a WorkUtil that comes through a provider. The
 * stored provider is resolved on every get(), and the create overloads accept either a
 * javax.inject or a Dagger provider, wrapping the former before storing it.
 */
package ch.beekeeper.features.chat.workers.sending.usecases;

import ch.beekeeper.sdk.core.utils.workers.WorkUtil;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MessageSendingSchedulerUseCase_Factory implements Factory<MessageSendingSchedulerUseCase> {
  private final Provider<WorkUtil> workUtilProvider;

  public MessageSendingSchedulerUseCase_Factory(Provider<WorkUtil> workUtilProvider) {
    this.workUtilProvider = workUtilProvider;
  }

  @Override
  public MessageSendingSchedulerUseCase get() {
    // A new scheduler use case is created on every call, using whatever WorkUtil the provider
    // returns at that moment.
    return newInstance(workUtilProvider.get());
  }

  public static MessageSendingSchedulerUseCase_Factory create(
      javax.inject.Provider<WorkUtil> workUtilProvider) {
    return new MessageSendingSchedulerUseCase_Factory(Providers.asDaggerProvider(workUtilProvider));
  }

  public static MessageSendingSchedulerUseCase_Factory create(
      Provider<WorkUtil> workUtilProvider) {
    return new MessageSendingSchedulerUseCase_Factory(workUtilProvider);
  }

  /**
   * This static method bypasses the provider for callers holding a WorkUtil.
   */
  public static MessageSendingSchedulerUseCase newInstance(WorkUtil workUtil) {
    return new MessageSendingSchedulerUseCase(workUtil);
  }
}
