/*
 * Supplies UpdateNotificationPublisherWorker.Starter objects to Dagger, each built around a
 * WorkUtil taken from the held provider.
 */
package ch.beekeeper.sdk.ui.pushnotifications;

import ch.beekeeper.sdk.core.utils.workers.WorkUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateNotificationPublisherWorker_Starter_Factory implements Factory<UpdateNotificationPublisherWorker.Starter> {
  private final Provider<WorkUtil> workUtilProvider;

  public UpdateNotificationPublisherWorker_Starter_Factory(Provider<WorkUtil> workUtilProvider) {
    this.workUtilProvider = workUtilProvider;
  }

  @Override
  public UpdateNotificationPublisherWorker.Starter get() {
    // Each call asks the provider for a WorkUtil and constructs a new Starter; this factory keeps
    // no instance between calls.
    return newInstance(workUtilProvider.get());
  }

  public static UpdateNotificationPublisherWorker_Starter_Factory create(
      Provider<WorkUtil> workUtilProvider) {
    return new UpdateNotificationPublisherWorker_Starter_Factory(workUtilProvider);
  }

  /**
   * Builds a Starter from a WorkUtil the caller already holds, with no provider involved.
   */
  public static UpdateNotificationPublisherWorker.Starter newInstance(WorkUtil workUtil) {
    return new UpdateNotificationPublisherWorker.Starter(workUtil);
  }
}
