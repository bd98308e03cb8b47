/*
 * Provides the EncryptionServiceType binding by passing the Context from its provider to
 * CoreModule.providedEncryptionService. Consumers see only the interface type. The static
 * providedEncryptionService matches the module method's name and can be called with a Context
 * directly.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import android.content.Context;

import ch.beekeeper.clients.shared.sdk.components.encryption.EncryptionServiceType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CoreModule_ProvidedEncryptionServiceFactory implements Factory<EncryptionServiceType> {
  private final Provider<Context> contextProvider;

  public CoreModule_ProvidedEncryptionServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EncryptionServiceType get() {
    // The Context is read on every call and the module method runs again each time; this class
    // caches nothing.
    return providedEncryptionService(contextProvider.get());
  }

  public static CoreModule_ProvidedEncryptionServiceFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new CoreModule_ProvidedEncryptionServiceFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static CoreModule_ProvidedEncryptionServiceFactory create(
      Provider<Context> contextProvider) {
    return new CoreModule_ProvidedEncryptionServiceFactory(contextProvider);
  }

  public static EncryptionServiceType providedEncryptionService(Context context) {
    // A null service from the module triggers a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CoreModule.providedEncryptionService(context));
  }
}
