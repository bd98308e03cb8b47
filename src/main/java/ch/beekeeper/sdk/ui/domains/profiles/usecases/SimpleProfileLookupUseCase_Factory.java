/*
 * Supplies SimpleProfileLookupUseCase objects to Dagger from three dependencies: a
 * ProfileRepository, a SchedulerProvider and a retrier typed over sets of strings. Each get() call
 * resolves all three in that order and passes them to the constructor. The create overloads accept
 * either dagger.internal providers or javax.inject providers; the latter are adapted first.
 */
package ch.beekeeper.sdk.ui.domains.profiles.usecases;

import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;
import ch.beekeeper.sdk.core.network.DataFetchRetrier;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Set;

public final class SimpleProfileLookupUseCase_Factory implements Factory<SimpleProfileLookupUseCase> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * The field name lacks the Provider suffix used by its siblings, but it still holds a provider
   * of SchedulerProvider, not a scheduler provider value.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * The binding must match DataFetchRetrier<Set<String>> exactly; a retrier bound with a different
   * type argument would not satisfy this field.
   */
  private final Provider<DataFetchRetrier<Set<String>>> dataFetchRetrierProvider;

  public SimpleProfileLookupUseCase_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DataFetchRetrier<Set<String>>> dataFetchRetrierProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.dataFetchRetrierProvider = dataFetchRetrierProvider;
  }

  @Override
  public SimpleProfileLookupUseCase get() {
    // All three providers are queried on every call, and a new lookup use case is returned each
    // time.
    return newInstance(profileRepositoryProvider.get(), schedulerProvider.get(), dataFetchRetrierProvider.get());
  }

  public static SimpleProfileLookupUseCase_Factory create(
      javax.inject.Provider<ProfileRepository> profileRepositoryProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<DataFetchRetrier<Set<String>>> dataFetchRetrierProvider) {
    // Each javax.inject provider is adapted through Providers.asDaggerProvider so the fields hold
    // a single provider type.
    return new SimpleProfileLookupUseCase_Factory(Providers.asDaggerProvider(profileRepositoryProvider), Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(dataFetchRetrierProvider));
  }

  public static SimpleProfileLookupUseCase_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DataFetchRetrier<Set<String>>> dataFetchRetrierProvider) {
    return new SimpleProfileLookupUseCase_Factory(profileRepositoryProvider, schedulerProvider, dataFetchRetrierProvider);
  }

  /**
   * The parameter order, repository, scheduler provider, then retrier, must match the use case's
   * constructor.
   */
  public static SimpleProfileLookupUseCase newInstance(ProfileRepository profileRepository,
      SchedulerProvider schedulerProvider,
      DataFetchRetrier<Set<String>> dataFetchRetrier) {
    return new SimpleProfileLookupUseCase(profileRepository, schedulerProvider, dataFetchRetrier);
  }
}
