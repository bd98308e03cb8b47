/*
 * Fills in two fields of a FileUploadMonitor that already exists. injectMembers pulls a
 * CancelFileUploadUseCase and a coroutine scope from the stored providers and writes them through
 * the two static inject methods. The monitor is constructed elsewhere, so these fields are set
 * only once injectMembers, or both static methods, have run.
 */
package ch.beekeeper.sdk.core.domains.files.broadcastreceivers;

import ch.beekeeper.sdk.core.domains.files.usecases.CancelFileUploadUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

public final class FileUploadMonitor_MembersInjector implements MembersInjector<FileUploadMonitor> {
  private final Provider<CancelFileUploadUseCase> cancelFileUploadUseCaseProvider;

  private final Provider<CoroutineScope> ioScopeProvider;

  public FileUploadMonitor_MembersInjector(
      Provider<CancelFileUploadUseCase> cancelFileUploadUseCaseProvider,
      Provider<CoroutineScope> ioScopeProvider) {
    this.cancelFileUploadUseCaseProvider = cancelFileUploadUseCaseProvider;
    this.ioScopeProvider = ioScopeProvider;
  }

  public static MembersInjector<FileUploadMonitor> create(
      Provider<CancelFileUploadUseCase> cancelFileUploadUseCaseProvider,
      Provider<CoroutineScope> ioScopeProvider) {
    return new FileUploadMonitor_MembersInjector(cancelFileUploadUseCaseProvider, ioScopeProvider);
  }

  public static MembersInjector<FileUploadMonitor> create(
      javax.inject.Provider<CancelFileUploadUseCase> cancelFileUploadUseCaseProvider,
      javax.inject.Provider<CoroutineScope> ioScopeProvider) {
    return new FileUploadMonitor_MembersInjector(Providers.asDaggerProvider(cancelFileUploadUseCaseProvider), Providers.asDaggerProvider(ioScopeProvider));
  }

  @Override
  public void injectMembers(FileUploadMonitor instance) {
    // The use case is set before the scope; if the use-case provider throws, the scope field is
    // left unassigned as well.
    injectCancelFileUploadUseCase(instance, cancelFileUploadUseCaseProvider.get());
    injectIoScope(instance, ioScopeProvider.get());
  }

  public static void injectCancelFileUploadUseCase(FileUploadMonitor instance,
      CancelFileUploadUseCase cancelFileUploadUseCase) {
    instance.cancelFileUploadUseCase = cancelFileUploadUseCase;
  }

  /**
   * Can be called on its own to set only the scope, leaving the use-case field as it was.
   */
  public static void injectIoScope(FileUploadMonitor instance, CoroutineScope ioScope) {
    instance.ioScope = ioScope;
  }
}
