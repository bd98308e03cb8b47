/*
 * Supplies ResourceUtils to Dagger. Each get() resolves the Context provider and passes the result
 * to UIModule.provideResourceUtils, keeping no instance between calls.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import android.content.Context;

import ch.beekeeper.sdk.ui.utils.resources.ResourceUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UIModule_ProvideResourceUtilsFactory implements Factory<ResourceUtils> {
  private final Provider<Context> contextProvider;

  public UIModule_ProvideResourceUtilsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceUtils get() {
    // The Context is fetched on each call rather than captured when the factory is constructed.
    return provideResourceUtils(contextProvider.get());
  }

  public static UIModule_ProvideResourceUtilsFactory create(
      javax.inject.Provider<Context> contextProvider) {
    // Wraps the javax.inject provider so that it matches the stored dagger.internal.Provider
    // field.
    return new UIModule_ProvideResourceUtilsFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static UIModule_ProvideResourceUtilsFactory create(Provider<Context> contextProvider) {
    return new UIModule_ProvideResourceUtilsFactory(contextProvider);
  }

  public static ResourceUtils provideResourceUtils(Context context) {
    // If UIModule.provideResourceUtils returns null, a NullPointerException is thrown instead.
    return Preconditions.checkNotNullFromProvides(UIModule.provideResourceUtils(context));
  }
}
