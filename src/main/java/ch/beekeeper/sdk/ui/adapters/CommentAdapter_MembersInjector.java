/*
 * Injects five dependencies into an existing CommentAdapter. The providers are captured at
 * construction, and each injectMembers call resolves them in a fixed order: colors, feature flags,
 * error handler, streams analytics, language utils. Every field is written through its own public
 * static setter, and each setter can be called alone to replace one dependency without touching
 * the others.
 */
package ch.beekeeper.sdk.ui.adapters;

import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.LanguageUtils;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CommentAdapter_MembersInjector implements MembersInjector<CommentAdapter> {
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<StreamsAnalytics> streamsAnalyticsProvider;

  private final Provider<LanguageUtils> languageUtilsProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers.
   */
  public CommentAdapter_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider,
      Provider<LanguageUtils> languageUtilsProvider) {
    this.colorsProvider = colorsProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.streamsAnalyticsProvider = streamsAnalyticsProvider;
    this.languageUtilsProvider = languageUtilsProvider;
  }

  public static MembersInjector<CommentAdapter> create(Provider<BeekeeperColors> colorsProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider,
      Provider<LanguageUtils> languageUtilsProvider) {
    return new CommentAdapter_MembersInjector(colorsProvider, featureFlagsProvider, errorHandlerProvider, streamsAnalyticsProvider, languageUtilsProvider);
  }

  /**
   * Bridges javax.inject providers by wrapping each with Providers.asDaggerProvider. Swapping two
   * arguments of the same shape would not compile, because each provider type is distinct.
   */
  public static MembersInjector<CommentAdapter> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<ErrorHandler> errorHandlerProvider,
      javax.inject.Provider<StreamsAnalytics> streamsAnalyticsProvider,
      javax.inject.Provider<LanguageUtils> languageUtilsProvider) {
    return new CommentAdapter_MembersInjector(Providers.asDaggerProvider(colorsProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(errorHandlerProvider), Providers.asDaggerProvider(streamsAnalyticsProvider), Providers.asDaggerProvider(languageUtilsProvider));
  }

  @Override
  public void injectMembers(CommentAdapter instance) {
    injectColors(instance, colorsProvider.get());
    injectFeatureFlags(instance, featureFlagsProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectStreamsAnalytics(instance, streamsAnalyticsProvider.get());
    injectLanguageUtils(instance, languageUtilsProvider.get());
  }

  /**
   * Each setter below assigns a package-visible field directly. A null dependency is stored as
   * given, and a null adapter throws NullPointerException.
   */
  public static void injectColors(CommentAdapter instance, BeekeeperColors colors) {
    instance.colors = colors;
  }

  public static void injectFeatureFlags(CommentAdapter instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectErrorHandler(CommentAdapter instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  /**
   * Unlike the activity injectors, this class sets every field itself and relies on no shared
   * base-class helper.
   */
  public static void injectStreamsAnalytics(CommentAdapter instance,
      StreamsAnalytics streamsAnalytics) {
    instance.streamsAnalytics = streamsAnalytics;
  }

  public static void injectLanguageUtils(CommentAdapter instance, LanguageUtils languageUtils) {
    instance.languageUtils = languageUtils;
  }
}
