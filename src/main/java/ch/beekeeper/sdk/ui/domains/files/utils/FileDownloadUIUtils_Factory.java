/*
 * Builds FileDownloadUIUtils objects for Dagger's dependency graph from two inputs, a Context and
 * a FileDownloadUtils, each held as a provider. Each get() call pulls one value from each provider
 * and passes them to newInstance, which calls the constructor. The two static create overloads
 * differ only in the provider type they accept; javax.inject providers are wrapped before being
 * stored.
 */
package ch.beekeeper.sdk.ui.domains.files.utils;

import android.content.Context;

import ch.beekeeper.sdk.core.utils.file.FileDownloadUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FileDownloadUIUtils_Factory implements Factory<FileDownloadUIUtils> {
  private final Provider<Context> contextProvider;

  private final Provider<FileDownloadUtils> fileDownloadUtilsProvider;

  public FileDownloadUIUtils_Factory(Provider<Context> contextProvider,
      Provider<FileDownloadUtils> fileDownloadUtilsProvider) {
    this.contextProvider = contextProvider;
    this.fileDownloadUtilsProvider = fileDownloadUtilsProvider;
  }

  @Override
  public FileDownloadUIUtils get() {
    // Nothing is cached here: every call asks both providers again and constructs a new
    // FileDownloadUIUtils, so any sharing of instances depends on the providers passed in.
    return newInstance(contextProvider.get(), fileDownloadUtilsProvider.get());
  }

  public static FileDownloadUIUtils_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<FileDownloadUtils> fileDownloadUtilsProvider) {
    return new FileDownloadUIUtils_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(fileDownloadUtilsProvider));
  }

  public static FileDownloadUIUtils_Factory create(Provider<Context> contextProvider,
      Provider<FileDownloadUtils> fileDownloadUtilsProvider) {
    return new FileDownloadUIUtils_Factory(contextProvider, fileDownloadUtilsProvider);
  }

  public static FileDownloadUIUtils newInstance(Context context,
      FileDownloadUtils fileDownloadUtils) {
    return new FileDownloadUIUtils(context, fileDownloadUtils);
  }
}
