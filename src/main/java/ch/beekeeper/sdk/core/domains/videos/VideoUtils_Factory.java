/*
 * Builds VideoUtils objects from an Android Context. The Context is taken from the provider only
 * when get() runs, not when the factory is built. Each get() returns a new VideoUtils via
 * newInstance.
 */
package ch.beekeeper.sdk.core.domains.videos;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VideoUtils_Factory implements Factory<VideoUtils> {
  private final Provider<Context> contextProvider;

  public VideoUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VideoUtils get() {
    return newInstance(contextProvider.get());
  }

  public static VideoUtils_Factory create(javax.inject.Provider<Context> contextProvider) {
    // Overload for javax.inject providers; the provider is wrapped so both create paths store the
    // same Provider type.
    return new VideoUtils_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static VideoUtils_Factory create(Provider<Context> contextProvider) {
    return new VideoUtils_Factory(contextProvider);
  }

  public static VideoUtils newInstance(Context context) {
    return new VideoUtils(context);
  }
}
