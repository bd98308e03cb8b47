/*
 * Supplies VersionNameUseCase objects whose only input is BeekeeperConfig, obtained from a stored
 * provider when get() runs. The create overloads take a javax.inject or a Dagger provider,
 * wrapping the former, and newInstance calls the constructor directly.
 */
package ch.beekeeper.sdk.ui.domains.information.usecases;

import ch.beekeeper.sdk.core.config.BeekeeperConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VersionNameUseCase_Factory implements Factory<VersionNameUseCase> {
  private final Provider<BeekeeperConfig> beekeeperConfigProvider;

  public VersionNameUseCase_Factory(Provider<BeekeeperConfig> beekeeperConfigProvider) {
    this.beekeeperConfigProvider = beekeeperConfigProvider;
  }

  @Override
  public VersionNameUseCase get() {
    // The config is looked up on every call rather than captured at construction, and a new
    // VersionNameUseCase is returned each time.
    return newInstance(beekeeperConfigProvider.get());
  }

  public static VersionNameUseCase_Factory create(
      javax.inject.Provider<BeekeeperConfig> beekeeperConfigProvider) {
    return new VersionNameUseCase_Factory(Providers.asDaggerProvider(beekeeperConfigProvider));
  }

  public static VersionNameUseCase_Factory create(
      Provider<BeekeeperConfig> beekeeperConfigProvider) {
    return new VersionNameUseCase_Factory(beekeeperConfigProvider);
  }

  public static VersionNameUseCase newInstance(BeekeeperConfig beekeeperConfig) {
    return new VersionNameUseCase(beekeeperConfig);
  }
}
