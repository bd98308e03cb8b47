/*
 * Produces MessageSendingWorker.Starter objects for Dagger, building each one from a WorkUtil that
 * is taken from the stored provider when get() is called.
 */
package ch.beekeeper.features.chat.workers.sending;

import ch.beekeeper.sdk.core.utils.workers.WorkUtil;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MessageSendingWorker_Starter_Factory implements Factory<MessageSendingWorker.Starter> {
  private final Provider<WorkUtil> workUtilProvider;

  public MessageSendingWorker_Starter_Factory(Provider<WorkUtil> workUtilProvider) {
    this.workUtilProvider = workUtilProvider;
  }

  @Override
  public MessageSendingWorker.Starter get() {
    return newInstance(workUtilProvider.get());
  }

  public static MessageSendingWorker_Starter_Factory create(
      javax.inject.Provider<WorkUtil> workUtilProvider) {
    return new MessageSendingWorker_Starter_Factory(Providers.asDaggerProvider(workUtilProvider));
  }

  public static MessageSendingWorker_Starter_Factory create(
      Provider<WorkUtil> workUtilProvider) {
    return new MessageSendingWorker_Starter_Factory(workUtilProvider);
  }

  public static MessageSendingWorker.Starter newInstance(WorkUtil workUtil) {
    // Starter is created with new and no outer MessageSendingWorker instance, so it is a static
    // nested class, and each get() returns a fresh Starter.
    return new MessageSendingWorker.Starter(workUtil);
  }
}
