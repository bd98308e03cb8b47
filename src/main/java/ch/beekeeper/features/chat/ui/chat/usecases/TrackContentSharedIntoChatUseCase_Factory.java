/*
 * Supplies TrackContentSharedIntoChatUseCase to dependency injection from a single FileUtils
 * provider. The two create overloads accept javax.inject or Dagger providers, and both store a
 * Dagger provider.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.sdk.core.utils.file.FileUtils;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Builds a TrackContentSharedIntoChatUseCase from its 1 dependency; each get() call returns a new instance.
 */
public final class TrackContentSharedIntoChatUseCase_Factory implements Factory<TrackContentSharedIntoChatUseCase> {
  /**
   * Asked only in get(), so no FileUtils is built together with the factory.
   */
  private final Provider<FileUtils> fileUtilsProvider;

  public TrackContentSharedIntoChatUseCase_Factory(Provider<FileUtils> fileUtilsProvider) {
    this.fileUtilsProvider = fileUtilsProvider;
  }

  @Override
  public TrackContentSharedIntoChatUseCase get() {
    // Asks the provider again each time; whether FileUtils is shared depends on that provider.
    return newInstance(fileUtilsProvider.get());
  }

  /**
   * Wraps the javax.inject provider with Providers.asDaggerProvider for the constructor.
   */
  public static TrackContentSharedIntoChatUseCase_Factory create(javax.inject.Provider<FileUtils> fileUtilsProvider) {
    return new TrackContentSharedIntoChatUseCase_Factory(Providers.asDaggerProvider(fileUtilsProvider));
  }

  public static TrackContentSharedIntoChatUseCase_Factory create(Provider<FileUtils> fileUtilsProvider) {
    return new TrackContentSharedIntoChatUseCase_Factory(fileUtilsProvider);
  }

  /**
   * Builds the use case from an existing FileUtils without any provider.
   */
  public static TrackContentSharedIntoChatUseCase newInstance(FileUtils fileUtils) {
    return new TrackContentSharedIntoChatUseCase(fileUtils);
  }
}
