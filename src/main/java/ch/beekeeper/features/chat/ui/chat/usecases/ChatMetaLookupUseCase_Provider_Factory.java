/*
 * Supplies ChatMetaLookupUseCase.Provider by handing it the provider of ChatMetaLookupUseCase
 * itself rather than one resolved instance. The Provider object can then obtain use cases later
 * from that provider.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatMetaLookupUseCase_Provider_Factory implements Factory<ChatMetaLookupUseCase.Provider> {
  private final Provider<ChatMetaLookupUseCase> providerProvider;

  public ChatMetaLookupUseCase_Provider_Factory(
      Provider<ChatMetaLookupUseCase> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public ChatMetaLookupUseCase.Provider get() {
    // providerProvider is passed without calling get(), so no ChatMetaLookupUseCase is built here.
    return newInstance(providerProvider);
  }

  public static ChatMetaLookupUseCase_Provider_Factory create(
      javax.inject.Provider<ChatMetaLookupUseCase> chatMetaLookupUseCaseProvider) {
    return new ChatMetaLookupUseCase_Provider_Factory(Providers.asDaggerProvider(chatMetaLookupUseCaseProvider));
  }

  public static ChatMetaLookupUseCase_Provider_Factory create(
      Provider<ChatMetaLookupUseCase> chatMetaLookupUseCaseProvider) {
    return new ChatMetaLookupUseCase_Provider_Factory(chatMetaLookupUseCaseProvider);
  }

  public static ChatMetaLookupUseCase.Provider newInstance(
      javax.inject.Provider<ChatMetaLookupUseCase> chatMetaLookupUseCaseProvider) {
    // get() passes a dagger provider to this javax.inject parameter, which compiles only because
    // the dagger type is assignable to it.
    return new ChatMetaLookupUseCase.Provider(chatMetaLookupUseCaseProvider);
  }
}
