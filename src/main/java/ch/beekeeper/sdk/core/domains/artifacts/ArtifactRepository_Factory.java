/*
 * Supplies ArtifactRepository instances to Dagger: get() resolves the held ArtifactServiceProvider
 * provider and hands the result to newInstance, which calls the constructor.
 */
package ch.beekeeper.sdk.core.domains.artifacts;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ArtifactRepository_Factory implements Factory<ArtifactRepository>
{
  private final Provider<ArtifactServiceProvider> artifactServiceProvider;

  public ArtifactRepository_Factory(Provider<ArtifactServiceProvider> artifactServiceProvider) {
    this.artifactServiceProvider = artifactServiceProvider;
  }

  @Override
  public ArtifactRepository get() {
    // No caching here: each call resolves the provider again and builds a new repository.
    return newInstance(artifactServiceProvider.get());
  }

  public static ArtifactRepository_Factory create(
      javax.inject.Provider<ArtifactServiceProvider> artifactServiceProvider) {
    // Adapts a javax.inject provider to Dagger's Provider type, which the field requires.
    return new ArtifactRepository_Factory(Providers.asDaggerProvider(artifactServiceProvider));
  }

  public static ArtifactRepository_Factory create(
      Provider<ArtifactServiceProvider> artifactServiceProvider) {
    return new ArtifactRepository_Factory(artifactServiceProvider);
  }

  /**
   * Direct construction path for callers that already hold a resolved service provider.
   */
  public static ArtifactRepository newInstance(ArtifactServiceProvider artifactServiceProvider) {
    return new ArtifactRepository(artifactServiceProvider);
  }
}
