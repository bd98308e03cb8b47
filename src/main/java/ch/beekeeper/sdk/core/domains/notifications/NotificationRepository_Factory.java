/*
 * Dagger factory for NotificationRepository that pairs a NotificationDAO with a
 * NotificationServiceProvider. A component obtains the factory via create and calls get each time
 * a repository is requested. get pulls both dependencies and passes them, DAO first, to
 * newInstance.
 */
package ch.beekeeper.sdk.core.domains.notifications;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NotificationRepository_Factory implements Factory<NotificationRepository> {
  private final Provider<NotificationDAO> notificationDAOProvider;

  private final Provider<NotificationServiceProvider> notificationServiceProvider;

  public NotificationRepository_Factory(Provider<NotificationDAO> notificationDAOProvider,
      Provider<NotificationServiceProvider> notificationServiceProvider) {
    this.notificationDAOProvider = notificationDAOProvider;
    this.notificationServiceProvider = notificationServiceProvider;
  }

  @Override
  public NotificationRepository get() {
    // Resolution happens on every call, so two calls to get yield two distinct repositories, each
    // built from whatever the providers return at that moment.
    return newInstance(notificationDAOProvider.get(), notificationServiceProvider.get());
  }

  public static NotificationRepository_Factory create(
      javax.inject.Provider<NotificationDAO> notificationDAOProvider,
      javax.inject.Provider<NotificationServiceProvider> notificationServiceProvider) {
    // Adapts javax.inject providers to Dagger's Provider type before construction. The second
    // create takes Dagger providers unchanged, and both overloads produce an equivalent factory.
    return new NotificationRepository_Factory(Providers.asDaggerProvider(notificationDAOProvider), Providers.asDaggerProvider(notificationServiceProvider));
  }

  public static NotificationRepository_Factory create(
      Provider<NotificationDAO> notificationDAOProvider,
      Provider<NotificationServiceProvider> notificationServiceProvider) {
    return new NotificationRepository_Factory(notificationDAOProvider, notificationServiceProvider);
  }

  public static NotificationRepository newInstance(NotificationDAO notificationDAO,
      NotificationServiceProvider notificationServiceProvider) {
    return new NotificationRepository(notificationDAO, notificationServiceProvider);
  }
}
