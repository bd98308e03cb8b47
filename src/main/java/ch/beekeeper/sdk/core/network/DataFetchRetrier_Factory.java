/*
 * Supplies DataFetchRetrier objects for a type parameter DataType from three providers: a
 * SchedulerProvider, a ConnectivityService and a CoroutineScope used as the main scope. get()
 * reads all three providers each time and passes the values to newInstance, which calls the
 * DataFetchRetrier constructor, so every call yields a new retrier. DataType is only carried
 * through the generics and nothing here depends on it. A factory created for one DataType
 * therefore builds retriers of that same type.
 */
package ch.beekeeper.sdk.core.network;

import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

public final class DataFetchRetrier_Factory<DataType> implements Factory<DataFetchRetrier<DataType>> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<CoroutineScope> mainScopeProvider;

  public DataFetchRetrier_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<CoroutineScope> mainScopeProvider) {
    this.schedulerProvider = schedulerProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.mainScopeProvider = mainScopeProvider;
  }

  @Override
  public DataFetchRetrier<DataType> get() {
    // Arguments are evaluated left to right, so the providers are read in the order scheduler,
    // connectivity, then scope, matching the constructor.
    return newInstance(schedulerProvider.get(), connectivityServiceProvider.get(), mainScopeProvider.get());
  }

  public static <DataType> DataFetchRetrier_Factory<DataType> create(
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<ConnectivityService> connectivityServiceProvider,
      javax.inject.Provider<CoroutineScope> mainScopeProvider) {
    // Each of the three javax.inject providers is wrapped separately. The explicit type argument
    // keeps the factory tied to the DataType inferred at the call site.
    return new DataFetchRetrier_Factory<DataType>(Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(connectivityServiceProvider), Providers.asDaggerProvider(mainScopeProvider));
  }

  public static <DataType> DataFetchRetrier_Factory<DataType> create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<CoroutineScope> mainScopeProvider) {
    return new DataFetchRetrier_Factory<DataType>(schedulerProvider, connectivityServiceProvider, mainScopeProvider);
  }

  public static <DataType> DataFetchRetrier<DataType> newInstance(SchedulerProvider schedulerProvider,
      ConnectivityService connectivityService, CoroutineScope mainScope) {
    return new DataFetchRetrier<DataType>(schedulerProvider, connectivityService, mainScope);
  }
}
