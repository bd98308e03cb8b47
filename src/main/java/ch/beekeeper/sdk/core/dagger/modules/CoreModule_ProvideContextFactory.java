/*
 * Dagger factory that turns the bound Application into the graph's Context. get() reads the
 * Application from its provider and passes it to CoreModule.provideContext, and a null result
 * fails with NullPointerException.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Supplies the Context of the graph, which is the bound Application itself.
 */
public final class CoreModule_ProvideContextFactory implements Factory<Context> {
  private final Provider<Application> applicationProvider;

  public CoreModule_ProvideContextFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(applicationProvider.get());
  }

  /**
   * Wraps a javax.inject.Provider as Dagger's own Provider type, so both kinds of caller end in
   * the same constructor.
   */
  public static CoreModule_ProvideContextFactory create(
      javax.inject.Provider<Application> applicationProvider) {
    return new CoreModule_ProvideContextFactory(Providers.asDaggerProvider(applicationProvider));
  }

  public static CoreModule_ProvideContextFactory create(Provider<Application> applicationProvider) {
    return new CoreModule_ProvideContextFactory(applicationProvider);
  }

  /**
   * Static entry point that the component can call directly when it already holds the Application,
   * without creating a factory instance.
   */
  public static Context provideContext(Application application) {
    return Preconditions.checkNotNullFromProvides(CoreModule.provideContext(application));
  }
}
