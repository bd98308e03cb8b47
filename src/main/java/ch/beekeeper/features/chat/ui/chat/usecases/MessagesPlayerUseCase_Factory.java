/*
 * Creates MessagesPlayerUseCase objects whose only dependency, a RemotePlayerUseCase, is pulled
 * from a stored provider when get() runs.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MessagesPlayerUseCase_Factory implements Factory<MessagesPlayerUseCase> {
  private final Provider<RemotePlayerUseCase> remotePlayerUseCaseProvider;

  public MessagesPlayerUseCase_Factory(Provider<RemotePlayerUseCase> remotePlayerUseCaseProvider) {
    this.remotePlayerUseCaseProvider = remotePlayerUseCaseProvider;
  }

  @Override
  public MessagesPlayerUseCase get() {
    // Every call resolves a RemotePlayerUseCase and constructs a new MessagesPlayerUseCase around
    // it. Whether the remote player is shared between calls is decided by the provider.
    return newInstance(remotePlayerUseCaseProvider.get());
  }

  public static MessagesPlayerUseCase_Factory create(
      Provider<RemotePlayerUseCase> remotePlayerUseCaseProvider) {
    return new MessagesPlayerUseCase_Factory(remotePlayerUseCaseProvider);
  }

  public static MessagesPlayerUseCase_Factory create(
      javax.inject.Provider<RemotePlayerUseCase> remotePlayerUseCaseProvider) {
    return new MessagesPlayerUseCase_Factory(Providers.asDaggerProvider(remotePlayerUseCaseProvider));
  }

  public static MessagesPlayerUseCase newInstance(RemotePlayerUseCase remotePlayerUseCase) {
    return new MessagesPlayerUseCase(remotePlayerUseCase);
  }
}
