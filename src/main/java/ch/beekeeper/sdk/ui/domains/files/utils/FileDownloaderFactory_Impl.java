/*
 * Implements the FileDownloaderFactory interface by forwarding to a FileDownloader_Factory, which
 * combines four caller-supplied callbacks with injected use cases to build a FileDownloader. The
 * two static methods wrap one new instance in an InstanceFactory, so that provider hands out the
 * same factory object each time, typed as either a javax.inject or a Dagger provider.
 */
package ch.beekeeper.sdk.ui.domains.files.utils;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FileDownloaderFactory_Impl implements FileDownloaderFactory {
  private final FileDownloader_Factory delegateFactory;

  FileDownloaderFactory_Impl(FileDownloader_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FileDownloader create(Function1<? super Integer, Unit> onProgress,
      Function0<Unit> onStart, Function0<Unit> onComplete,
      Function1<? super Integer, Unit> onError) {
    // The callbacks pass through unchanged and in the same order, and the delegate resolves its
    // use-case providers at this moment.
    return delegateFactory.get(onProgress, onStart, onComplete, onError);
  }

  public static Provider<FileDownloaderFactory> create(FileDownloader_Factory delegateFactory) {
    return InstanceFactory.create(new FileDownloaderFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<FileDownloaderFactory> createFactoryProvider(
      FileDownloader_Factory delegateFactory) {
    return InstanceFactory.create(new FileDownloaderFactory_Impl(delegateFactory));
  }
}
