/*
 * Fills the io and main dispatcher fields of a BaseUserInitiatedJobService that already exists,
 * one field at a time, rather than through its constructor.
 */
package ch.beekeeper.sdk.core.utils.workers;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BaseUserInitiatedJobService_MembersInjector implements MembersInjector<BaseUserInitiatedJobService> {
  /**
   * Both providers have the same type; only their position tells the io dispatcher from the main
   * one.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public BaseUserInitiatedJobService_MembersInjector(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  public static MembersInjector<BaseUserInitiatedJobService> create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    // Arguments pass through in the order received. A caller that swaps them still compiles and
    // gives the service crossed dispatchers.
    return new BaseUserInitiatedJobService_MembersInjector(ioDispatcherProvider, mainDispatcherProvider);
  }

  public static MembersInjector<BaseUserInitiatedJobService> create(
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider,
      javax.inject.Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new BaseUserInitiatedJobService_MembersInjector(Providers.asDaggerProvider(ioDispatcherProvider), Providers.asDaggerProvider(mainDispatcherProvider));
  }

  @Override
  public void injectMembers(BaseUserInitiatedJobService instance) {
    // Each call reads both providers again and overwrites both fields, so injecting the same
    // instance twice replaces what the first call set.
    injectIoDispatcher(instance, ioDispatcherProvider.get());
    injectMainDispatcher(instance, mainDispatcherProvider.get());
  }

  /**
   * Static, so the assignment can run without an injector instance.
   */
  public static void injectIoDispatcher(BaseUserInitiatedJobService instance,
      CoroutineDispatcher ioDispatcher) {
    // Assigns the field directly, which needs it to be reachable from Java in this package.
    instance.ioDispatcher = ioDispatcher;
  }

  public static void injectMainDispatcher(BaseUserInitiatedJobService instance,
      CoroutineDispatcher mainDispatcher) {
    instance.mainDispatcher = mainDispatcher;
  }
}
