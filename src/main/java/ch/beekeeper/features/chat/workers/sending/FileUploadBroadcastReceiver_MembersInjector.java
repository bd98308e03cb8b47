/*
 * Gives a FileUploadBroadcastReceiver its MessageSendingWorker.Starter: injectMembers resolves the
 * single provider and writes the result straight into the receiver's field. The Starter type here
 * is the one that MessageSendingWorker_Starter_Factory builds from a WorkUtil.
 */
package ch.beekeeper.features.chat.workers.sending;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FileUploadBroadcastReceiver_MembersInjector implements MembersInjector<FileUploadBroadcastReceiver> {
  private final Provider<MessageSendingWorker.Starter> messageSendingWorkerStarterProvider;

  public FileUploadBroadcastReceiver_MembersInjector(
      Provider<MessageSendingWorker.Starter> messageSendingWorkerStarterProvider) {
    this.messageSendingWorkerStarterProvider = messageSendingWorkerStarterProvider;
  }

  public static MembersInjector<FileUploadBroadcastReceiver> create(
      Provider<MessageSendingWorker.Starter> messageSendingWorkerStarterProvider) {
    return new FileUploadBroadcastReceiver_MembersInjector(messageSendingWorkerStarterProvider);
  }

  /**
   * The javax.inject provider is wrapped with Providers.asDaggerProvider, so both create overloads
   * store the same Dagger provider type.
   */
  public static MembersInjector<FileUploadBroadcastReceiver> create(
      javax.inject.Provider<MessageSendingWorker.Starter> messageSendingWorkerStarterProvider) {
    return new FileUploadBroadcastReceiver_MembersInjector(Providers.asDaggerProvider(messageSendingWorkerStarterProvider));
  }

  @Override
  public void injectMembers(FileUploadBroadcastReceiver instance) {
    injectMessageSendingWorkerStarter(instance, messageSendingWorkerStarterProvider.get());
  }

  public static void injectMessageSendingWorkerStarter(FileUploadBroadcastReceiver instance,
      MessageSendingWorker.Starter messageSendingWorkerStarter) {
    // A direct field write, callable on its own to give a receiver a specific Starter without a
    // provider.
    instance.messageSendingWorkerStarter = messageSendingWorkerStarter;
  }
}
