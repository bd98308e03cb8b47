/*
 * Supplies FileDownloadTagUseCase objects for Dagger. The use case needs no dependencies, so
 * create() returns one shared stateless factory, while each get() still builds a new use case.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FileDownloadTagUseCase_Factory implements Factory<FileDownloadTagUseCase> {
  @Override
  public FileDownloadTagUseCase get() {
    return newInstance();
  }

  public static FileDownloadTagUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FileDownloadTagUseCase newInstance() {
    return new FileDownloadTagUseCase();
  }

  // The JVM initializes this nested class once, on first access from create().
  private static final class InstanceHolder {
    static final FileDownloadTagUseCase_Factory INSTANCE = new FileDownloadTagUseCase_Factory();
  }
}
