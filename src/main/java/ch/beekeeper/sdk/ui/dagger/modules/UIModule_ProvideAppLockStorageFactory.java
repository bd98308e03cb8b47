/*
 * Builds an AppLockStorage for Dagger from five dependencies: an Android Context, FeatureFlags, an
 * UpdateAccountCredentialsUseCase, a CoroutineScope and the UserSession. The factory keeps one
 * provider per dependency. get() resolves all five and hands them to
 * UIModule.provideAppLockStorage through the static helper, which rejects a null result. The
 * factory caches no AppLockStorage, so each get() builds through the module again unless a caching
 * provider wraps this factory. Both create overloads yield the same factory; the javax.inject
 * overload only adapts the providers first.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import android.content.Context;

import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.authentication.usecases.UpdateAccountCredentialsUseCase;
import ch.beekeeper.sdk.ui.pincode.AppLockStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

public final class UIModule_ProvideAppLockStorageFactory implements Factory<AppLockStorage> {
  /**
   * Each dependency is stored as a provider and is resolved only inside get(), so building the
   * factory triggers no lookups.
   */
  private final Provider<Context> contextProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<UpdateAccountCredentialsUseCase> updateAccountCredentialsUseCaseProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<UserSession> userSessionProvider;

  public UIModule_ProvideAppLockStorageFactory(Provider<Context> contextProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<UpdateAccountCredentialsUseCase> updateAccountCredentialsUseCaseProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<UserSession> userSessionProvider) {
    this.contextProvider = contextProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.updateAccountCredentialsUseCaseProvider = updateAccountCredentialsUseCaseProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public AppLockStorage get() {
    // Java evaluates the arguments left to right, so the Context provider runs first and the
    // UserSession provider last. A provider that throws stops the later ones from running and no
    // storage is built.
    return provideAppLockStorage(contextProvider.get(), featureFlagsProvider.get(), updateAccountCredentialsUseCaseProvider.get(), coroutineScopeProvider.get(), userSessionProvider.get());
  }

  public static UIModule_ProvideAppLockStorageFactory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<UpdateAccountCredentialsUseCase> updateAccountCredentialsUseCaseProvider,
      javax.inject.Provider<CoroutineScope> coroutineScopeProvider,
      javax.inject.Provider<UserSession> userSessionProvider) {
    // Each of the five javax.inject providers is wrapped with Providers.asDaggerProvider, in the
    // same order the constructor expects.
    return new UIModule_ProvideAppLockStorageFactory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(updateAccountCredentialsUseCaseProvider), Providers.asDaggerProvider(coroutineScopeProvider), Providers.asDaggerProvider(userSessionProvider));
  }

  public static UIModule_ProvideAppLockStorageFactory create(
      Provider<Context> contextProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<UpdateAccountCredentialsUseCase> updateAccountCredentialsUseCaseProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<UserSession> userSessionProvider) {
    // The providers are stored as given, without wrapping.
    return new UIModule_ProvideAppLockStorageFactory(contextProvider, featureFlagsProvider, updateAccountCredentialsUseCaseProvider, coroutineScopeProvider, userSessionProvider);
  }

  public static AppLockStorage provideAppLockStorage(Context context,
      FeatureFlags featureFlags, UpdateAccountCredentialsUseCase updateAccountCredentialsUseCase,
      CoroutineScope coroutineScope, UserSession userSession) {
    // Static, so code that already holds all five values can build the storage without a factory
    // instance. A null from UIModule.provideAppLockStorage becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(UIModule.provideAppLockStorage(context, featureFlags, updateAccountCredentialsUseCase, coroutineScope, userSession));
  }
}
