/*
 * Injects a WorkUtil and a CanConnectToXmppUseCase into an XMPPBoundWorker once the worker exists.
 * injectMembers calls get() on each of the two providers and stores each result through a public
 * static helper. Subclass injectors such as MessageSendingWorker_MembersInjector call the same
 * helpers, so these helpers are the shared way to set the two fields.
 */
package ch.beekeeper.features.chat.workers;

import ch.beekeeper.features.chat.xmpp.usecases.CanConnectToXmppUseCase;
import ch.beekeeper.sdk.core.utils.workers.WorkUtil;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class XMPPBoundWorker_MembersInjector implements MembersInjector<XMPPBoundWorker> {
  private final Provider<WorkUtil> workUtilProvider;

  private final Provider<CanConnectToXmppUseCase> canConnectToXmppUseCaseProvider;

  public XMPPBoundWorker_MembersInjector(Provider<WorkUtil> workUtilProvider,
      Provider<CanConnectToXmppUseCase> canConnectToXmppUseCaseProvider) {
    this.workUtilProvider = workUtilProvider;
    this.canConnectToXmppUseCaseProvider = canConnectToXmppUseCaseProvider;
  }

  public static MembersInjector<XMPPBoundWorker> create(Provider<WorkUtil> workUtilProvider,
      Provider<CanConnectToXmppUseCase> canConnectToXmppUseCaseProvider) {
    return new XMPPBoundWorker_MembersInjector(workUtilProvider, canConnectToXmppUseCaseProvider);
  }

  public static MembersInjector<XMPPBoundWorker> create(
      javax.inject.Provider<WorkUtil> workUtilProvider,
      javax.inject.Provider<CanConnectToXmppUseCase> canConnectToXmppUseCaseProvider) {
    return new XMPPBoundWorker_MembersInjector(Providers.asDaggerProvider(workUtilProvider), Providers.asDaggerProvider(canConnectToXmppUseCaseProvider));
  }

  @Override
  public void injectMembers(XMPPBoundWorker instance) {
    // WorkUtil is assigned before the XMPP use case. An exception from a provider stops the
    // sequence and leaves the later field unassigned.
    injectWorkUtil(instance, workUtilProvider.get());
    injectCanConnectToXmppUseCase(instance, canConnectToXmppUseCaseProvider.get());
  }

  public static void injectWorkUtil(XMPPBoundWorker instance, WorkUtil workUtil) {
    instance.workUtil = workUtil;
  }

  /**
   * This static helper can be called on its own to set the field directly, without building an
   * injector.
   */
  public static void injectCanConnectToXmppUseCase(XMPPBoundWorker instance,
      CanConnectToXmppUseCase canConnectToXmppUseCase) {
    instance.canConnectToXmppUseCase = canConnectToXmppUseCase;
  }
}
