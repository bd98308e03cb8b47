/*
 * Builds an UpdateNotificationPublisherQueue from a storage provider, a PushNotificationPublisher
 * and a CoroutineDispatcher. The publisher and dispatcher are resolved once per get() call, but
 * the storage is not. Its provider is passed through unresolved, so the queue decides when, and
 * how often, to obtain a PushNotificationStorage. newInstance accepts a javax.inject.Provider, and
 * the Dagger provider held here is passed to it directly.
 */
package ch.beekeeper.sdk.ui.pushnotifications;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UpdateNotificationPublisherQueue_Factory implements Factory<UpdateNotificationPublisherQueue> {
  /**
   * Kept as a provider all the way into the queue instead of being resolved here.
   */
  private final Provider<PushNotificationStorage> pushNotificationStorageProvider;

  private final Provider<PushNotificationPublisher> publisherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public UpdateNotificationPublisherQueue_Factory(
      Provider<PushNotificationStorage> pushNotificationStorageProvider,
      Provider<PushNotificationPublisher> publisherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.pushNotificationStorageProvider = pushNotificationStorageProvider;
    this.publisherProvider = publisherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public UpdateNotificationPublisherQueue get() {
    // Passes pushNotificationStorageProvider itself rather than its get() result. Creating the
    // queue therefore never builds a storage or its RealmFactory; that happens only when the queue
    // calls get() on the provider. The other two arguments are resolved immediately.
    return newInstance(pushNotificationStorageProvider, publisherProvider.get(), ioDispatcherProvider.get());
  }

  public static UpdateNotificationPublisherQueue_Factory create(
      javax.inject.Provider<PushNotificationStorage> pushNotificationStorageProvider,
      javax.inject.Provider<PushNotificationPublisher> publisherProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new UpdateNotificationPublisherQueue_Factory(Providers.asDaggerProvider(pushNotificationStorageProvider), Providers.asDaggerProvider(publisherProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  public static UpdateNotificationPublisherQueue_Factory create(
      Provider<PushNotificationStorage> pushNotificationStorageProvider,
      Provider<PushNotificationPublisher> publisherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new UpdateNotificationPublisherQueue_Factory(pushNotificationStorageProvider, publisherProvider, ioDispatcherProvider);
  }

  /**
   * Takes the storage as a javax.inject.Provider. Callers bypassing the factory must supply a
   * provider, not a storage instance.
   */
  public static UpdateNotificationPublisherQueue newInstance(
      javax.inject.Provider<PushNotificationStorage> pushNotificationStorageProvider,
      PushNotificationPublisher publisher, CoroutineDispatcher ioDispatcher) {
    return new UpdateNotificationPublisherQueue(pushNotificationStorageProvider, publisher, ioDispatcher);
  }
}
