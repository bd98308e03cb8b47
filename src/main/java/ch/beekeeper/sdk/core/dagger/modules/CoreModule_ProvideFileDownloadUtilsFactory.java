/*
 * Supplies FileDownloadUtils to the Dagger graph from three inputs: an Android Context, the
 * UserSession and a FileUtils instance. get() reads the three providers in that order and passes
 * their values to CoreModule.provideFileDownloadUtils. The static create overloads accept either
 * javax.inject or Dagger providers and end in the same constructor.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import android.content.Context;

import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.utils.file.FileDownloadUtils;
import ch.beekeeper.sdk.core.utils.file.FileUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CoreModule_ProvideFileDownloadUtilsFactory implements Factory<FileDownloadUtils> {
  private final Provider<Context> contextProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  public CoreModule_ProvideFileDownloadUtilsFactory(Provider<Context> contextProvider,
      Provider<UserSession> userSessionProvider, Provider<FileUtils> fileUtilsProvider) {
    this.contextProvider = contextProvider;
    this.userSessionProvider = userSessionProvider;
    this.fileUtilsProvider = fileUtilsProvider;
  }

  @Override
  public FileDownloadUtils get() {
    // Each call fetches fresh values from all three providers and builds again through the module,
    // because this factory holds no instance of its own.
    return provideFileDownloadUtils(contextProvider.get(), userSessionProvider.get(), fileUtilsProvider.get());
  }

  public static CoreModule_ProvideFileDownloadUtilsFactory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<FileUtils> fileUtilsProvider) {
    // Each javax.inject provider is wrapped by Providers.asDaggerProvider, so the constructor only
    // ever receives Dagger's own Provider type.
    return new CoreModule_ProvideFileDownloadUtilsFactory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(fileUtilsProvider));
  }

  public static CoreModule_ProvideFileDownloadUtilsFactory create(
      Provider<Context> contextProvider, Provider<UserSession> userSessionProvider,
      Provider<FileUtils> fileUtilsProvider) {
    return new CoreModule_ProvideFileDownloadUtilsFactory(contextProvider, userSessionProvider, fileUtilsProvider);
  }

  public static FileDownloadUtils provideFileDownloadUtils(Context context, UserSession userSession,
      FileUtils fileUtils) {
    // A null result from the module method is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CoreModule.provideFileDownloadUtils(context, userSession, fileUtils));
  }
}
