/*
 * Supplies FileUploadStarter instances to Dagger from a Context provider and a
 * FileUploadManager.Starter provider. get() reads both providers and hands the values to
 * newInstance, which only calls the constructor; the create overloads build the factory from
 * javax.inject or Dagger providers, converting the former.
 */
package ch.beekeeper.sdk.ui.domains.files.utils;

import android.content.Context;

import ch.beekeeper.sdk.core.domains.files.workers.FileUploadManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FileUploadStarter_Factory implements Factory<FileUploadStarter> {
  private final Provider<Context> contextProvider;

  private final Provider<FileUploadManager.Starter> fileUploadStarterProvider;

  public FileUploadStarter_Factory(Provider<Context> contextProvider,
      Provider<FileUploadManager.Starter> fileUploadStarterProvider) {
    this.contextProvider = contextProvider;
    this.fileUploadStarterProvider = fileUploadStarterProvider;
  }

  @Override
  public FileUploadStarter get() {
    // Context comes first and the upload starter second, matching newInstance's parameter order,
    // and a new FileUploadStarter results from every call.
    return newInstance(contextProvider.get(), fileUploadStarterProvider.get());
  }

  public static FileUploadStarter_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<FileUploadManager.Starter> fileUploadStarterProvider) {
    return new FileUploadStarter_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(fileUploadStarterProvider));
  }

  public static FileUploadStarter_Factory create(Provider<Context> contextProvider,
      Provider<FileUploadManager.Starter> fileUploadStarterProvider) {
    return new FileUploadStarter_Factory(contextProvider, fileUploadStarterProvider);
  }

  public static FileUploadStarter newInstance(Context context,
      FileUploadManager.Starter fileUploadStarter) {
    return new FileUploadStarter(context, fileUploadStarter);
  }
}
