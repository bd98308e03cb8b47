/*
 * Supplies AudioPlayer instances to Dagger: get() resolves the Context provider and calls
 * UIModule.provideAudioPlayer each time, keeping no instance.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import android.content.Context;

import ch.beekeeper.sdk.ui.utils.audio.AudioPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Unscoped: every get() asks UIModule for a new player.
 */
public final class UIModule_ProvideAudioPlayerFactory implements Factory<AudioPlayer> {
  private final Provider<Context> contextProvider;

  public UIModule_ProvideAudioPlayerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioPlayer get() {
    return provideAudioPlayer(contextProvider.get());
  }

  public static UIModule_ProvideAudioPlayerFactory create(
      javax.inject.Provider<Context> contextProvider) {
    // Accepts a javax.inject.Provider and adapts it, so callers holding either provider type can
    // build this factory.
    return new UIModule_ProvideAudioPlayerFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static UIModule_ProvideAudioPlayerFactory create(Provider<Context> contextProvider) {
    return new UIModule_ProvideAudioPlayerFactory(contextProvider);
  }

  public static AudioPlayer provideAudioPlayer(Context context) {
    // Throws a NullPointerException if the module method returns null, rather than passing null to
    // the requester.
    return Preconditions.checkNotNullFromProvides(UIModule.provideAudioPlayer(context));
  }
}
