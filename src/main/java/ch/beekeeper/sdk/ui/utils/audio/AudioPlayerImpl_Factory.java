/*
 * Builds AudioPlayerImpl objects for Dagger: get() pulls a Context from the stored provider on
 * each call and passes it to newInstance, so each call yields a new player unless the caller keeps
 * one.
 */
package ch.beekeeper.sdk.ui.utils.audio;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AudioPlayerImpl_Factory implements Factory<AudioPlayerImpl> {
  private final Provider<Context> contextProvider;

  public AudioPlayerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioPlayerImpl get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Wraps a javax.inject provider with Providers.asDaggerProvider so both provider kinds reach the
   * same constructor.
   */
  public static AudioPlayerImpl_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new AudioPlayerImpl_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static AudioPlayerImpl_Factory create(Provider<Context> contextProvider) {
    return new AudioPlayerImpl_Factory(contextProvider);
  }

  public static AudioPlayerImpl newInstance(Context context) {
    return new AudioPlayerImpl(context);
  }
}
