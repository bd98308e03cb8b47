/*
 * Sets the connectivity, app-lifecycle, and file download and upload dependencies on an existing
 * ConnectivityFragment. It does not use the BaseFragment injector setters; its injectNetwork
 * writes ConnectivityFragment's own network field. injectMembers resolves each provider once per
 * call and assigns the result through a public static setter.
 */
package ch.beekeeper.sdk.ui.fragments;

import ch.beekeeper.sdk.core.domains.files.workers.FileDownloadWorker;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver;
import ch.beekeeper.sdk.ui.domains.files.utils.FileUploadStarter;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ConnectivityFragment_MembersInjector implements MembersInjector<ConnectivityFragment> {
  private final Provider<ConnectivityService> networkProvider;

  private final Provider<AppLifecycleObserver> appLifecycleObserverProvider;

  /**
   * Typed as the nested FileDownloadWorker.Starter, so the fragment receives the starter object
   * rather than a worker.
   */
  private final Provider<FileDownloadWorker.Starter> fileDownloadWorkerStarterProvider;

  private final Provider<FileUploadStarter> fileUploadStarterProvider;

  public ConnectivityFragment_MembersInjector(Provider<ConnectivityService> networkProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<FileDownloadWorker.Starter> fileDownloadWorkerStarterProvider,
      Provider<FileUploadStarter> fileUploadStarterProvider) {
    this.networkProvider = networkProvider;
    this.appLifecycleObserverProvider = appLifecycleObserverProvider;
    this.fileDownloadWorkerStarterProvider = fileDownloadWorkerStarterProvider;
    this.fileUploadStarterProvider = fileUploadStarterProvider;
  }

  /**
   * Both overloads end at the constructor. This one takes Dagger providers as they are, while the
   * next adapts javax.inject providers first.
   */
  public static MembersInjector<ConnectivityFragment> create(
      Provider<ConnectivityService> networkProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<FileDownloadWorker.Starter> fileDownloadWorkerStarterProvider,
      Provider<FileUploadStarter> fileUploadStarterProvider) {
    return new ConnectivityFragment_MembersInjector(networkProvider, appLifecycleObserverProvider, fileDownloadWorkerStarterProvider, fileUploadStarterProvider);
  }

  public static MembersInjector<ConnectivityFragment> create(
      javax.inject.Provider<ConnectivityService> networkProvider,
      javax.inject.Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      javax.inject.Provider<FileDownloadWorker.Starter> fileDownloadWorkerStarterProvider,
      javax.inject.Provider<FileUploadStarter> fileUploadStarterProvider) {
    return new ConnectivityFragment_MembersInjector(Providers.asDaggerProvider(networkProvider), Providers.asDaggerProvider(appLifecycleObserverProvider), Providers.asDaggerProvider(fileDownloadWorkerStarterProvider), Providers.asDaggerProvider(fileUploadStarterProvider));
  }

  /**
   * Must run before the fragment uses any of these fields. Each call fetches fresh values, so
   * injecting the same fragment twice replaces all four references with whatever the providers
   * return at that time.
   */
  @Override
  public void injectMembers(ConnectivityFragment instance) {
    injectNetwork(instance, networkProvider.get());
    injectAppLifecycleObserver(instance, appLifecycleObserverProvider.get());
    injectFileDownloadWorkerStarter(instance, fileDownloadWorkerStarterProvider.get());
    injectFileUploadStarter(instance, fileUploadStarterProvider.get());
  }

  public static void injectNetwork(ConnectivityFragment instance, ConnectivityService network) {
    instance.network = network;
  }

  public static void injectAppLifecycleObserver(ConnectivityFragment instance,
      AppLifecycleObserver appLifecycleObserver) {
    instance.appLifecycleObserver = appLifecycleObserver;
  }

  public static void injectFileDownloadWorkerStarter(ConnectivityFragment instance,
      FileDownloadWorker.Starter fileDownloadWorkerStarter) {
    instance.fileDownloadWorkerStarter = fileDownloadWorkerStarter;
  }

  /**
   * Last setter. It only stores the starter, so no upload begins here.
   */
  public static void injectFileUploadStarter(ConnectivityFragment instance,
      FileUploadStarter fileUploadStarter) {
    instance.fileUploadStarter = fileUploadStarter;
  }
}
