/*
 * Builds HelpAndSupportUrl objects that combine a MatchResult supplied by the caller with two
 * injected services, a support-email composer and feature flags. It does not implement Dagger's
 * Factory, because get() needs the caller's MatchResult, which no provider can supply. The
 * providers are resolved on each call to get().
 */
package ch.beekeeper.sdk.ui.urls;

import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.utils.support.SupportEmailComposer;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class HelpAndSupportUrl_Factory {
  private final Provider<SupportEmailComposer> supportEmailComposerProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public HelpAndSupportUrl_Factory(Provider<SupportEmailComposer> supportEmailComposerProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.supportEmailComposerProvider = supportEmailComposerProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  /**
   * The caller passes the MatchResult for each URL, while the composer and flags come from the
   * providers. The argument order here must match newInstance() and the HelpAndSupportUrl
   * constructor.
   */
  public HelpAndSupportUrl get(MatchResult matchResult) {
    return newInstance(matchResult, supportEmailComposerProvider.get(), featureFlagsProvider.get());
  }

  /**
   * Overload taking javax.inject providers, which are adapted to Dagger providers before being
   * stored.
   */
  public static HelpAndSupportUrl_Factory create(
      javax.inject.Provider<SupportEmailComposer> supportEmailComposerProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    return new HelpAndSupportUrl_Factory(Providers.asDaggerProvider(supportEmailComposerProvider), Providers.asDaggerProvider(featureFlagsProvider));
  }

  public static HelpAndSupportUrl_Factory create(
      Provider<SupportEmailComposer> supportEmailComposerProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new HelpAndSupportUrl_Factory(supportEmailComposerProvider, featureFlagsProvider);
  }

  /**
   * Builds the URL object from ready values; MatchResult comes first, matching the constructor.
   */
  public static HelpAndSupportUrl newInstance(MatchResult matchResult,
      SupportEmailComposer supportEmailComposer, FeatureFlags featureFlags) {
    return new HelpAndSupportUrl(matchResult, supportEmailComposer, featureFlags);
  }
}
