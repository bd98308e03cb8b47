/*
 * Gives a FileView its FeatureFlags after construction by assigning the featureFlags field. A
 * provider from either create overload is kept and queried in injectMembers, which hands the value
 * to the static setter.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FileView_MembersInjector implements MembersInjector<FileView> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  public FileView_MembersInjector(Provider<FeatureFlags> featureFlagsProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
  }

  public static MembersInjector<FileView> create(Provider<FeatureFlags> featureFlagsProvider) {
    return new FileView_MembersInjector(featureFlagsProvider);
  }

  public static MembersInjector<FileView> create(
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    return new FileView_MembersInjector(Providers.asDaggerProvider(featureFlagsProvider));
  }

  @Override
  public void injectMembers(FileView instance) {
    // A provider that fails here throws out of injectMembers and leaves featureFlags at its
    // previous value.
    injectFeatureFlags(instance, featureFlagsProvider.get());
  }

  public static void injectFeatureFlags(FileView instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }
}
