/*
 * Supplies LanguageUtils to Dagger's object graph: create wraps or takes a Context provider, and
 * get asks that provider for a Context at each call and passes it to newInstance, which calls the
 * constructor directly.
 */
package ch.beekeeper.sdk.core.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Unscoped: every get() builds a new LanguageUtils with the context its provider yields then.
 */
public final class LanguageUtils_Factory implements Factory<LanguageUtils> {
  private final Provider<Context> contextProvider;

  public LanguageUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LanguageUtils get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Adapts a javax.inject provider through Providers.asDaggerProvider, so both overloads end in
   * the same constructor and store the same provider type.
   */
  public static LanguageUtils_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new LanguageUtils_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static LanguageUtils_Factory create(Provider<Context> contextProvider) {
    return new LanguageUtils_Factory(contextProvider);
  }

  public static LanguageUtils newInstance(Context context) {
    return new LanguageUtils(context);
  }
}
