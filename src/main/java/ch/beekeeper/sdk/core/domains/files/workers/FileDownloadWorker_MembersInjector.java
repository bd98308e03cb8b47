/*
 * Fills the two injectable fields of an already constructed FileDownloadWorker: injectMembers
 * pulls a ConnectivityService and then a FileRepository from the held providers, and hands each to
 * a static setter that writes the field directly. The static create overloads build the injector
 * from either provider type, and a setter can also be called alone to set just one field.
 */
package ch.beekeeper.sdk.core.domains.files.workers;

import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.core.network.ConnectivityService;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FileDownloadWorker_MembersInjector implements MembersInjector<FileDownloadWorker> {
  /**
   * Consulted on every injectMembers call, so each injected worker receives whatever the provider
   * yields at that moment.
   */
  private final Provider<ConnectivityService> networkProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  public FileDownloadWorker_MembersInjector(Provider<ConnectivityService> networkProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    this.networkProvider = networkProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  public static MembersInjector<FileDownloadWorker> create(
      Provider<ConnectivityService> networkProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    return new FileDownloadWorker_MembersInjector(networkProvider, fileRepositoryProvider);
  }

  public static MembersInjector<FileDownloadWorker> create(
      javax.inject.Provider<ConnectivityService> networkProvider,
      javax.inject.Provider<FileRepository> fileRepositoryProvider) {
    // javax.inject providers are wrapped with Providers.asDaggerProvider, so both overloads end in
    // the same constructor.
    return new FileDownloadWorker_MembersInjector(Providers.asDaggerProvider(networkProvider), Providers.asDaggerProvider(fileRepositoryProvider));
  }

  @Override
  public void injectMembers(FileDownloadWorker instance) {
    injectNetwork(instance, networkProvider.get());
    injectFileRepository(instance, fileRepositoryProvider.get());
  }

  public static void injectNetwork(FileDownloadWorker instance, ConnectivityService network) {
    instance.network = network;
  }

  public static void injectFileRepository(FileDownloadWorker instance,
      FileRepository fileRepository) {
    instance.fileRepository = fileRepository;
  }
}
