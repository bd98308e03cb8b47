/*
 * Builds PostReactionQueue objects from the real-time update filters and a coroutine dispatcher
 * supplied as the I/O dispatcher. The factory keeps the two providers. On each get() it takes one
 * value from each provider and passes them to newInstance, which calls the queue's constructor, so
 * each call yields a new queue.
 */
package ch.beekeeper.sdk.ui.domains.streams.utils;

import ch.beekeeper.sdk.core.services.realtime.RealTimeUpdateFilters;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PostReactionQueue_Factory implements Factory<PostReactionQueue> {
  private final Provider<RealTimeUpdateFilters> realTimeUpdateFiltersProvider;

  /**
   * The field is typed only as CoroutineDispatcher; the binding that supplies this provider
   * decides which dispatcher arrives here, not this class.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public PostReactionQueue_Factory(Provider<RealTimeUpdateFilters> realTimeUpdateFiltersProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.realTimeUpdateFiltersProvider = realTimeUpdateFiltersProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public PostReactionQueue get() {
    return newInstance(realTimeUpdateFiltersProvider.get(), ioDispatcherProvider.get());
  }

  public static PostReactionQueue_Factory create(
      javax.inject.Provider<RealTimeUpdateFilters> realTimeUpdateFiltersProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Wraps both javax.inject providers so they can be stored as Dagger providers.
    return new PostReactionQueue_Factory(Providers.asDaggerProvider(realTimeUpdateFiltersProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  public static PostReactionQueue_Factory create(
      Provider<RealTimeUpdateFilters> realTimeUpdateFiltersProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new PostReactionQueue_Factory(realTimeUpdateFiltersProvider, ioDispatcherProvider);
  }

  public static PostReactionQueue newInstance(RealTimeUpdateFilters realTimeUpdateFilters,
      CoroutineDispatcher ioDispatcher) {
    return new PostReactionQueue(realTimeUpdateFilters, ioDispatcher);
  }
}
