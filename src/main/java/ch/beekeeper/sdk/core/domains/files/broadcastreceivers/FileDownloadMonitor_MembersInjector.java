/*
 * Supplies an existing FileDownloadMonitor with its FileDownloadWorker.Starter. injectMembers
 * obtains the starter from the stored provider and assigns it through the static
 * injectFileDownloadWorkerStarter, which writes the monitor's field directly.
 */
package ch.beekeeper.sdk.core.domains.files.broadcastreceivers;

import ch.beekeeper.sdk.core.domains.files.workers.FileDownloadWorker;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FileDownloadMonitor_MembersInjector implements MembersInjector<FileDownloadMonitor> {
  private final Provider<FileDownloadWorker.Starter> fileDownloadWorkerStarterProvider;

  public FileDownloadMonitor_MembersInjector(
      Provider<FileDownloadWorker.Starter> fileDownloadWorkerStarterProvider) {
    this.fileDownloadWorkerStarterProvider = fileDownloadWorkerStarterProvider;
  }

  public static MembersInjector<FileDownloadMonitor> create(
      Provider<FileDownloadWorker.Starter> fileDownloadWorkerStarterProvider) {
    return new FileDownloadMonitor_MembersInjector(fileDownloadWorkerStarterProvider);
  }

  public static MembersInjector<FileDownloadMonitor> create(
      javax.inject.Provider<FileDownloadWorker.Starter> fileDownloadWorkerStarterProvider) {
    return new FileDownloadMonitor_MembersInjector(Providers.asDaggerProvider(fileDownloadWorkerStarterProvider));
  }

  @Override
  public void injectMembers(FileDownloadMonitor instance) {
    // Fetches a starter on each call, so injecting the same monitor twice replaces the field with
    // whatever the provider returns the second time.
    injectFileDownloadWorkerStarter(instance, fileDownloadWorkerStarterProvider.get());
  }

  public static void injectFileDownloadWorkerStarter(FileDownloadMonitor instance,
      FileDownloadWorker.Starter fileDownloadWorkerStarter) {
    // This direct assignment needs the field to be visible from this package; the monitor holds
    // the starter only after this line has run.
    instance.fileDownloadWorkerStarter = fileDownloadWorkerStarter;
  }
}
