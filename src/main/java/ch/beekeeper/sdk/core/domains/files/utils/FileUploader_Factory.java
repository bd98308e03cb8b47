/*
 * Assembles a FileUploader for Dagger from twelve providers: an Android Context, ten file-upload
 * use cases and a Set of UploadListener. The constructor only records the providers, so nothing is
 * resolved until get() runs. get() then reads all twelve in a fixed order and passes the values to
 * newInstance, which forwards them by position to the FileUploader constructor. The two create
 * overloads differ only in whether the incoming providers are javax.inject types that need
 * wrapping with Providers.asDaggerProvider.
 */
package ch.beekeeper.sdk.core.domains.files.utils;

import android.content.Context;

import ch.beekeeper.sdk.core.domains.files.usecases.CleanProcessedFileFromUploadUseCase;
import ch.beekeeper.sdk.core.domains.files.usecases.GetFileUploadTokenUseCase;
import ch.beekeeper.sdk.core.domains.files.usecases.GetFileUploadUseCase;
import ch.beekeeper.sdk.core.domains.files.usecases.MarkFileForDeletionForFreemiumAccount;
import ch.beekeeper.sdk.core.domains.files.usecases.MarkFileUploadAsFailedUseCase;
import ch.beekeeper.sdk.core.domains.files.usecases.ProcessImageForUploadUseCase;
import ch.beekeeper.sdk.core.domains.files.usecases.RegisterUploadedFileUseCase;
import ch.beekeeper.sdk.core.domains.files.usecases.UpdateFileUploadProgressUseCase;
import ch.beekeeper.sdk.core.domains.files.usecases.UpdateFileUploadStatusUseCase;
import ch.beekeeper.sdk.core.domains.files.usecases.UploadFileToS3UseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Set;

/**
 * As a Factory<FileUploader>, an instance can be handed wherever a provider of FileUploader is
 * expected, with get() doing the construction.
 */
public final class FileUploader_Factory implements Factory<FileUploader> {
  /**
   * Each field holds one dependency's provider and is read only in get(). All are final, so none
   * is reassigned after construction.
   */
  private final Provider<Context> contextProvider;

  private final Provider<GetFileUploadUseCase> getFileUploadUseCaseProvider;

  private final Provider<GetFileUploadTokenUseCase> getFileUploadTokenUseCaseProvider;

  private final Provider<ProcessImageForUploadUseCase> processImageForUploadUseCaseProvider;

  private final Provider<RegisterUploadedFileUseCase> registerUploadedFileUseCaseProvider;

  private final Provider<CleanProcessedFileFromUploadUseCase> cleanProcessedFileFromUploadUseCaseProvider;

  private final Provider<MarkFileForDeletionForFreemiumAccount> markFileForDeletionForFreemiumAccountProvider;

  private final Provider<MarkFileUploadAsFailedUseCase> markFileUploadAsFailedUseCaseProvider;

  private final Provider<UploadFileToS3UseCase> uploadFileToS3UseCaseProvider;

  private final Provider<UpdateFileUploadStatusUseCase> updateFileUploadStatusUseCaseProvider;

  private final Provider<UpdateFileUploadProgressUseCase> updateFileUploadProgressUseCaseProvider;

  /**
   * Provider of the listener set passed to FileUploader as globalListenersArg. The set is fetched
   * afresh on each get() and passed on exactly as returned, with no copy made here.
   */
  private final Provider<Set<UploadListener>> globalListenersProvider;

