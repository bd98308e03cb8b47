/*
 * Creates a RealmPreferences from the Context its provider returns, building a new instance on
 * every get() call; the static create overloads accept either javax.inject or Dagger providers.
 */
package ch.beekeeper.sdk.core.database;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RealmPreferences_Factory implements Factory<RealmPreferences> {
  private final Provider<Context> contextProvider;

  public RealmPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RealmPreferences get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Wraps the javax.inject provider via Providers.asDaggerProvider so the stored field always has
   * the Dagger type.
   */
  public static RealmPreferences_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new RealmPreferences_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static RealmPreferences_Factory create(Provider<Context> contextProvider) {
    return new RealmPreferences_Factory(contextProvider);
  }

  public static RealmPreferences newInstance(Context context) {
    return new RealmPreferences(context);
  }
}
