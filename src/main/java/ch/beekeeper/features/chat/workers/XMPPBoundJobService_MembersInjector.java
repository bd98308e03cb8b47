/*
 * Fills the injectable fields of an XMPPBoundJobService after construction, using three providers.
 * injectMembers first sets the two dispatcher fields that belong to the
 * BaseUserInitiatedJobService part of the object, through that class's injector helpers. It then
 * sets the CanConnectToXmppUseCase field declared on the service itself. Each provider is asked
 * for one value per injectMembers call.
 */
package ch.beekeeper.features.chat.workers;

import ch.beekeeper.features.chat.xmpp.usecases.CanConnectToXmppUseCase;
import ch.beekeeper.sdk.core.utils.workers.BaseUserInitiatedJobService_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class XMPPBoundJobService_MembersInjector implements MembersInjector<XMPPBoundJobService> {
  /**
   * Both dispatcher providers have the type Provider<CoroutineDispatcher>, so only their position
   * tells them apart. Passing them to the constructor or to create in swapped order still
   * compiles, but the IO dispatcher then ends up in the main field and the main dispatcher in the
   * IO field.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<CanConnectToXmppUseCase> canConnectToXmppUseCaseProvider;

  public XMPPBoundJobService_MembersInjector(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CanConnectToXmppUseCase> canConnectToXmppUseCaseProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.canConnectToXmppUseCaseProvider = canConnectToXmppUseCaseProvider;
  }

  public static MembersInjector<XMPPBoundJobService> create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CanConnectToXmppUseCase> canConnectToXmppUseCaseProvider) {
    return new XMPPBoundJobService_MembersInjector(ioDispatcherProvider, mainDispatcherProvider, canConnectToXmppUseCaseProvider);
  }

  public static MembersInjector<XMPPBoundJobService> create(
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider,
      javax.inject.Provider<CoroutineDispatcher> mainDispatcherProvider,
      javax.inject.Provider<CanConnectToXmppUseCase> canConnectToXmppUseCaseProvider) {
    return new XMPPBoundJobService_MembersInjector(Providers.asDaggerProvider(ioDispatcherProvider), Providers.asDaggerProvider(mainDispatcherProvider), Providers.asDaggerProvider(canConnectToXmppUseCaseProvider));
  }

  @Override
  public void injectMembers(XMPPBoundJobService instance) {
    // Base-class fields go through the base injector's static helpers, and this class only assigns
    // the field declared on XMPPBoundJobService. If a provider throws, the assignments after it do
    // not run.
    BaseUserInitiatedJobService_MembersInjector.injectIoDispatcher(instance, ioDispatcherProvider.get());
    BaseUserInitiatedJobService_MembersInjector.injectMainDispatcher(instance, mainDispatcherProvider.get());
    injectCanConnectToXmppUseCase(instance, canConnectToXmppUseCaseProvider.get());
  }

  public static void injectCanConnectToXmppUseCase(XMPPBoundJobService instance,
      CanConnectToXmppUseCase canConnectToXmppUseCase) {
    // This is a plain field assignment, so the field cannot be final and must be visible from this
    // package.
    instance.canConnectToXmppUseCase = canConnectToXmppUseCase;
  }
}
