/*
 * Exposes FileUtils to the Dagger graph by passing the Context from its single provider to
 * CoreModule.provideFileUtils. The static provideFileUtils can also be called directly with a
 * Context, which skips the provider.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import android.content.Context;

import ch.beekeeper.sdk.core.utils.file.FileUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CoreModule_ProvideFileUtilsFactory implements Factory<FileUtils> {
  private final Provider<Context> contextProvider;

  public CoreModule_ProvideFileUtilsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FileUtils get() {
    return provideFileUtils(contextProvider.get());
  }

  public static CoreModule_ProvideFileUtilsFactory create(javax.inject.Provider<Context> contextProvider) {
    return new CoreModule_ProvideFileUtilsFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static CoreModule_ProvideFileUtilsFactory create(Provider<Context> contextProvider) {
    return new CoreModule_ProvideFileUtilsFactory(contextProvider);
  }

  public static FileUtils provideFileUtils(Context context) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of letting null be injected.
    return Preconditions.checkNotNullFromProvides(CoreModule.provideFileUtils(context));
  }
}
