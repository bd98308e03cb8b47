/*
 * Builds a ChatViewModelProviderFactory for Dagger from a map that links each ViewModel class to a
 * provider of that ViewModel. The map provider is stored when the factory is constructed. Each
 * get() reads the map again and passes it to newInstance, which calls the constructor.
 */
package ch.beekeeper.features.chat.dagger;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Map;

public final class ChatViewModelProviderFactory_Factory implements Factory<ChatViewModelProviderFactory> {
  private final Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> creatorsProvider;

  public ChatViewModelProviderFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public ChatViewModelProviderFactory get() {
    return newInstance(creatorsProvider.get());
  }

  /**
   * This overload takes a javax.inject provider and wraps it with Providers.asDaggerProvider, so
   * the stored field is a Dagger Provider.
   */
  public static ChatViewModelProviderFactory_Factory create(
      javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> creatorsProvider) {
    return new ChatViewModelProviderFactory_Factory(Providers.asDaggerProvider(creatorsProvider));
  }

  public static ChatViewModelProviderFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> creatorsProvider) {
    return new ChatViewModelProviderFactory_Factory(creatorsProvider);
  }

  /**
   * Callers that already hold the map can use this directly, without a Provider.
   */
  public static ChatViewModelProviderFactory newInstance(
      Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> creators) {
    return new ChatViewModelProviderFactory(creators);
  }
}
