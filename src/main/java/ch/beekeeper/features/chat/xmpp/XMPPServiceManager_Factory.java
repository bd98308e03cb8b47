/*
 * Builds XMPPServiceManager from an Android Context, an AppLifecycleObserver and a
 * CanConnectToXmppUseCase, each pulled from its own Provider when get() runs. The result can back
 * the XMPPServiceManager Provider that XMPPInitializer_MembersInjector reads. Callers pick a
 * create overload by whether their providers are javax.inject or dagger.internal types, and both
 * reach the same constructor.
 */
package ch.beekeeper.features.chat.xmpp;

import android.content.Context;

import ch.beekeeper.features.chat.xmpp.usecases.CanConnectToXmppUseCase;
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class XMPPServiceManager_Factory implements Factory<XMPPServiceManager> {
  private final Provider<Context> contextProvider;

  private final Provider<AppLifecycleObserver> appLifecycleObserverProvider;

  private final Provider<CanConnectToXmppUseCase> canConnectToXmppUseCaseProvider;

  public XMPPServiceManager_Factory(Provider<Context> contextProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<CanConnectToXmppUseCase> canConnectToXmppUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.appLifecycleObserverProvider = appLifecycleObserverProvider;
    this.canConnectToXmppUseCaseProvider = canConnectToXmppUseCaseProvider;
  }

  @Override
  public XMPPServiceManager get() {
    // Reads the providers in constructor order, context first, and every call yields a new
    // XMPPServiceManager; the Context is passed on as received, so which Context arrives depends
    // on its binding.
    return newInstance(contextProvider.get(), appLifecycleObserverProvider.get(), canConnectToXmppUseCaseProvider.get());
  }

  public static XMPPServiceManager_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      javax.inject.Provider<CanConnectToXmppUseCase> canConnectToXmppUseCaseProvider) {
    return new XMPPServiceManager_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(appLifecycleObserverProvider), Providers.asDaggerProvider(canConnectToXmppUseCaseProvider));
  }

  public static XMPPServiceManager_Factory create(Provider<Context> contextProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<CanConnectToXmppUseCase> canConnectToXmppUseCaseProvider) {
    return new XMPPServiceManager_Factory(contextProvider, appLifecycleObserverProvider, canConnectToXmppUseCaseProvider);
  }

  /**
   * Builds the manager straight from ready values with no providers, for callers that already hold
   * all three dependencies.
   */
  public static XMPPServiceManager newInstance(Context context,
      AppLifecycleObserver appLifecycleObserver,
      CanConnectToXmppUseCase canConnectToXmppUseCase) {
    return new XMPPServiceManager(context, appLifecycleObserver, canConnectToXmppUseCase);
  }
}
