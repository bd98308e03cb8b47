/*
 * Builds PushNotificationPayloadHandler objects from three providers: a PushNotificationHandler,
 * an AccountRealmTransactionHandler and the UserSession. get resolves all three and hands them to
 * newInstance, which calls the constructor; unlike the handler factory, nothing is passed on as a
 * provider here. The two create methods accept either dagger or javax.inject providers and bring
 * them to the dagger type.
 */
package ch.beekeeper.sdk.ui.pushnotifications;

import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PushNotificationPayloadHandler_Factory implements Factory<PushNotificationPayloadHandler> {
  private final Provider<PushNotificationHandler> pushNotificationHandlerProvider;

  private final Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider;

  private final Provider<UserSession> userSessionProvider;

  public PushNotificationPayloadHandler_Factory(
      Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<UserSession> userSessionProvider) {
    this.pushNotificationHandlerProvider = pushNotificationHandlerProvider;
    this.accountRealmTransactionHandlerProvider = accountRealmTransactionHandlerProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public PushNotificationPayloadHandler get() {
    // The three providers are asked in constructor order: notification handler, transaction
    // handler, then session; a new payload handler is built on each call.
    return newInstance(pushNotificationHandlerProvider.get(), accountRealmTransactionHandlerProvider.get(), userSessionProvider.get());
  }

  public static PushNotificationPayloadHandler_Factory create(
      javax.inject.Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      javax.inject.Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      javax.inject.Provider<UserSession> userSessionProvider) {
    // Wrapping happens per provider, keeping the same order as the constructor parameters.
    return new PushNotificationPayloadHandler_Factory(Providers.asDaggerProvider(pushNotificationHandlerProvider), Providers.asDaggerProvider(accountRealmTransactionHandlerProvider), Providers.asDaggerProvider(userSessionProvider));
  }

  public static PushNotificationPayloadHandler_Factory create(
      Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<UserSession> userSessionProvider) {
    return new PushNotificationPayloadHandler_Factory(pushNotificationHandlerProvider, accountRealmTransactionHandlerProvider, userSessionProvider);
  }

  /**
   * Takes only resolved values, so it can be called without any providers when the caller already
   * holds all three.
   */
  public static PushNotificationPayloadHandler newInstance(
      PushNotificationHandler pushNotificationHandler,
      AccountRealmTransactionHandler accountRealmTransactionHandler, UserSession userSession) {
    return new PushNotificationPayloadHandler(pushNotificationHandler, accountRealmTransactionHandler, userSession);
  }
}
