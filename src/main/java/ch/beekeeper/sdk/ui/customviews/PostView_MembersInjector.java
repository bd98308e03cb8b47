/*
 * Fills the dependency fields of an already-built PostView from nine providers, one per field. The
 * providers are stored when the injector is built through either create overload, and they are
 * read only when injectMembers runs. Each call to injectMembers asks every provider for a value
 * again and writes the result straight into the matching field of the given view. The static
 * inject methods are the per-field setters that injectMembers uses, and any of them can also be
 * called alone to set a single field.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics;
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.LanguageUtils;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.ObserveTemporaryPostReactionUseCase;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;
import static dagger.internal.Providers.asDaggerProvider;

public final class PostView_MembersInjector implements MembersInjector<PostView> {
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<StreamsAnalytics> streamsAnalyticsProvider;

  /**
   * A second provider of the same BeekeeperColors type as colorsProvider, but it feeds a different
   * field, beekeeperColors, so the two fields can be wired to different objects.
   */
  private final Provider<BeekeeperColors> beekeeperColorsProvider;

  private final Provider<LanguageUtils> languageUtilsProvider;

  private final Provider<ClientConfigObserver> clientConfigObserverProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ObserveTemporaryPostReactionUseCase> observeTemporaryPostReactionUseCaseProvider;

  /**
   * Two parameters share the type Provider<BeekeeperColors>, so swapping colorsProvider and
   * beekeeperColorsProvider in a call still compiles and silently puts each value into the other
   * field; arguments must follow this exact order.
   */
  public PostView_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider,
      Provider<BeekeeperColors> beekeeperColorsProvider,
      Provider<LanguageUtils> languageUtilsProvider,
      Provider<ClientConfigObserver> clientConfigObserverProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ObserveTemporaryPostReactionUseCase> observeTemporaryPostReactionUseCaseProvider) {
    // Only keeps references, so no dependency object is requested while the injector is being
    // built.
    this.colorsProvider = colorsProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.streamsAnalyticsProvider = streamsAnalyticsProvider;
    this.beekeeperColorsProvider = beekeeperColorsProvider;
    this.languageUtilsProvider = languageUtilsProvider;
    this.clientConfigObserverProvider = clientConfigObserverProvider;
    this.schedulerProvider = schedulerProvider;
    this.observeTemporaryPostReactionUseCaseProvider = observeTemporaryPostReactionUseCaseProvider;
  }

  public static MembersInjector<PostView> create(Provider<BeekeeperColors> colorsProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider,
      Provider<BeekeeperColors> beekeeperColorsProvider,
      Provider<LanguageUtils> languageUtilsProvider,
      Provider<ClientConfigObserver> clientConfigObserverProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ObserveTemporaryPostReactionUseCase> observeTemporaryPostReactionUseCaseProvider) {
    return new PostView_MembersInjector(colorsProvider, featureFlagsProvider, errorHandlerProvider, streamsAnalyticsProvider, beekeeperColorsProvider, languageUtilsProvider, clientConfigObserverProvider, schedulerProvider, observeTemporaryPostReactionUseCaseProvider);
  }

  /**
   * Accepts javax.inject providers and wraps each one with asDaggerProvider, so the stored fields
   * keep a single provider type; the argument order is the same as in the other overload.
   */
  public static MembersInjector<PostView> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<ErrorHandler> errorHandlerProvider,
      javax.inject.Provider<StreamsAnalytics> streamsAnalyticsProvider,
      javax.inject.Provider<BeekeeperColors> beekeeperColorsProvider,
      javax.inject.Provider<LanguageUtils> languageUtilsProvider,
      javax.inject.Provider<ClientConfigObserver> clientConfigObserverProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<ObserveTemporaryPostReactionUseCase> observeTemporaryPostReactionUseCaseProvider) {
    return new PostView_MembersInjector(asDaggerProvider(colorsProvider), asDaggerProvider(featureFlagsProvider), asDaggerProvider(errorHandlerProvider), asDaggerProvider(streamsAnalyticsProvider), asDaggerProvider(beekeeperColorsProvider), asDaggerProvider(languageUtilsProvider), asDaggerProvider(clientConfigObserverProvider), asDaggerProvider(schedulerProvider), asDaggerProvider(observeTemporaryPostReactionUseCaseProvider));
  }

  @Override
  public void injectMembers(PostView instance) {
    // Providers are queried one at a time in this order. If a get call throws, the fields already
    // written above stay set and the fields below keep whatever value they had before, so a view
    // can end up partly injected.
    injectColors(instance, colorsProvider.get());
    injectFeatureFlags(instance, featureFlagsProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectStreamsAnalytics(instance, streamsAnalyticsProvider.get());
    // Writes the value from the second BeekeeperColors provider into beekeeperColors; it does not
    // depend on the colors field set at the top.
    injectBeekeeperColors(instance, beekeeperColorsProvider.get());
    injectLanguageUtils(instance, languageUtilsProvider.get());
    injectClientConfigObserver(instance, clientConfigObserverProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectObserveTemporaryPostReactionUseCase(instance, observeTemporaryPostReactionUseCaseProvider.get());
  }

  /**
   * Assigns the field directly instead of through a setter, so PostView.colors must stay visible
   * to this package and must not be private; a null argument is stored as it is, since no check is
   * made.
   */
  public static void injectColors(PostView instance, BeekeeperColors colors) {
    instance.colors = colors;
  }

  public static void injectFeatureFlags(PostView instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectErrorHandler(PostView instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectStreamsAnalytics(PostView instance, StreamsAnalytics streamsAnalytics) {
    instance.streamsAnalytics = streamsAnalytics;
  }

  public static void injectBeekeeperColors(PostView instance, BeekeeperColors beekeeperColors) {
    instance.beekeeperColors = beekeeperColors;
  }

  public static void injectLanguageUtils(PostView instance, LanguageUtils languageUtils) {
    instance.languageUtils = languageUtils;
  }

  public static void injectClientConfigObserver(PostView instance,
      ClientConfigObserver clientConfigObserver) {
    instance.clientConfigObserver = clientConfigObserver;
  }

  public static void injectSchedulerProvider(PostView instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  /**
   * Like every setter here, this overwrites any earlier value, so calling injectMembers twice
   * replaces each field with the providers' newer results.
   */
  public static void injectObserveTemporaryPostReactionUseCase(PostView instance,
      ObserveTemporaryPostReactionUseCase observeTemporaryPostReactionUseCase) {
    instance.observeTemporaryPostReactionUseCase = observeTemporaryPostReactionUseCase;
  }
}
