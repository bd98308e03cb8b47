/*
 * Turns the map from ViewModel classes to their providers into the ViewModelProvider.Factory that
 * ChatModule.provideViewModelProviderFactory builds. get() resolves the map and delegates to the
 * static provide method, which rejects a null result.
 */
package ch.beekeeper.features.chat.dagger.modules;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Map;

public final class ChatModule_ProvideViewModelProviderFactoryFactory implements Factory<ViewModelProvider.Factory> {
  /**
   * The map itself is not resolved here. get() fetches it on each call, so the returned factory is
   * built from whatever map the provider gives at that moment.
   */
  private final Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> creatorsProvider;

  public ChatModule_ProvideViewModelProviderFactoryFactory(
      Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideViewModelProviderFactory(creatorsProvider.get());
  }

  public static ChatModule_ProvideViewModelProviderFactoryFactory create(
      javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> creatorsProvider) {
    // Wraps the javax.inject.Provider so the stored field has the dagger.internal.Provider type.
    return new ChatModule_ProvideViewModelProviderFactoryFactory(Providers.asDaggerProvider(creatorsProvider));
  }

  public static ChatModule_ProvideViewModelProviderFactoryFactory create(
      Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> creatorsProvider) {
    return new ChatModule_ProvideViewModelProviderFactoryFactory(creatorsProvider);
  }

  public static ViewModelProvider.Factory provideViewModelProviderFactory(
      Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> creators) {
    return Preconditions.checkNotNullFromProvides(ChatModule.provideViewModelProviderFactory(creators));
  }
}
