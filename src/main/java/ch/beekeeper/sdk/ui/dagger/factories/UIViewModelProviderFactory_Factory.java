/*
 * Builds a UIViewModelProviderFactory from a map that links each ViewModel class to a provider
 * able to make it. get reads the map from the stored provider on every call and passes it to
 * newInstance. Each get therefore yields a new UIViewModelProviderFactory. The two create
 * overloads differ only in accepting a javax or a Dagger provider; the javax one is wrapped first.
 */
package ch.beekeeper.sdk.ui.dagger.factories;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Map;

public final class UIViewModelProviderFactory_Factory implements Factory<UIViewModelProviderFactory> {
  /**
   * The map's values stay javax providers, so the built factory receives creators rather than
   * finished view models.
   */
  private final Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> creatorsProvider;

  public UIViewModelProviderFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public UIViewModelProviderFactory get() {
    return newInstance(creatorsProvider.get());
  }

  public static UIViewModelProviderFactory_Factory create(
      javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> creatorsProvider) {
    return new UIViewModelProviderFactory_Factory(Providers.asDaggerProvider(creatorsProvider));
  }

  public static UIViewModelProviderFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> creatorsProvider) {
    return new UIViewModelProviderFactory_Factory(creatorsProvider);
  }

  /**
   * Static and free of providers, so a caller can supply the creators map directly.
   */
  public static UIViewModelProviderFactory newInstance(
      Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> creators) {
    return new UIViewModelProviderFactory(creators);
  }
}
