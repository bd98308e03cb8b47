/*
 * Fills the two injected fields of an UpdateNotificationPublisherWorker from Dagger providers held
 * since construction. injectMembers resolves the publisher once, at injection time, but stores the
 * storage Provider itself, so the worker obtains PushNotificationStorage only when it later calls
 * get on it. The static inject helpers assign one field each and can be used without an injector
 * instance.
 */
package ch.beekeeper.sdk.ui.pushnotifications;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateNotificationPublisherWorker_MembersInjector implements MembersInjector<UpdateNotificationPublisherWorker> {
  private final Provider<PushNotificationPublisher> publisherProvider;

  private final Provider<PushNotificationStorage> pushNotificationStorageProvider;

  public UpdateNotificationPublisherWorker_MembersInjector(
      Provider<PushNotificationPublisher> publisherProvider,
      Provider<PushNotificationStorage> pushNotificationStorageProvider) {
    this.publisherProvider = publisherProvider;
    this.pushNotificationStorageProvider = pushNotificationStorageProvider;
  }

  public static MembersInjector<UpdateNotificationPublisherWorker> create(
      Provider<PushNotificationPublisher> publisherProvider,
      Provider<PushNotificationStorage> pushNotificationStorageProvider) {
    return new UpdateNotificationPublisherWorker_MembersInjector(publisherProvider, pushNotificationStorageProvider);}

  @Override
  public void injectMembers(UpdateNotificationPublisherWorker instance) {
    // The publisher is fetched now, so the worker keeps whichever instance the provider returned
    // at this moment.
    injectPublisher(instance, publisherProvider.get());
    // The Provider is passed unresolved; any lookup of PushNotificationStorage is deferred to the
    // worker.
    injectPushNotificationStorageProvider(instance, pushNotificationStorageProvider);
  }

  public static void injectPublisher(UpdateNotificationPublisherWorker instance,
      PushNotificationPublisher publisher) {
    instance.publisher = publisher;
  }

  public static void injectPushNotificationStorageProvider(
      UpdateNotificationPublisherWorker instance,
      Provider<PushNotificationStorage> pushNotificationStorageProvider) {
    instance.pushNotificationStorageProvider = pushNotificationStorageProvider;
  }
}
