/*
 * Assembles GetChatCallConfigurationUseCase from five providers: a Context, a
 * GetChatMembersIdsUseCase, a VideoCallManager, a GetCallIdUseCaseType and a kotlinx
 * CoroutineDispatcher. The constructor only stores the providers. get() resolves all five and
 * passes them to newInstance, which calls the use case's constructor. Nothing is cached, so each
 * get() yields a new use case, and if any one provider throws, the whole get() fails.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases;

import android.content.Context;

import ch.beekeeper.clients.shared.sdk.components.call.usecase.GetCallIdUseCaseType;
import ch.beekeeper.features.chat.ui.chat.usecases.GetChatMembersIdsUseCase;
import ch.beekeeper.sdk.ui.domains.videocall.VideoCallManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetChatCallConfigurationUseCase_Factory implements Factory<GetChatCallConfigurationUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider;

  private final Provider<VideoCallManager> videoCallManagerProvider;

  /**
   * Feeds the constructor parameter named getCallIdUseCase, although the field is named
   * getCallIdProvider.
   */
  private final Provider<GetCallIdUseCaseType> getCallIdProvider;

  /**
   * The use case receives whatever dispatcher this provider returns, so the choice of coroutine
   * dispatcher is made outside the use case.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GetChatCallConfigurationUseCase_Factory(Provider<Context> contextProvider,
      Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider,
      Provider<VideoCallManager> videoCallManagerProvider,
      Provider<GetCallIdUseCaseType> getCallIdProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.getChatMembersIdsUseCaseProvider = getChatMembersIdsUseCaseProvider;
    this.videoCallManagerProvider = videoCallManagerProvider;
    this.getCallIdProvider = getCallIdProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GetChatCallConfigurationUseCase get() {
    // Providers are called left to right (context, member ids use case, video call manager, call
    // id, dispatcher), so a provider with side effects sees this order.
    return newInstance(contextProvider.get(), getChatMembersIdsUseCaseProvider.get(), videoCallManagerProvider.get(), getCallIdProvider.get(), dispatcherProvider.get());
  }

  /**
   * Wraps each javax.inject provider separately with Providers.asDaggerProvider and passes them in
   * the constructor's parameter order.
   */
  public static GetChatCallConfigurationUseCase_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider,
      javax.inject.Provider<VideoCallManager> videoCallManagerProvider,
      javax.inject.Provider<GetCallIdUseCaseType> getCallIdProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GetChatCallConfigurationUseCase_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(getChatMembersIdsUseCaseProvider), Providers.asDaggerProvider(videoCallManagerProvider), Providers.asDaggerProvider(getCallIdProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static GetChatCallConfigurationUseCase_Factory create(
      Provider<Context> contextProvider,
      Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider,
      Provider<VideoCallManager> videoCallManagerProvider,
      Provider<GetCallIdUseCaseType> getCallIdProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GetChatCallConfigurationUseCase_Factory(contextProvider, getChatMembersIdsUseCaseProvider, videoCallManagerProvider, getCallIdProvider, dispatcherProvider);
  }

  /**
   * The order is fixed by the use case constructor; since all five parameter types differ, a
   * swapped argument fails to compile.
   */
  public static GetChatCallConfigurationUseCase newInstance(Context context,
      GetChatMembersIdsUseCase getChatMembersIdsUseCase, VideoCallManager videoCallManager,
      GetCallIdUseCaseType getCallIdUseCase, CoroutineDispatcher dispatcher) {
    return new GetChatCallConfigurationUseCase(context, getChatMembersIdsUseCase, videoCallManager, getCallIdUseCase, dispatcher);
  }
}
