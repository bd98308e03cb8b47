/*
 * Creates LocalPlayerUseCase objects whose AudioPlayer comes from an injected provider. The
 * provider is stored once at construction and read only when get() runs, so no AudioPlayer is
 * fetched until a use case is actually requested.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.sdk.ui.utils.audio.AudioPlayer;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LocalPlayerUseCase_Factory implements Factory<LocalPlayerUseCase> {
  private final Provider<AudioPlayer> audioPlayerProvider;

  public LocalPlayerUseCase_Factory(Provider<AudioPlayer> audioPlayerProvider) {
    this.audioPlayerProvider = audioPlayerProvider;
  }

  @Override
  public LocalPlayerUseCase get() {
    // Each call fetches an AudioPlayer from the provider and wraps it in a newly constructed use
    // case, so two calls never return the same LocalPlayerUseCase object from this factory.
    return newInstance(audioPlayerProvider.get());
  }

  public static LocalPlayerUseCase_Factory create(Provider<AudioPlayer> audioPlayerProvider) {
    return new LocalPlayerUseCase_Factory(audioPlayerProvider);
  }

  public static LocalPlayerUseCase_Factory create(javax.inject.Provider<AudioPlayer> audioPlayerProvider) {
    return new LocalPlayerUseCase_Factory(Providers.asDaggerProvider(audioPlayerProvider));
  }

  public static LocalPlayerUseCase newInstance(AudioPlayer audioPlayer) {
    return new LocalPlayerUseCase(audioPlayer);
  }
}
