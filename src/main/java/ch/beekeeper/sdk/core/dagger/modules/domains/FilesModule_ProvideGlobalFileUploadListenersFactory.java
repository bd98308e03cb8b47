/*
 * Builds the Set<UploadListener> that Dagger injects. get() obtains one PostMediaUploadListener
 * from its provider and passes it to FilesModule.INSTANCE.provideGlobalFileUploadListeners, whose
 * returned set must not be null.
 */
package ch.beekeeper.sdk.core.dagger.modules.domains;

import ch.beekeeper.sdk.core.domains.files.utils.UploadListener;
import ch.beekeeper.sdk.core.domains.streams.posts.PostMediaUploadListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Set;

public final class FilesModule_ProvideGlobalFileUploadListenersFactory implements Factory<Set<UploadListener>> {
  /**
   * This factory's only dependency; it is resolved lazily in get().
   */
  private final Provider<PostMediaUploadListener> postMediaUploadListenerProvider;

  public FilesModule_ProvideGlobalFileUploadListenersFactory(
      Provider<PostMediaUploadListener> postMediaUploadListenerProvider) {
    this.postMediaUploadListenerProvider = postMediaUploadListenerProvider;
  }

  @Override
  public Set<UploadListener> get() {
    // Each get() performs a fresh listener lookup and a fresh module call, so a new set may come
    // back each time.
    return provideGlobalFileUploadListeners(postMediaUploadListenerProvider.get());
  }

  public static FilesModule_ProvideGlobalFileUploadListenersFactory create(
      javax.inject.Provider<PostMediaUploadListener> postMediaUploadListenerProvider) {
    // Wraps the javax.inject provider so it matches the dagger.internal.Provider field.
    return new FilesModule_ProvideGlobalFileUploadListenersFactory(Providers.asDaggerProvider(postMediaUploadListenerProvider));
  }

  public static FilesModule_ProvideGlobalFileUploadListenersFactory create(
      Provider<PostMediaUploadListener> postMediaUploadListenerProvider) {
    return new FilesModule_ProvideGlobalFileUploadListenersFactory(postMediaUploadListenerProvider);
  }

  public static Set<UploadListener> provideGlobalFileUploadListeners(
      PostMediaUploadListener postMediaUploadListener) {
    // Unlike the static DAO module calls beside it, this one goes through the INSTANCE field. A
    // null set makes checkNotNullFromProvides throw.
    return Preconditions.checkNotNullFromProvides(FilesModule.INSTANCE.provideGlobalFileUploadListeners(postMediaUploadListener));
  }
}
