/*
 * Creates GetTopOfInboxUseCase objects from an InboxRepository provider. get() resolves the
 * repository on each call and constructs a new use case with it through newInstance.
 */
package ch.beekeeper.features.chat.workers.sync.usecases.syncv2;

import ch.beekeeper.features.chat.data.repositories.InboxRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetTopOfInboxUseCase_Factory implements Factory<GetTopOfInboxUseCase> {
  private final Provider<InboxRepository> inboxRepositoryProvider;

  public GetTopOfInboxUseCase_Factory(Provider<InboxRepository> inboxRepositoryProvider) {
    this.inboxRepositoryProvider = inboxRepositoryProvider;
  }

  @Override
  public GetTopOfInboxUseCase get() {
    // A fresh GetTopOfInboxUseCase is returned on every call; the factory does not reuse an
    // earlier one.
    return newInstance(inboxRepositoryProvider.get());
  }

  public static GetTopOfInboxUseCase_Factory create(
      javax.inject.Provider<InboxRepository> inboxRepositoryProvider) {
    // Wraps the javax.inject provider with Providers.asDaggerProvider; the other create overload
    // stores a dagger.internal provider unchanged.
    return new GetTopOfInboxUseCase_Factory(Providers.asDaggerProvider(inboxRepositoryProvider));
  }

  public static GetTopOfInboxUseCase_Factory create(
      Provider<InboxRepository> inboxRepositoryProvider) {
    return new GetTopOfInboxUseCase_Factory(inboxRepositoryProvider);
  }

  public static GetTopOfInboxUseCase newInstance(InboxRepository inboxRepository) {
    return new GetTopOfInboxUseCase(inboxRepository);
  }
}
