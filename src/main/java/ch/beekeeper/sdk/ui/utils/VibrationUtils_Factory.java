/*
 * Dagger factory that builds a new VibrationUtils from a Context on every get(), reading the
 * Context provider at that moment rather than when the factory is created.
 */
package ch.beekeeper.sdk.ui.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VibrationUtils_Factory implements Factory<VibrationUtils> {
  private final Provider<Context> contextProvider;

  public VibrationUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VibrationUtils get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Adapts javax.inject providers with Providers.asDaggerProvider; the next overload stores a
   * dagger provider as it is.
   */
  public static VibrationUtils_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new VibrationUtils_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static VibrationUtils_Factory create(Provider<Context> contextProvider) {
    return new VibrationUtils_Factory(contextProvider);
  }

  public static VibrationUtils newInstance(Context context) {
    return new VibrationUtils(context);
  }
}
