/*
 * Supplies a NavigationLifecycleTrackerType that needs no inputs. create() always returns the one
 * factory held by InstanceHolder, but each get() still calls
 * UIModule.provideNavigationLifecycleTracker anew.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import ch.beekeeper.sdk.ui.utils.navigation.NavigationLifecycleTrackerType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UIModule_ProvideNavigationLifecycleTrackerFactory implements Factory<NavigationLifecycleTrackerType> {
  @Override
  public NavigationLifecycleTrackerType get() {
    return provideNavigationLifecycleTracker();
  }

  public static UIModule_ProvideNavigationLifecycleTrackerFactory create() {
    // With no state to hold, a single factory instance can serve every caller.
    return InstanceHolder.INSTANCE;
  }

  public static NavigationLifecycleTrackerType provideNavigationLifecycleTracker() {
    return Preconditions.checkNotNullFromProvides(UIModule.provideNavigationLifecycleTracker());
  }

  /**
   * The holder class is initialised on the first create() call, and the JVM's class initialisation
   * makes INSTANCE appear exactly once, even with concurrent callers.
   */
  private static final class InstanceHolder {
    static final UIModule_ProvideNavigationLifecycleTrackerFactory INSTANCE = new UIModule_ProvideNavigationLifecycleTrackerFactory();
  }
}