  public FileUploader_Factory(Provider<Context> contextProvider,
      Provider<GetFileUploadUseCase> getFileUploadUseCaseProvider,
      Provider<GetFileUploadTokenUseCase> getFileUploadTokenUseCaseProvider,
      Provider<ProcessImageForUploadUseCase> processImageForUploadUseCaseProvider,
      Provider<RegisterUploadedFileUseCase> registerUploadedFileUseCaseProvider,
      Provider<CleanProcessedFileFromUploadUseCase> cleanProcessedFileFromUploadUseCaseProvider,
      Provider<MarkFileForDeletionForFreemiumAccount> markFileForDeletionForFreemiumAccountProvider,
      Provider<MarkFileUploadAsFailedUseCase> markFileUploadAsFailedUseCaseProvider,
      Provider<UploadFileToS3UseCase> uploadFileToS3UseCaseProvider,
      Provider<UpdateFileUploadStatusUseCase> updateFileUploadStatusUseCaseProvider,
      Provider<UpdateFileUploadProgressUseCase> updateFileUploadProgressUseCaseProvider,
      Provider<Set<UploadListener>> globalListenersProvider) {
    // Only stores the providers, so building this factory builds none of the dependencies.
    this.contextProvider = contextProvider;
    this.getFileUploadUseCaseProvider = getFileUploadUseCaseProvider;
    this.getFileUploadTokenUseCaseProvider = getFileUploadTokenUseCaseProvider;
    this.processImageForUploadUseCaseProvider = processImageForUploadUseCaseProvider;
    this.registerUploadedFileUseCaseProvider = registerUploadedFileUseCaseProvider;
    this.cleanProcessedFileFromUploadUseCaseProvider = cleanProcessedFileFromUploadUseCaseProvider;
    this.markFileForDeletionForFreemiumAccountProvider = markFileForDeletionForFreemiumAccountProvider;
    this.markFileUploadAsFailedUseCaseProvider = markFileUploadAsFailedUseCaseProvider;
    this.uploadFileToS3UseCaseProvider = uploadFileToS3UseCaseProvider;
    this.updateFileUploadStatusUseCaseProvider = updateFileUploadStatusUseCaseProvider;
    this.updateFileUploadProgressUseCaseProvider = updateFileUploadProgressUseCaseProvider;
    this.globalListenersProvider = globalListenersProvider;
  }

  @Override
  public FileUploader get() {
    // Each call resolves all twelve providers left to right in declaration order and returns a new
    // FileUploader. If any provider throws, no FileUploader is built and the exception propagates
    // out of get().
    return newInstance(contextProvider.get(), getFileUploadUseCaseProvider.get(), getFileUploadTokenUseCaseProvider.get(), processImageForUploadUseCaseProvider.get(), registerUploadedFileUseCaseProvider.get(), cleanProcessedFileFromUploadUseCaseProvider.get(), markFileForDeletionForFreemiumAccountProvider.get(), markFileUploadAsFailedUseCaseProvider.get(), uploadFileToS3UseCaseProvider.get(), updateFileUploadStatusUseCaseProvider.get(), updateFileUploadProgressUseCaseProvider.get(), globalListenersProvider.get());
  }

