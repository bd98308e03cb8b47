/*
 * Supplies TrackMessageContextMenuUseCase to dependency injection from a single TrackingHelper
 * provider. The create overloads accept a javax.inject provider, which is wrapped, or a Dagger
 * provider.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Builds a TrackMessageContextMenuUseCase from its 1 dependency; each get() call returns a new instance.
 */
public final class TrackMessageContextMenuUseCase_Factory implements Factory<TrackMessageContextMenuUseCase> {
  /**
   * Asked only in get(), so building the factory creates no TrackingHelper.
   */
  private final Provider<TrackingHelper> trackingHelperProvider;

  public TrackMessageContextMenuUseCase_Factory(Provider<TrackingHelper> trackingHelperProvider) {
    this.trackingHelperProvider = trackingHelperProvider;
  }

  @Override
  public TrackMessageContextMenuUseCase get() {
    // Asks the provider again on every call; sharing depends on the provider passed in.
    return newInstance(trackingHelperProvider.get());
  }

  /**
   * Wraps the javax.inject provider with Providers.asDaggerProvider for the constructor.
   */
  public static TrackMessageContextMenuUseCase_Factory create(javax.inject.Provider<TrackingHelper> trackingHelperProvider) {
    return new TrackMessageContextMenuUseCase_Factory(Providers.asDaggerProvider(trackingHelperProvider));
  }

  public static TrackMessageContextMenuUseCase_Factory create(Provider<TrackingHelper> trackingHelperProvider) {
    return new TrackMessageContextMenuUseCase_Factory(trackingHelperProvider);
  }

  /**
   * Builds the use case from an existing TrackingHelper without a provider.
   */
  public static TrackMessageContextMenuUseCase newInstance(TrackingHelper trackingHelper) {
    return new TrackMessageContextMenuUseCase(trackingHelper);
  }
}
