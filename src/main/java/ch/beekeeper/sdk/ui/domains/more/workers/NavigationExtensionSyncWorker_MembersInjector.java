/*
 * Injects two navigation-extension use cases into the fields of a NavigationExtensionSyncWorker
 * that has already been constructed elsewhere. The injector holds one provider per use case.
 * injectMembers asks each provider once and assigns the result through a public static helper.
 * Those helpers can also be called on their own to set a single field. The two create overloads
 * differ only in whether the incoming providers are javax.inject ones, which are first wrapped
 * with Providers.asDaggerProvider, or Dagger's own.
 */
package ch.beekeeper.sdk.ui.domains.more.workers;

import ch.beekeeper.sdk.ui.domains.more.usecases.FetchNavigationExtensionsUseCase;
import ch.beekeeper.sdk.ui.domains.more.usecases.UpdateNavigationExtensionsIfNeededUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NavigationExtensionSyncWorker_MembersInjector implements MembersInjector<NavigationExtensionSyncWorker> {
  private final Provider<UpdateNavigationExtensionsIfNeededUseCase> updateNavigationExtensionsIfNeededUseCaseProvider;

  private final Provider<FetchNavigationExtensionsUseCase> fetchNavigationExtensionsUseCaseProvider;

  // Only stores the providers, so no use case is created until injectMembers runs.
  public NavigationExtensionSyncWorker_MembersInjector(
      Provider<UpdateNavigationExtensionsIfNeededUseCase> updateNavigationExtensionsIfNeededUseCaseProvider,
      Provider<FetchNavigationExtensionsUseCase> fetchNavigationExtensionsUseCaseProvider) {
    this.updateNavigationExtensionsIfNeededUseCaseProvider = updateNavigationExtensionsIfNeededUseCaseProvider;
    this.fetchNavigationExtensionsUseCaseProvider = fetchNavigationExtensionsUseCaseProvider;
  }

  public static MembersInjector<NavigationExtensionSyncWorker> create(
      Provider<UpdateNavigationExtensionsIfNeededUseCase> updateNavigationExtensionsIfNeededUseCaseProvider,
      Provider<FetchNavigationExtensionsUseCase> fetchNavigationExtensionsUseCaseProvider) {
    return new NavigationExtensionSyncWorker_MembersInjector(updateNavigationExtensionsIfNeededUseCaseProvider, fetchNavigationExtensionsUseCaseProvider);
  }

  public static MembersInjector<NavigationExtensionSyncWorker> create(
      javax.inject.Provider<UpdateNavigationExtensionsIfNeededUseCase> updateNavigationExtensionsIfNeededUseCaseProvider,
      javax.inject.Provider<FetchNavigationExtensionsUseCase> fetchNavigationExtensionsUseCaseProvider) {
    // Both standard providers are adapted to Dagger's provider type before the injector keeps
    // them.
    return new NavigationExtensionSyncWorker_MembersInjector(Providers.asDaggerProvider(updateNavigationExtensionsIfNeededUseCaseProvider), Providers.asDaggerProvider(fetchNavigationExtensionsUseCaseProvider));
  }

  @Override
  public void injectMembers(NavigationExtensionSyncWorker instance) {
    // The update use case is set before the fetch use case. Each call to injectMembers resolves
    // both providers again and overwrites any values already held in the fields.
    injectUpdateNavigationExtensionsIfNeededUseCase(instance, updateNavigationExtensionsIfNeededUseCaseProvider.get());
    injectFetchNavigationExtensionsUseCase(instance, fetchNavigationExtensionsUseCaseProvider.get());
  }

  public static void injectUpdateNavigationExtensionsIfNeededUseCase(
      NavigationExtensionSyncWorker instance,
      UpdateNavigationExtensionsIfNeededUseCase updateNavigationExtensionsIfNeededUseCase) {
    // This is a direct field write, so the field must not be private in
    // NavigationExtensionSyncWorker. Passing null here simply stores null.
    instance.updateNavigationExtensionsIfNeededUseCase = updateNavigationExtensionsIfNeededUseCase;
  }

  public static void injectFetchNavigationExtensionsUseCase(
      NavigationExtensionSyncWorker instance,
      FetchNavigationExtensionsUseCase fetchNavigationExtensionsUseCase) {
    // Same direct assignment as above, for the fetch use case field.
    instance.fetchNavigationExtensionsUseCase = fetchNavigationExtensionsUseCase;
  }
}
