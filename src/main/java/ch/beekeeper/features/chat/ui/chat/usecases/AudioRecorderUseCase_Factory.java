/*
 * Builds AudioRecorderUseCase from seven dependencies: recorder factory, cache file manager, file
 * utilities, vibration utilities, scheduler provider, user preferences and clock. The constructor
 * only stores the providers, and nothing is resolved until get(). get() asks each provider for a
 * value in field order and hands the values to newInstance, producing a new use case per call. The
 * two create overloads differ only in the provider type they accept; the javax.inject one is
 * adapted first.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.CacheFileManager;
import ch.beekeeper.sdk.core.utils.Clock;
import ch.beekeeper.sdk.core.utils.file.FileUtils;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.utils.VibrationUtils;
import ch.beekeeper.sdk.ui.utils.audio.AudioRecorderFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AudioRecorderUseCase_Factory implements Factory<AudioRecorderUseCase> {
  private final Provider<AudioRecorderFactory> audioRecorderFactoryProvider;

  private final Provider<CacheFileManager> cacheFileManagerProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<VibrationUtils> vibrationUtilsProvider;

  /**
   * This field is a provider of the SchedulerProvider, so get() unwraps it once more, and the use
   * case receives the SchedulerProvider itself.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<Clock> clockProvider;

  public AudioRecorderUseCase_Factory(Provider<AudioRecorderFactory> audioRecorderFactoryProvider,
      Provider<CacheFileManager> cacheFileManagerProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<VibrationUtils> vibrationUtilsProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<UserPreferences> preferencesProvider,
      Provider<Clock> clockProvider) {
    this.audioRecorderFactoryProvider = audioRecorderFactoryProvider;
    this.cacheFileManagerProvider = cacheFileManagerProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.vibrationUtilsProvider = vibrationUtilsProvider;
    this.schedulerProvider = schedulerProvider;
    this.preferencesProvider = preferencesProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public AudioRecorderUseCase get() {
    // Java evaluates arguments left to right, so the providers are queried in the order written
    // here. The argument order must match the AudioRecorderUseCase constructor, where preferences
    // and clock come last.
    return newInstance(audioRecorderFactoryProvider.get(), cacheFileManagerProvider.get(), fileUtilsProvider.get(), vibrationUtilsProvider.get(), schedulerProvider.get(), preferencesProvider.get(), clockProvider.get());
  }

  public static AudioRecorderUseCase_Factory create(
      javax.inject.Provider<AudioRecorderFactory> audioRecorderFactoryProvider,
      javax.inject.Provider<CacheFileManager> cacheFileManagerProvider,
      javax.inject.Provider<FileUtils> fileUtilsProvider,
      javax.inject.Provider<VibrationUtils> vibrationUtilsProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<Clock> clockProvider) {
    // Wrapping each javax.inject provider lets callers holding that interface use the same fields
    // and the same get() path as the dagger overload.
    return new AudioRecorderUseCase_Factory(Providers.asDaggerProvider(audioRecorderFactoryProvider), Providers.asDaggerProvider(cacheFileManagerProvider), Providers.asDaggerProvider(fileUtilsProvider), Providers.asDaggerProvider(vibrationUtilsProvider), Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(clockProvider));
  }

  public static AudioRecorderUseCase_Factory create(
      Provider<AudioRecorderFactory> audioRecorderFactoryProvider,
      Provider<CacheFileManager> cacheFileManagerProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<VibrationUtils> vibrationUtilsProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<UserPreferences> preferencesProvider, Provider<Clock> clockProvider) {
    return new AudioRecorderUseCase_Factory(audioRecorderFactoryProvider, cacheFileManagerProvider, fileUtilsProvider, vibrationUtilsProvider, schedulerProvider, preferencesProvider, clockProvider);
  }

  /**
   * Static and free of providers, so other code can build the use case from values it already
   * holds. All seven parameter types differ, so passing arguments in the wrong order fails to
   * compile.
   */
  public static AudioRecorderUseCase newInstance(AudioRecorderFactory audioRecorderFactory,
      CacheFileManager cacheFileManager, FileUtils fileUtils, VibrationUtils vibrationUtils,
      SchedulerProvider schedulerProvider, UserPreferences preferences, Clock clock) {
    return new AudioRecorderUseCase(audioRecorderFactory, cacheFileManager, fileUtils, vibrationUtils, schedulerProvider, preferences, clock);
  }
}
