/*
 * Creates ProfileEditorViewModel instances from three providers: an Application, a
 * FileUploadUseCase and an ObserveFileUploadUseCase. get() resolves all three at call time and
 * forwards them to newInstance, which is the one place the constructor is invoked. The two create
 * overloads differ only in whether the providers must first be adapted from javax.inject, and the
 * final fields fix the providers for the factory's lifetime.
 */
package ch.beekeeper.sdk.ui.viewmodels;

import android.app.Application;

import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase;
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileUploadUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ProfileEditorViewModel_Factory implements Factory<ProfileEditorViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<FileUploadUseCase> fileUploadUseCaseProvider;

  private final Provider<ObserveFileUploadUseCase> observeFileUploadUseCaseProvider;

  public ProfileEditorViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FileUploadUseCase> fileUploadUseCaseProvider,
      Provider<ObserveFileUploadUseCase> observeFileUploadUseCaseProvider) {
    // The providers are stored without a null check; a null provider only fails, with a
    // NullPointerException, once get() dereferences it.
    this.applicationProvider = applicationProvider;
    this.fileUploadUseCaseProvider = fileUploadUseCaseProvider;
    this.observeFileUploadUseCaseProvider = observeFileUploadUseCaseProvider;
  }

  @Override
  public ProfileEditorViewModel get() {
    // Providers are queried in argument order, application first, and nothing is cached, so each
    // call builds a separate view model.
    return newInstance(applicationProvider.get(), fileUploadUseCaseProvider.get(), observeFileUploadUseCaseProvider.get());
  }

  public static ProfileEditorViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<FileUploadUseCase> fileUploadUseCaseProvider,
      javax.inject.Provider<ObserveFileUploadUseCase> observeFileUploadUseCaseProvider) {
    // Each javax.inject provider is wrapped individually, then the instance constructor stores the
    // three results.
    return new ProfileEditorViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(fileUploadUseCaseProvider), Providers.asDaggerProvider(observeFileUploadUseCaseProvider));
  }

  public static ProfileEditorViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<FileUploadUseCase> fileUploadUseCaseProvider,
      Provider<ObserveFileUploadUseCase> observeFileUploadUseCaseProvider) {
    return new ProfileEditorViewModel_Factory(applicationProvider, fileUploadUseCaseProvider, observeFileUploadUseCaseProvider);
  }

  /**
   * Callers that already hold the three values can use this to skip the providers entirely;
   * argument order must match the constructor.
   */
  public static ProfileEditorViewModel newInstance(Application application,
      FileUploadUseCase fileUploadUseCase, ObserveFileUploadUseCase observeFileUploadUseCase) {
    return new ProfileEditorViewModel(application, fileUploadUseCase, observeFileUploadUseCase);
  }
}
