/*
 * Supplies BeekeeperConfig objects built from an Android Context, which is taken from the injected
 * provider on each get() call.
 */
package ch.beekeeper.sdk.core.config;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BeekeeperConfig_Factory implements Factory<BeekeeperConfig> {
  private final Provider<Context> contextProvider;

  public BeekeeperConfig_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BeekeeperConfig get() {
    return newInstance(contextProvider.get());
  }

  public static BeekeeperConfig_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new BeekeeperConfig_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static BeekeeperConfig_Factory create(Provider<Context> contextProvider) {
    return new BeekeeperConfig_Factory(contextProvider);
  }

  /**
   * Bypasses providers entirely; callers that already hold a Context can build the config without
   * creating a factory.
   */
  public static BeekeeperConfig newInstance(Context context) {
    return new BeekeeperConfig(context);
  }
}