  /**
   * Overload for arguments typed as javax.inject.Provider, which the constructor cannot take
   * directly.
   */
  public static FileUploader_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<GetFileUploadUseCase> getFileUploadUseCaseProvider,
      javax.inject.Provider<GetFileUploadTokenUseCase> getFileUploadTokenUseCaseProvider,
      javax.inject.Provider<ProcessImageForUploadUseCase> processImageForUploadUseCaseProvider,
      javax.inject.Provider<RegisterUploadedFileUseCase> registerUploadedFileUseCaseProvider,
      javax.inject.Provider<CleanProcessedFileFromUploadUseCase> cleanProcessedFileFromUploadUseCaseProvider,
      javax.inject.Provider<MarkFileForDeletionForFreemiumAccount> markFileForDeletionForFreemiumAccountProvider,
      javax.inject.Provider<MarkFileUploadAsFailedUseCase> markFileUploadAsFailedUseCaseProvider,
      javax.inject.Provider<UploadFileToS3UseCase> uploadFileToS3UseCaseProvider,
      javax.inject.Provider<UpdateFileUploadStatusUseCase> updateFileUploadStatusUseCaseProvider,
      javax.inject.Provider<UpdateFileUploadProgressUseCase> updateFileUploadProgressUseCaseProvider,
      javax.inject.Provider<Set<UploadListener>> globalListenersProvider) {
    // Every provider is adapted with Providers.asDaggerProvider and passed on in the same
    // position. All twelve parameters have distinct types, so putting two of them in the wrong
    // order would fail to compile rather than swap dependencies silently.
    return new FileUploader_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(getFileUploadUseCaseProvider), Providers.asDaggerProvider(getFileUploadTokenUseCaseProvider), Providers.asDaggerProvider(processImageForUploadUseCaseProvider), Providers.asDaggerProvider(registerUploadedFileUseCaseProvider), Providers.asDaggerProvider(cleanProcessedFileFromUploadUseCaseProvider), Providers.asDaggerProvider(markFileForDeletionForFreemiumAccountProvider), Providers.asDaggerProvider(markFileUploadAsFailedUseCaseProvider), Providers.asDaggerProvider(uploadFileToS3UseCaseProvider), Providers.asDaggerProvider(updateFileUploadStatusUseCaseProvider), Providers.asDaggerProvider(updateFileUploadProgressUseCaseProvider), Providers.asDaggerProvider(globalListenersProvider));
  }

  public static FileUploader_Factory create(Provider<Context> contextProvider,
      Provider<GetFileUploadUseCase> getFileUploadUseCaseProvider,
      Provider<GetFileUploadTokenUseCase> getFileUploadTokenUseCaseProvider,
      Provider<ProcessImageForUploadUseCase> processImageForUploadUseCaseProvider,
      Provider<RegisterUploadedFileUseCase> registerUploadedFileUseCaseProvider,
      Provider<CleanProcessedFileFromUploadUseCase> cleanProcessedFileFromUploadUseCaseProvider,
      Provider<MarkFileForDeletionForFreemiumAccount> markFileForDeletionForFreemiumAccountProvider,
      Provider<MarkFileUploadAsFailedUseCase> markFileUploadAsFailedUseCaseProvider,
      Provider<UploadFileToS3UseCase> uploadFileToS3UseCaseProvider,
      Provider<UpdateFileUploadStatusUseCase> updateFileUploadStatusUseCaseProvider,
      Provider<UpdateFileUploadProgressUseCase> updateFileUploadProgressUseCaseProvider,
      Provider<Set<UploadListener>> globalListenersProvider) {
    // Takes providers that already have the dagger.internal.Provider type and passes them straight
    // to the constructor without wrapping.
    return new FileUploader_Factory(contextProvider, getFileUploadUseCaseProvider, getFileUploadTokenUseCaseProvider, processImageForUploadUseCaseProvider, registerUploadedFileUseCaseProvider, cleanProcessedFileFromUploadUseCaseProvider, markFileForDeletionForFreemiumAccountProvider, markFileUploadAsFailedUseCaseProvider, uploadFileToS3UseCaseProvider, updateFileUploadStatusUseCaseProvider, updateFileUploadProgressUseCaseProvider, globalListenersProvider);
  }

  /**
   * Lets a caller that already has resolved values build a FileUploader without any providers.
   * get() also ends here, so this is the single place in this file that calls the FileUploader
   * constructor.
   */
  public static FileUploader newInstance(Context context,
      GetFileUploadUseCase getFileUploadUseCase,
      GetFileUploadTokenUseCase getFileUploadTokenUseCase,
      ProcessImageForUploadUseCase processImageForUploadUseCase,
      RegisterUploadedFileUseCase registerUploadedFileUseCase,
      CleanProcessedFileFromUploadUseCase cleanProcessedFileFromUploadUseCase,
      MarkFileForDeletionForFreemiumAccount markFileForDeletionForFreemiumAccount,
      MarkFileUploadAsFailedUseCase markFileUploadAsFailedUseCaseArg,
      UploadFileToS3UseCase uploadFileToS3UseCaseArg,
      UpdateFileUploadStatusUseCase updateFileUploadStatusUseCaseArg,
      UpdateFileUploadProgressUseCase updateFileUploadProgressUseCaseArg,
      Set<UploadListener> globalListenersArg) {
    // Arguments go through in the same order they were received, the listener set last, matching
    // the FileUploader constructor's parameter list.
    return new FileUploader(context, getFileUploadUseCase, getFileUploadTokenUseCase, processImageForUploadUseCase, registerUploadedFileUseCase, cleanProcessedFileFromUploadUseCase, markFileForDeletionForFreemiumAccount, markFileUploadAsFailedUseCaseArg, uploadFileToS3UseCaseArg, updateFileUploadStatusUseCaseArg, updateFileUploadProgressUseCaseArg, globalListenersArg);
  }
}
