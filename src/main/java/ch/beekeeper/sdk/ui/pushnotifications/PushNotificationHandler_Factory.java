/*
 * Creates PushNotificationHandler objects from six provided dependencies: a publisher, the user
 * session, notification channels, storage, an update publisher queue and an IO coroutine
 * dispatcher. get resolves five of them on the spot and passes the storage dependency on as an
 * unresolved provider, so the handler obtains storage itself. newInstance is the single place
 * where the constructor is called, and both create overloads reach the same constructor, wrapping
 * javax.inject providers first when needed.
 */
package ch.beekeeper.sdk.ui.pushnotifications;

import ch.beekeeper.sdk.core.authentication.UserSession;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PushNotificationHandler_Factory implements Factory<PushNotificationHandler> {
  private final Provider<PushNotificationPublisher> publisherProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<PushNotificationChannels> pushNotificationChannelsProvider;

  /**
   * Kept as a provider all the way into the handler; no storage instance is requested while
   * building.
   */
  private final Provider<PushNotificationStorage> pushNotificationStorageProvider;

  private final Provider<UpdateNotificationPublisherQueue> updateNotificationPublisherQueueProvider;

  /**
   * Resolved once per get call and handed to the handler as a plain CoroutineDispatcher; which
   * dispatcher it is depends on the binding behind this provider.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public PushNotificationHandler_Factory(Provider<PushNotificationPublisher> publisherProvider,
      Provider<UserSession> userSessionProvider,
      Provider<PushNotificationChannels> pushNotificationChannelsProvider,
      Provider<PushNotificationStorage> pushNotificationStorageProvider,
      Provider<UpdateNotificationPublisherQueue> updateNotificationPublisherQueueProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.publisherProvider = publisherProvider;
    this.userSessionProvider = userSessionProvider;
    this.pushNotificationChannelsProvider = pushNotificationChannelsProvider;
    this.pushNotificationStorageProvider = pushNotificationStorageProvider;
    this.updateNotificationPublisherQueueProvider = updateNotificationPublisherQueueProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public PushNotificationHandler get() {
    // Argument order mirrors the constructor: publisher, session, channels, storage provider,
    // queue, dispatcher; only storage is passed without calling get, and the other five providers
    // are asked in that order.
    return newInstance(publisherProvider.get(), userSessionProvider.get(), pushNotificationChannelsProvider.get(), pushNotificationStorageProvider, updateNotificationPublisherQueueProvider.get(), ioDispatcherProvider.get());
  }

  public static PushNotificationHandler_Factory create(
      javax.inject.Provider<PushNotificationPublisher> publisherProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<PushNotificationChannels> pushNotificationChannelsProvider,
      javax.inject.Provider<PushNotificationStorage> pushNotificationStorageProvider,
      javax.inject.Provider<UpdateNotificationPublisherQueue> updateNotificationPublisherQueueProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Every javax.inject provider is wrapped individually so the primary constructor sees only
    // dagger providers.
    return new PushNotificationHandler_Factory(Providers.asDaggerProvider(publisherProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(pushNotificationChannelsProvider), Providers.asDaggerProvider(pushNotificationStorageProvider), Providers.asDaggerProvider(updateNotificationPublisherQueueProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  public static PushNotificationHandler_Factory create(
      Provider<PushNotificationPublisher> publisherProvider,
      Provider<UserSession> userSessionProvider,
      Provider<PushNotificationChannels> pushNotificationChannelsProvider,
      Provider<PushNotificationStorage> pushNotificationStorageProvider,
      Provider<UpdateNotificationPublisherQueue> updateNotificationPublisherQueueProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new PushNotificationHandler_Factory(publisherProvider, userSessionProvider, pushNotificationChannelsProvider, pushNotificationStorageProvider, updateNotificationPublisherQueueProvider, ioDispatcherProvider);
  }

  /**
   * Callers of this method must pass a storage provider rather than a storage instance; every
   * other parameter is an already-resolved value.
   */
  public static PushNotificationHandler newInstance(PushNotificationPublisher publisher,
      UserSession userSession, PushNotificationChannels pushNotificationChannels,
      javax.inject.Provider<PushNotificationStorage> pushNotificationStorageProvider,
      UpdateNotificationPublisherQueue updateNotificationPublisherQueue,
      CoroutineDispatcher ioDispatcher) {
    return new PushNotificationHandler(publisher, userSession, pushNotificationChannels, pushNotificationStorageProvider, updateNotificationPublisherQueue, ioDispatcher);
  }
}
