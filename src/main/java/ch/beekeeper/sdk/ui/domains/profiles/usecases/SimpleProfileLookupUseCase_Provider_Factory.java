/*
 * Supplies the nested SimpleProfileLookupUseCase.Provider to Dagger. Unlike the sibling factories,
 * get() does not resolve a use case. It hands the stored provider itself to the Provider
 * constructor, so that object can obtain SimpleProfileLookupUseCase instances later, whenever it
 * chooses.
 */
package ch.beekeeper.sdk.ui.domains.profiles.usecases;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SimpleProfileLookupUseCase_Provider_Factory implements Factory<SimpleProfileLookupUseCase.Provider> {
  private final Provider<SimpleProfileLookupUseCase> providerProvider;

  public SimpleProfileLookupUseCase_Provider_Factory(
      Provider<SimpleProfileLookupUseCase> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public SimpleProfileLookupUseCase.Provider get() {
    // The provider is passed as is, without calling get(). This compiles only because a
    // dagger.internal.Provider is assignable to the javax.inject.Provider parameter of
    // newInstance.
    return newInstance(providerProvider);
  }

  public static SimpleProfileLookupUseCase_Provider_Factory create(
      javax.inject.Provider<SimpleProfileLookupUseCase> providerProvider) {
    // Adapts the javax.inject provider through Providers.asDaggerProvider before storing it.
    return new SimpleProfileLookupUseCase_Provider_Factory(Providers.asDaggerProvider(providerProvider));
  }

  public static SimpleProfileLookupUseCase_Provider_Factory create(
      Provider<SimpleProfileLookupUseCase> providerProvider) {
    return new SimpleProfileLookupUseCase_Provider_Factory(providerProvider);
  }

  /**
   * Takes a javax.inject provider, so callers outside Dagger can supply any provider of lookup use
   * cases.
   */
  public static SimpleProfileLookupUseCase.Provider newInstance(
      javax.inject.Provider<SimpleProfileLookupUseCase> provider) {
    return new SimpleProfileLookupUseCase.Provider(provider);
  }
}
