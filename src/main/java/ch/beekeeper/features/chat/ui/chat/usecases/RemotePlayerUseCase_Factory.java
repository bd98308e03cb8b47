/*
 * Assembles RemotePlayerUseCase for Dagger from a VoiceRecordingDownloadUseCase, a
 * LocalPlayerUseCase and a SchedulerProvider. The three providers are held from construction
 * onward. get() resolves them in that order, and newInstance forwards them unchanged to the use
 * case constructor. Both create overloads end in the same public constructor.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RemotePlayerUseCase_Factory implements Factory<RemotePlayerUseCase> {
  private final Provider<VoiceRecordingDownloadUseCase> voiceRecordingDownloadUseCaseProvider;

  private final Provider<LocalPlayerUseCase> localPlayerUseCaseProvider;

  /**
   * Yields a SchedulerProvider when queried, which the use case receives as its third argument.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public RemotePlayerUseCase_Factory(
      Provider<VoiceRecordingDownloadUseCase> voiceRecordingDownloadUseCaseProvider,
      Provider<LocalPlayerUseCase> localPlayerUseCaseProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.voiceRecordingDownloadUseCaseProvider = voiceRecordingDownloadUseCaseProvider;
    this.localPlayerUseCaseProvider = localPlayerUseCaseProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RemotePlayerUseCase get() {
    // Each call asks all three providers afresh and builds a separate RemotePlayerUseCase, so this
    // factory itself never hands two callers the same instance.
    return newInstance(voiceRecordingDownloadUseCaseProvider.get(), localPlayerUseCaseProvider.get(), schedulerProvider.get());
  }

  public static RemotePlayerUseCase_Factory create(
      javax.inject.Provider<VoiceRecordingDownloadUseCase> voiceRecordingDownloadUseCaseProvider,
      javax.inject.Provider<LocalPlayerUseCase> localPlayerUseCaseProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    // All three javax.inject providers are adapted before storage because the fields are typed as
    // dagger.internal.Provider.
    return new RemotePlayerUseCase_Factory(Providers.asDaggerProvider(voiceRecordingDownloadUseCaseProvider), Providers.asDaggerProvider(localPlayerUseCaseProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  public static RemotePlayerUseCase_Factory create(
      Provider<VoiceRecordingDownloadUseCase> voiceRecordingDownloadUseCaseProvider,
      Provider<LocalPlayerUseCase> localPlayerUseCaseProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new RemotePlayerUseCase_Factory(voiceRecordingDownloadUseCaseProvider, localPlayerUseCaseProvider, schedulerProvider);
  }

  public static RemotePlayerUseCase newInstance(
      VoiceRecordingDownloadUseCase voiceRecordingDownloadUseCase,
      LocalPlayerUseCase localPlayerUseCase, SchedulerProvider schedulerProvider) {
    return new RemotePlayerUseCase(voiceRecordingDownloadUseCase, localPlayerUseCase, schedulerProvider);
  }
}
