/*
 * Supplies NotAuthenticatedIntentHandler objects for Dagger from three providers: an Android
 * Context, a StoreAccountUseCase and a SharingAnalytics. Each get() call resolves all three and
 * constructs a new handler through newInstance, so the handler's collaborators are whatever those
 * providers return at that moment. When IntentHandler_MembersInjector is given a provider backed
 * by this factory, it places such a handler into IntentHandler.
 */
package ch.beekeeper.sdk.ui.utils.intent;

import android.content.Context;

import ch.beekeeper.sdk.ui.analytics.SharingAnalytics;
import ch.beekeeper.sdk.ui.authentication.usecases.StoreAccountUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NotAuthenticatedIntentHandler_Factory implements Factory<NotAuthenticatedIntentHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<StoreAccountUseCase> storeAccountUseCaseProvider;

  private final Provider<SharingAnalytics> sharingAnalyticsProvider;

  public NotAuthenticatedIntentHandler_Factory(Provider<Context> contextProvider,
      Provider<StoreAccountUseCase> storeAccountUseCaseProvider,
      Provider<SharingAnalytics> sharingAnalyticsProvider) {
    this.contextProvider = contextProvider;
    this.storeAccountUseCaseProvider = storeAccountUseCaseProvider;
    this.sharingAnalyticsProvider = sharingAnalyticsProvider;
  }

  @Override
  public NotAuthenticatedIntentHandler get() {
    // Arguments are resolved left to right, so an exception from any provider stops creation
    // before the remaining providers run.
    return newInstance(contextProvider.get(), storeAccountUseCaseProvider.get(), sharingAnalyticsProvider.get());
  }

  public static NotAuthenticatedIntentHandler_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<StoreAccountUseCase> storeAccountUseCaseProvider,
      javax.inject.Provider<SharingAnalytics> sharingAnalyticsProvider) {
    // Wraps each javax.inject provider so that all three fields share the Dagger Provider type.
    return new NotAuthenticatedIntentHandler_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(storeAccountUseCaseProvider), Providers.asDaggerProvider(sharingAnalyticsProvider));
  }

  public static NotAuthenticatedIntentHandler_Factory create(Provider<Context> contextProvider,
      Provider<StoreAccountUseCase> storeAccountUseCaseProvider,
      Provider<SharingAnalytics> sharingAnalyticsProvider) {
    return new NotAuthenticatedIntentHandler_Factory(contextProvider, storeAccountUseCaseProvider, sharingAnalyticsProvider);
  }

  /**
   * This is the direct construction path that get() uses, and callers can also invoke it with
   * their own Context and dependencies.
   */
  public static NotAuthenticatedIntentHandler newInstance(Context context,
      StoreAccountUseCase storeAccountUseCase, SharingAnalytics sharingAnalytics) {
    return new NotAuthenticatedIntentHandler(context, storeAccountUseCase, sharingAnalytics);
  }
}
