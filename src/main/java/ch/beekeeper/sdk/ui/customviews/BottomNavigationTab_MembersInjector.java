/*
 * Fills a BottomNavigationTab's colors and schedulerProvider fields after the tab is constructed.
 * Both create overloads and the constructor take the providers in colors-then-scheduler order and
 * only store them. Later, injectMembers pulls one value from each and passes it to the matching
 * static setter.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BottomNavigationTab_MembersInjector implements MembersInjector<BottomNavigationTab> {
  private final Provider<BeekeeperColors> colorsProvider;

  /**
   * The field is named schedulerProvider but holds a provider of SchedulerProvider, so get()
   * yields the SchedulerProvider object that ends up in the tab's field.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public BottomNavigationTab_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.colorsProvider = colorsProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<BottomNavigationTab> create(
      Provider<BeekeeperColors> colorsProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new BottomNavigationTab_MembersInjector(colorsProvider, schedulerProvider);
  }

  public static MembersInjector<BottomNavigationTab> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    return new BottomNavigationTab_MembersInjector(Providers.asDaggerProvider(colorsProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  @Override
  public void injectMembers(BottomNavigationTab instance) {
    injectColors(instance, colorsProvider.get());
    // This runs after colors is set; a failure in the colors provider leaves this field untouched.
    injectSchedulerProvider(instance, schedulerProvider.get());
  }

  public static void injectColors(BottomNavigationTab instance, BeekeeperColors colors) {
    instance.colors = colors;
  }

  public static void injectSchedulerProvider(BottomNavigationTab instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
