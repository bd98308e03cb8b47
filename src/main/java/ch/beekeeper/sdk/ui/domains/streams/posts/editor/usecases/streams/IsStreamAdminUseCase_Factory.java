/*
 * Builds IsStreamAdminUseCase objects for Dagger from providers of two other use cases: one that
 * fetches a stream and one that fetches the current user. The stream provider can be a
 * GetStreamUseCase_Factory, since that class is itself a Factory of GetStreamUseCase. In that case
 * each get() here also builds a new GetStreamUseCase.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.streams;

import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class IsStreamAdminUseCase_Factory implements Factory<IsStreamAdminUseCase> {
  private final Provider<GetStreamUseCase> getStreamUseCaseProvider;

  private final Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider;

  public IsStreamAdminUseCase_Factory(Provider<GetStreamUseCase> getStreamUseCaseProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider) {
    this.getStreamUseCaseProvider = getStreamUseCaseProvider;
    this.getCurrentUserUseCaseProvider = getCurrentUserUseCaseProvider;
  }

  @Override
  public IsStreamAdminUseCase get() {
    // Resolves the stream use case before the current-user use case, then returns a new
    // IsStreamAdminUseCase.
    return newInstance(getStreamUseCaseProvider.get(), getCurrentUserUseCaseProvider.get());
  }

  public static IsStreamAdminUseCase_Factory create(
      javax.inject.Provider<GetStreamUseCase> getStreamUseCaseProvider,
      javax.inject.Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider) {
    return new IsStreamAdminUseCase_Factory(Providers.asDaggerProvider(getStreamUseCaseProvider), Providers.asDaggerProvider(getCurrentUserUseCaseProvider));
  }

  public static IsStreamAdminUseCase_Factory create(
      Provider<GetStreamUseCase> getStreamUseCaseProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider) {
    return new IsStreamAdminUseCase_Factory(getStreamUseCaseProvider, getCurrentUserUseCaseProvider);
  }

  /**
   * Direct construction path that get() also uses, with arguments in the order of the use case's
   * constructor.
   */
  public static IsStreamAdminUseCase newInstance(GetStreamUseCase getStreamUseCase,
      GetCurrentUserUseCase getCurrentUserUseCase) {
    return new IsStreamAdminUseCase(getStreamUseCase, getCurrentUserUseCase);
  }
}
