/*
 * Builds the ViewModelProvider.Factory that Android lifecycle code uses to create view models,
 * from a map keyed by ViewModel class. get() resolves the whole map from the stored provider and
 * hands it to UIModule.provideViewModelProviderFactory. The result is checked, and a null return
 * fails with a NullPointerException.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Map;

public final class UIModule_ProvideViewModelProviderFactoryFactory implements Factory<ViewModelProvider.Factory> {
  /**
   * The map values are providers rather than ViewModel instances, so the map hands over the means
   * to build each view model, not built objects.
   */
  private final Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> creatorsProvider;

  public UIModule_ProvideViewModelProviderFactoryFactory(
      Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideViewModelProviderFactory(creatorsProvider.get());
  }

  public static UIModule_ProvideViewModelProviderFactoryFactory create(
      javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> creatorsProvider) {
    return new UIModule_ProvideViewModelProviderFactoryFactory(Providers.asDaggerProvider(creatorsProvider));
  }

  public static UIModule_ProvideViewModelProviderFactoryFactory create(
      Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> creatorsProvider) {
    return new UIModule_ProvideViewModelProviderFactoryFactory(creatorsProvider);
  }

  public static ViewModelProvider.Factory provideViewModelProviderFactory(
      Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> creators) {
    return Preconditions.checkNotNullFromProvides(UIModule.provideViewModelProviderFactory(creators));
  }
}
