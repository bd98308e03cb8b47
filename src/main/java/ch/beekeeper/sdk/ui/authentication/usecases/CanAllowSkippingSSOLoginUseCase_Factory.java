/*
 * Supplies CanAllowSkippingSSOLoginUseCase instances from a single BeekeeperConfig provider. get
 * reads that provider on each call and passes the value to newInstance, which constructs a new use
 * case, and the two create overloads differ only in whether the provider is first adapted from
 * javax.inject.
 */
package ch.beekeeper.sdk.ui.authentication.usecases;

import ch.beekeeper.sdk.core.config.BeekeeperConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CanAllowSkippingSSOLoginUseCase_Factory implements Factory<CanAllowSkippingSSOLoginUseCase> {
  private final Provider<BeekeeperConfig> beekeeperConfigProvider;

  public CanAllowSkippingSSOLoginUseCase_Factory(Provider<BeekeeperConfig> beekeeperConfigProvider) {
    this.beekeeperConfigProvider = beekeeperConfigProvider;
  }

  /**
   * Each call returns a new use case built from whatever config the provider returns at that
   * moment.
   */
  @Override
  public CanAllowSkippingSSOLoginUseCase get() {
    return newInstance(beekeeperConfigProvider.get());
  }

  public static CanAllowSkippingSSOLoginUseCase_Factory create(
      javax.inject.Provider<BeekeeperConfig> beekeeperConfigProvider) {
    return new CanAllowSkippingSSOLoginUseCase_Factory(Providers.asDaggerProvider(beekeeperConfigProvider));
  }

  public static CanAllowSkippingSSOLoginUseCase_Factory create(
      Provider<BeekeeperConfig> beekeeperConfigProvider) {
    return new CanAllowSkippingSSOLoginUseCase_Factory(beekeeperConfigProvider);
  }

  public static CanAllowSkippingSSOLoginUseCase newInstance(BeekeeperConfig beekeeperConfig) {
    return new CanAllowSkippingSSOLoginUseCase(beekeeperConfig);
  }
}
