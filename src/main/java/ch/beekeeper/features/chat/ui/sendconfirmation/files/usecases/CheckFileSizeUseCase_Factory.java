/*
 * Builds CheckFileSizeUseCase objects from three injected dependencies: a scheduler source, file
 * utilities and user preferences. get() resolves each stored provider in that order and passes the
 * values to newInstance, which calls the constructor, so each call yields a new use case. The
 * create overloads accept either javax.inject or Dagger providers, and wrap the javax.inject ones.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.files.usecases;

import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.file.FileUtils;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CheckFileSizeUseCase_Factory implements Factory<CheckFileSizeUseCase> {
  /**
   * A Dagger provider of SchedulerProvider, unwrapped on each get(). The newInstance parameter of
   * the same name is the SchedulerProvider itself, not a provider.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<UserPreferences> preferencesProvider;

  public CheckFileSizeUseCase_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<FileUtils> fileUtilsProvider, Provider<UserPreferences> preferencesProvider) {
    this.schedulerProvider = schedulerProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public CheckFileSizeUseCase get() {
    return newInstance(schedulerProvider.get(), fileUtilsProvider.get(), preferencesProvider.get());
  }

  public static CheckFileSizeUseCase_Factory create(
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<FileUtils> fileUtilsProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider) {
    // Wraps each javax.inject provider so that all stored fields share the Dagger provider type.
    return new CheckFileSizeUseCase_Factory(Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(fileUtilsProvider), Providers.asDaggerProvider(preferencesProvider));
  }

  public static CheckFileSizeUseCase_Factory create(Provider<SchedulerProvider> schedulerProvider,
      Provider<FileUtils> fileUtilsProvider, Provider<UserPreferences> preferencesProvider) {
    return new CheckFileSizeUseCase_Factory(schedulerProvider, fileUtilsProvider, preferencesProvider);
  }

  public static CheckFileSizeUseCase newInstance(SchedulerProvider schedulerProvider,
      FileUtils fileUtils, UserPreferences preferences) {
    return new CheckFileSizeUseCase(schedulerProvider, fileUtils, preferences);
  }
}
