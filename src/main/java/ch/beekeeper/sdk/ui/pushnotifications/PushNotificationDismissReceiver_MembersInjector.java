/*
 * Sets two fields on an already created PushNotificationDismissReceiver: the
 * PushNotificationHandler and a CoroutineScope named appIOScope. injectMembers obtains each from
 * its provider and assigns it through a static setter that writes the field directly.
 */
package ch.beekeeper.sdk.ui.pushnotifications;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

public final class PushNotificationDismissReceiver_MembersInjector implements MembersInjector<PushNotificationDismissReceiver> {
  private final Provider<PushNotificationHandler> pushNotificationHandlerProvider;

  /**
   * Typed only as CoroutineScope, so which scope is injected is decided by the binding that feeds
   * this provider, not here.
   */
  private final Provider<CoroutineScope> appIOScopeProvider;

  public PushNotificationDismissReceiver_MembersInjector(
      Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      Provider<CoroutineScope> appIOScopeProvider) {
    this.pushNotificationHandlerProvider = pushNotificationHandlerProvider;
    this.appIOScopeProvider = appIOScopeProvider;
  }

  public static MembersInjector<PushNotificationDismissReceiver> create(
      Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      Provider<CoroutineScope> appIOScopeProvider) {
    return new PushNotificationDismissReceiver_MembersInjector(pushNotificationHandlerProvider, appIOScopeProvider);
  }

  public static MembersInjector<PushNotificationDismissReceiver> create(
      javax.inject.Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      javax.inject.Provider<CoroutineScope> appIOScopeProvider) {
    return new PushNotificationDismissReceiver_MembersInjector(Providers.asDaggerProvider(pushNotificationHandlerProvider), Providers.asDaggerProvider(appIOScopeProvider));
  }

  @Override
  public void injectMembers(PushNotificationDismissReceiver instance) {
    // The handler is resolved and assigned before the scope; both assignments happen on every
    // injectMembers call, replacing any earlier values.
    injectPushNotificationHandler(instance, pushNotificationHandlerProvider.get());
    injectAppIOScope(instance, appIOScopeProvider.get());
  }

  public static void injectPushNotificationHandler(PushNotificationDismissReceiver instance,
      PushNotificationHandler pushNotificationHandler) {
    instance.pushNotificationHandler = pushNotificationHandler;
  }

  /**
   * Usable without an injector instance when the caller has already resolved the scope.
   */
  public static void injectAppIOScope(PushNotificationDismissReceiver instance,
      CoroutineScope appIOScope) {
    instance.appIOScope = appIOScope;
  }
}
