/*
 * Produces GetDatabaseEncryptionKeyUseCase objects through Dagger's Factory interface by passing
 * the Context from its provider to the use case constructor. A new use case is built on each
 * get().
 */
package ch.beekeeper.sdk.core.database.usecases;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetDatabaseEncryptionKeyUseCase_Factory implements Factory<GetDatabaseEncryptionKeyUseCase> {
  private final Provider<Context> contextProvider;

  public GetDatabaseEncryptionKeyUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GetDatabaseEncryptionKeyUseCase get() {
    // The Context is fetched when an instance is requested, not when the factory is built.
    return newInstance(contextProvider.get());
  }

  public static GetDatabaseEncryptionKeyUseCase_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    // Wraps the javax.inject provider with Providers.asDaggerProvider so the field keeps the
    // Dagger type.
    return new GetDatabaseEncryptionKeyUseCase_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static GetDatabaseEncryptionKeyUseCase_Factory create(Provider<Context> contextProvider) {
    return new GetDatabaseEncryptionKeyUseCase_Factory(contextProvider);
  }

  public static GetDatabaseEncryptionKeyUseCase newInstance(Context context) {
    return new GetDatabaseEncryptionKeyUseCase(context);
  }
}
