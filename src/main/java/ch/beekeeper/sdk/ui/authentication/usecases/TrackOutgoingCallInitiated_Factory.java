/*
 * Creates TrackOutgoingCallInitiated objects for Dagger from an AudioVideoCallAnalytics provider
 * and a CoroutineDispatcher provider. The providers are stored by create and resolved by get(),
 * which delegates construction to newInstance.
 */
package ch.beekeeper.sdk.ui.authentication.usecases;

import ch.beekeeper.sdk.core.analytics.domains.AudioVideoCallAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TrackOutgoingCallInitiated_Factory implements Factory<TrackOutgoingCallInitiated> {
  private final Provider<AudioVideoCallAnalytics> audioVideoCallAnalyticsProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public TrackOutgoingCallInitiated_Factory(
      Provider<AudioVideoCallAnalytics> audioVideoCallAnalyticsProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.audioVideoCallAnalyticsProvider = audioVideoCallAnalyticsProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TrackOutgoingCallInitiated get() {
    // Asks the analytics provider first and the dispatcher provider second. If the first throws,
    // the dispatcher is never requested. Each call returns a new instance.
    return newInstance(audioVideoCallAnalyticsProvider.get(), dispatcherProvider.get());
  }

  public static TrackOutgoingCallInitiated_Factory create(
      javax.inject.Provider<AudioVideoCallAnalytics> audioVideoCallAnalyticsProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    // Wraps both javax.inject providers with Providers.asDaggerProvider so they match the field
    // type.
    return new TrackOutgoingCallInitiated_Factory(Providers.asDaggerProvider(audioVideoCallAnalyticsProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static TrackOutgoingCallInitiated_Factory create(
      Provider<AudioVideoCallAnalytics> audioVideoCallAnalyticsProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new TrackOutgoingCallInitiated_Factory(audioVideoCallAnalyticsProvider, dispatcherProvider);
  }

  /**
   * Lets callers that already have both dependencies construct the object without providers.
   */
  public static TrackOutgoingCallInitiated newInstance(
      AudioVideoCallAnalytics audioVideoCallAnalytics, CoroutineDispatcher dispatcher) {
    return new TrackOutgoingCallInitiated(audioVideoCallAnalytics, dispatcher);
  }
}
