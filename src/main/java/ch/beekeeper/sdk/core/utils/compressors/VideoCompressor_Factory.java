/*
 * Supplies VideoCompressor to Dagger: get reads a Context from the held provider on each call and
 * hands it to newInstance, the one place that calls the constructor; the two create overloads
 * differ only in which Provider type they accept.
 */
package ch.beekeeper.sdk.core.utils.compressors;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Unscoped: every get() builds a new VideoCompressor with the context its provider yields then.
 */
public final class VideoCompressor_Factory implements Factory<VideoCompressor> {
  private final Provider<Context> contextProvider;

  public VideoCompressor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VideoCompressor get() {
    return newInstance(contextProvider.get());
  }

  /**
   * A javax.inject provider is wrapped by Providers.asDaggerProvider before it is stored.
   */
  public static VideoCompressor_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new VideoCompressor_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static VideoCompressor_Factory create(Provider<Context> contextProvider) {
    return new VideoCompressor_Factory(contextProvider);
  }

  public static VideoCompressor newInstance(Context context) {
    return new VideoCompressor(context);
  }
}
