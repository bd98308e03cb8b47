/*
 * Creates ObserveFilteredMoreItemsUseCase from a Context provider and a GetMoreAdapterItemsUseCase
 * provider. get() resolves both providers on every call and passes the results to newInstance, so
 * each call yields a new object. The create overloads differ only in whether javax.inject
 * providers must first be adapted through Providers.asDaggerProvider.
 */
package ch.beekeeper.sdk.ui.domains.more.adapters;

import android.content.Context;

import ch.beekeeper.sdk.ui.domains.more.usecases.GetMoreAdapterItemsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ObserveFilteredMoreItemsUseCase_Factory implements Factory<ObserveFilteredMoreItemsUseCase> {
  private final Provider<Context> contextProvider;

  /**
   * Resolved once per get() call; whether the returned GetMoreAdapterItemsUseCase is shared across
   * calls is decided by this provider, not here.
   */
  private final Provider<GetMoreAdapterItemsUseCase> getMoreAdapterItemsUseCaseProvider;

  public ObserveFilteredMoreItemsUseCase_Factory(Provider<Context> contextProvider,
      Provider<GetMoreAdapterItemsUseCase> getMoreAdapterItemsUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.getMoreAdapterItemsUseCaseProvider = getMoreAdapterItemsUseCaseProvider;
  }

  @Override
  public ObserveFilteredMoreItemsUseCase get() {
    return newInstance(contextProvider.get(), getMoreAdapterItemsUseCaseProvider.get());
  }

  public static ObserveFilteredMoreItemsUseCase_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<GetMoreAdapterItemsUseCase> getMoreAdapterItemsUseCaseProvider) {
    return new ObserveFilteredMoreItemsUseCase_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(getMoreAdapterItemsUseCaseProvider));
  }

  public static ObserveFilteredMoreItemsUseCase_Factory create(
      Provider<Context> contextProvider,
      Provider<GetMoreAdapterItemsUseCase> getMoreAdapterItemsUseCaseProvider) {
    return new ObserveFilteredMoreItemsUseCase_Factory(contextProvider, getMoreAdapterItemsUseCaseProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies, with no provider
   * lookups.
   */
  public static ObserveFilteredMoreItemsUseCase newInstance(Context context,
      GetMoreAdapterItemsUseCase getMoreAdapterItemsUseCase) {
    return new ObserveFilteredMoreItemsUseCase(context, getMoreAdapterItemsUseCase);
  }
}
