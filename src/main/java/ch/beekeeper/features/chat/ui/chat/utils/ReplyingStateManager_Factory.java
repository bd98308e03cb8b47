/*
 * Creates ReplyingStateManager objects for Dagger from three dependencies: a
 * SimpleProfileLookupUseCase.Provider, a RepliedMessageMapper and a MessageLookupUtil. get()
 * resolves each one from its stored provider and passes them, in that order, to newInstance, which
 * calls the constructor. The mapper and the lookup util have their own factories in this package,
 * so a graph can chain them, with those factories serving as the providers held here. Nothing is
 * cached, so every get() builds a new manager and asks all three providers again.
 */
package ch.beekeeper.features.chat.ui.chat.utils;

import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ReplyingStateManager_Factory implements Factory<ReplyingStateManager> {
  /**
   * This is a provider of a provider type: get() on it returns a
   * SimpleProfileLookupUseCase.Provider, which is passed on to the constructor as it is and not
   * invoked here.
   */
  private final Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider;

  private final Provider<RepliedMessageMapper> repliedMessageMapperProvider;

  private final Provider<MessageLookupUtil> messageLookupUtilProvider;

  public ReplyingStateManager_Factory(
      Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider,
      Provider<RepliedMessageMapper> repliedMessageMapperProvider,
      Provider<MessageLookupUtil> messageLookupUtilProvider) {
    this.simpleProfileLookupUseCaseProvider = simpleProfileLookupUseCaseProvider;
    this.repliedMessageMapperProvider = repliedMessageMapperProvider;
    this.messageLookupUtilProvider = messageLookupUtilProvider;
  }

  @Override
  public ReplyingStateManager get() {
    return newInstance(simpleProfileLookupUseCaseProvider.get(), repliedMessageMapperProvider.get(), messageLookupUtilProvider.get());
  }

  public static ReplyingStateManager_Factory create(
      javax.inject.Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider,
      javax.inject.Provider<RepliedMessageMapper> repliedMessageMapperProvider,
      javax.inject.Provider<MessageLookupUtil> messageLookupUtilProvider) {
    // Each of the three javax.inject providers is wrapped separately, so the stored fields always
    // have the dagger.internal.Provider type.
    return new ReplyingStateManager_Factory(Providers.asDaggerProvider(simpleProfileLookupUseCaseProvider), Providers.asDaggerProvider(repliedMessageMapperProvider), Providers.asDaggerProvider(messageLookupUtilProvider));
  }

  public static ReplyingStateManager_Factory create(
      Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider,
      Provider<RepliedMessageMapper> repliedMessageMapperProvider,
      Provider<MessageLookupUtil> messageLookupUtilProvider) {
    return new ReplyingStateManager_Factory(simpleProfileLookupUseCaseProvider, repliedMessageMapperProvider, messageLookupUtilProvider);
  }

  /**
   * The parameter is called useCaseProvider here and simpleProfileLookupUseCaseProvider in the
   * field; both refer to the same SimpleProfileLookupUseCase.Provider argument, which goes first
   * in the constructor.
   */
  public static ReplyingStateManager newInstance(
      SimpleProfileLookupUseCase.Provider useCaseProvider, RepliedMessageMapper repliedMessageMapper,
      MessageLookupUtil messageLookupUtil) {
    return new ReplyingStateManager(useCaseProvider, repliedMessageMapper, messageLookupUtil);
  }
}
