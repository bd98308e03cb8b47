/*
 * Creates AppLockStorageImpl objects from an Android Context, FeatureFlags, an
 * UpdateAccountCredentialsUseCase, a CoroutineScope and the UserSession. Either create overload
 * fixes the five providers. get then reads them in constructor order and passes the values to
 * newInstance, which calls the AppLockStorageImpl constructor. The static newInstance is also
 * usable without providers when all five values are at hand.
 */
package ch.beekeeper.sdk.ui.pincode;

import android.content.Context;

import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.authentication.usecases.UpdateAccountCredentialsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

public final class AppLockStorageImpl_Factory implements Factory<AppLockStorageImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<UpdateAccountCredentialsUseCase> updateAccountCredentialsUseCaseProvider;

  /**
   * Supplies the coroutine scope handed to the constructor as ioScope; its dispatcher and lifetime
   * are decided by whatever stands behind this provider, not here.
   */
  private final Provider<CoroutineScope> ioScopeProvider;

  private final Provider<UserSession> userSessionProvider;

  public AppLockStorageImpl_Factory(Provider<Context> contextProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<UpdateAccountCredentialsUseCase> updateAccountCredentialsUseCaseProvider,
      Provider<CoroutineScope> ioScopeProvider, Provider<UserSession> userSessionProvider) {
    this.contextProvider = contextProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.updateAccountCredentialsUseCaseProvider = updateAccountCredentialsUseCaseProvider;
    this.ioScopeProvider = ioScopeProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public AppLockStorageImpl get() {
    // Five get calls happen on every invocation, and a new AppLockStorageImpl is constructed each
    // time. If, say, the third provider throws, the Context and FeatureFlags already fetched are
    // dropped and nothing is returned.
    return newInstance(contextProvider.get(), featureFlagsProvider.get(), updateAccountCredentialsUseCaseProvider.get(), ioScopeProvider.get(), userSessionProvider.get());
  }

  public static AppLockStorageImpl_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<UpdateAccountCredentialsUseCase> updateAccountCredentialsUseCaseProvider,
      javax.inject.Provider<CoroutineScope> ioScopeProvider,
      javax.inject.Provider<UserSession> userSessionProvider) {
    // Each javax.inject provider is wrapped separately with Providers.asDaggerProvider before
    // reaching the constructor. A caller holding either provider kind therefore ends up with the
    // same kind of factory.
    return new AppLockStorageImpl_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(updateAccountCredentialsUseCaseProvider), Providers.asDaggerProvider(ioScopeProvider), Providers.asDaggerProvider(userSessionProvider));
  }

  public static AppLockStorageImpl_Factory create(Provider<Context> contextProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<UpdateAccountCredentialsUseCase> updateAccountCredentialsUseCaseProvider,
      Provider<CoroutineScope> ioScopeProvider, Provider<UserSession> userSessionProvider) {
    return new AppLockStorageImpl_Factory(contextProvider, featureFlagsProvider, updateAccountCredentialsUseCaseProvider, ioScopeProvider, userSessionProvider);
  }

  public static AppLockStorageImpl newInstance(Context context, FeatureFlags featureFlags,
      UpdateAccountCredentialsUseCase updateAccountCredentialsUseCase, CoroutineScope ioScope,
      UserSession userSession) {
    return new AppLockStorageImpl(context, featureFlags, updateAccountCredentialsUseCase, ioScope, userSession);
  }
}
