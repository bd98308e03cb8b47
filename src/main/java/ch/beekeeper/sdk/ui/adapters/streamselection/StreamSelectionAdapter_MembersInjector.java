/*
 * Sets the colors field of a StreamSelectionAdapter from a provider, as a Dagger MembersInjector.
 * A create overload builds the injector, and each injectMembers call takes one value from the
 * provider and passes it to the static injectColors.
 */
package ch.beekeeper.sdk.ui.adapters.streamselection;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StreamSelectionAdapter_MembersInjector implements MembersInjector<StreamSelectionAdapter> {
  private final Provider<BeekeeperColors> colorsProvider;

  public StreamSelectionAdapter_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<StreamSelectionAdapter> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new StreamSelectionAdapter_MembersInjector(colorsProvider);
  }

  public static MembersInjector<StreamSelectionAdapter> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider) {
    // Wraps a javax.inject provider with Providers.asDaggerProvider, so both overloads store the
    // same provider type.
    return new StreamSelectionAdapter_MembersInjector(Providers.asDaggerProvider(colorsProvider));
  }

  @Override
  public void injectMembers(StreamSelectionAdapter instance) {
    // Calls get on every injection, so whether adapters share one colors object depends on the
    // provider.
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(StreamSelectionAdapter instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
