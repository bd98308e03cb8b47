/*
 * Writes a colors value into a ThemedFloatingActionButton. The value comes from a provider
 * supplied through either create overload, and that provider is queried on each injectMembers
 * call.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import static dagger.internal.Providers.asDaggerProvider;

public final class ThemedFloatingActionButton_MembersInjector implements MembersInjector<ThemedFloatingActionButton> {
  private final Provider<BeekeeperColors> colorsProvider;

  public ThemedFloatingActionButton_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<ThemedFloatingActionButton> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new ThemedFloatingActionButton_MembersInjector(colorsProvider);
  }

  /**
   * The javax.inject overload converts its argument with asDaggerProvider before calling the same
   * constructor as the other overload.
   */
  public static MembersInjector<ThemedFloatingActionButton> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider) {
    return new ThemedFloatingActionButton_MembersInjector(asDaggerProvider(colorsProvider));
  }

  @Override
  public void injectMembers(ThemedFloatingActionButton instance) {
    injectColors(instance, colorsProvider.get());
  }

  /**
   * Static, so callers can set just this field without building an injector; it overwrites any
   * earlier value.
   */
  public static void injectColors(ThemedFloatingActionButton instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
