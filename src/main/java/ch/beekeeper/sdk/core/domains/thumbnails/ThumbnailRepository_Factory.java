/*
 * Supplies ThumbnailRepository instances built around a CacheFileManager. get() asks the stored
 * provider for a CacheFileManager on every call and hands it to newInstance, so each call makes a
 * new repository. Any scoping of the CacheFileManager is left to the provider passed in. create
 * accepts either Dagger's own Provider or a javax.inject one, and converts the latter with
 * Providers.asDaggerProvider.
 */
package ch.beekeeper.sdk.core.domains.thumbnails;

import ch.beekeeper.sdk.core.utils.CacheFileManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ThumbnailRepository_Factory implements Factory<ThumbnailRepository> {
  private final Provider<CacheFileManager> cacheFileManagerProvider;

  public ThumbnailRepository_Factory(Provider<CacheFileManager> cacheFileManagerProvider) {
    this.cacheFileManagerProvider = cacheFileManagerProvider;
  }

  @Override
  public ThumbnailRepository get() {
    return newInstance(cacheFileManagerProvider.get());
  }

  public static ThumbnailRepository_Factory create(
      javax.inject.Provider<CacheFileManager> cacheFileManagerProvider) {
    return new ThumbnailRepository_Factory(Providers.asDaggerProvider(cacheFileManagerProvider));
  }

  public static ThumbnailRepository_Factory create(
      Provider<CacheFileManager> cacheFileManagerProvider) {
    return new ThumbnailRepository_Factory(cacheFileManagerProvider);
  }

  public static ThumbnailRepository newInstance(CacheFileManager cacheFileManager) {
    return new ThumbnailRepository(cacheFileManager);
  }
}
