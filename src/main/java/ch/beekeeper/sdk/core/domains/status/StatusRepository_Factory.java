/*
 * Builds a StatusRepository on demand from two injected providers, one for a StatusDAO and one for
 * a StatusServiceProvider. Each get() call asks both providers for a value and passes them to
 * newInstance, so a new repository is constructed every time. Whether the DAO or service instance
 * is shared between repositories depends only on what those providers return.
 */
package ch.beekeeper.sdk.core.domains.status;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StatusRepository_Factory implements Factory<StatusRepository> {
  private final Provider<StatusDAO> statusDAOProvider;

  private final Provider<StatusServiceProvider> statusServiceProvider;

  public StatusRepository_Factory(Provider<StatusDAO> statusDAOProvider,
      Provider<StatusServiceProvider> statusServiceProvider) {
    this.statusDAOProvider = statusDAOProvider;
    this.statusServiceProvider = statusServiceProvider;
  }

  @Override
  public StatusRepository get() {
    // The DAO is requested before the service provider, and the argument order must match the
    // StatusRepository constructor.
    return newInstance(statusDAOProvider.get(), statusServiceProvider.get());
  }

  public static StatusRepository_Factory create(
      javax.inject.Provider<StatusDAO> statusDAOProvider,
      javax.inject.Provider<StatusServiceProvider> statusServiceProvider) {
    return new StatusRepository_Factory(Providers.asDaggerProvider(statusDAOProvider),
        Providers.asDaggerProvider(statusServiceProvider));
  }

  public static StatusRepository_Factory create(Provider<StatusDAO> statusDAOProvider,
      Provider<StatusServiceProvider> statusServiceProvider) {
    return new StatusRepository_Factory(statusDAOProvider, statusServiceProvider);
  }

  public static StatusRepository newInstance(StatusDAO statusDAO,
      StatusServiceProvider statusServiceProvider) {
    return new StatusRepository(statusDAO, statusServiceProvider);
  }
}
