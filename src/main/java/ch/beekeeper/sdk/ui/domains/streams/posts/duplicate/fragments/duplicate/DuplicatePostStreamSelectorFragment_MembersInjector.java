/*
 * Fills the injectable fields of a DuplicatePostStreamSelectorFragment that has already been
 * constructed, using four providers held by this injector. injectMembers resolves each provider
 * once and writes the values in a fixed order. Colors go first, through the static injectColors of
 * BaseFullScreenBottomSheetDialogFragment_MembersInjector, and then the user session, the
 * GetPostUseCase and the ViewModelProvider.Factory go through this class's own static helpers. The
 * two create overloads differ only in whether they wrap javax.inject providers with
 * Providers.asDaggerProvider.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.duplicate;

import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetPostUseCase;
import ch.beekeeper.sdk.ui.fragments.bottomsheet.BaseFullScreenBottomSheetDialogFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DuplicatePostStreamSelectorFragment_MembersInjector implements MembersInjector<DuplicatePostStreamSelectorFragment> {
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<GetPostUseCase> getPostUseCaseProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public DuplicatePostStreamSelectorFragment_MembersInjector(
      Provider<BeekeeperColors> colorsProvider, Provider<UserSession> userSessionProvider,
      Provider<GetPostUseCase> getPostUseCaseProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.colorsProvider = colorsProvider;
    this.userSessionProvider = userSessionProvider;
    this.getPostUseCaseProvider = getPostUseCaseProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<DuplicatePostStreamSelectorFragment> create(
      Provider<BeekeeperColors> colorsProvider, Provider<UserSession> userSessionProvider,
      Provider<GetPostUseCase> getPostUseCaseProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new DuplicatePostStreamSelectorFragment_MembersInjector(colorsProvider, userSessionProvider, getPostUseCaseProvider, factoryProvider);
  }

  public static MembersInjector<DuplicatePostStreamSelectorFragment> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<GetPostUseCase> getPostUseCaseProvider,
      javax.inject.Provider<ViewModelProvider.Factory> factoryProvider) {
    return new DuplicatePostStreamSelectorFragment_MembersInjector(Providers.asDaggerProvider(colorsProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(getPostUseCaseProvider), Providers.asDaggerProvider(factoryProvider));
  }

  /**
   * The fragment's fields stay unset until this runs, so fragment code that reads userSession,
   * getPostUseCase or factory depends on injection having happened first. A provider that throws
   * stops injection part way and leaves the later fields unset.
   */
  @Override
  public void injectMembers(DuplicatePostStreamSelectorFragment instance) {
    BaseFullScreenBottomSheetDialogFragment_MembersInjector.injectColors(instance, colorsProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectGetPostUseCase(instance, getPostUseCaseProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Each static helper writes a field of the instance directly, so these fields cannot be private.
   * A helper can also be called on its own to set one field without touching the others.
   */
  public static void injectUserSession(DuplicatePostStreamSelectorFragment instance,
      UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectGetPostUseCase(DuplicatePostStreamSelectorFragment instance,
      GetPostUseCase getPostUseCase) {
    instance.getPostUseCase = getPostUseCase;
  }

  public static void injectFactory(DuplicatePostStreamSelectorFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
