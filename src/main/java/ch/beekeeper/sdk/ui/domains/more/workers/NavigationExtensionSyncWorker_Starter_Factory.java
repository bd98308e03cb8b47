package ch.beekeeper.sdk.ui.domains.more.workers;

import ch.beekeeper.sdk.core.utils.workers.WorkUtil;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NavigationExtensionSyncWorker_Starter_Factory implements Factory<NavigationExtensionSyncWorker.Starter> {
  private final Provider<WorkUtil> workUtilProvider;

  public NavigationExtensionSyncWorker_Starter_Factory(Provider<WorkUtil> workUtilProvider) {
    this.workUtilProvider = workUtilProvider;
  }

  @Override
  public NavigationExtensionSyncWorker.Starter get() {
    return newInstance(workUtilProvider.get());
  }

  /**
   * Wraps the javax provider so one constructor serves both provider types.
   */
  public static NavigationExtensionSyncWorker_Starter_Factory create(
      javax.inject.Provider<WorkUtil> workUtilProvider) {
    return new NavigationExtensionSyncWorker_Starter_Factory(Providers.asDaggerProvider(workUtilProvider));
  }

  public static NavigationExtensionSyncWorker_Starter_Factory create(Provider<WorkUtil> workUtilProvider) {
    return new NavigationExtensionSyncWorker_Starter_Factory(workUtilProvider);
  }

  public static NavigationExtensionSyncWorker.Starter newInstance(WorkUtil workUtil) {
    return new NavigationExtensionSyncWorker.Starter(workUtil);
  }
}
