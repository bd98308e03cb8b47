/*
 * Creates FileUploadToAttachmentUseCase objects that need no dependencies, so one shared factory
 * object serves every caller while get() still returns a new use case each time.
 */
package ch.beekeeper.features.chat.workers.sending.usecases;

import dagger.internal.Factory;

public final class FileUploadToAttachmentUseCase_Factory implements Factory<FileUploadToAttachmentUseCase> {
  @Override
  public FileUploadToAttachmentUseCase get() {
    return newInstance();
  }

  public static FileUploadToAttachmentUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FileUploadToAttachmentUseCase newInstance() {
    return new FileUploadToAttachmentUseCase();
  }

  /**
   * The holder class is initialized only on first access through create(), which lazily builds the
   * single shared factory.
   */
  private static final class InstanceHolder {
    static final FileUploadToAttachmentUseCase_Factory INSTANCE = new FileUploadToAttachmentUseCase_Factory();
  }
}
