/*
 * Builds PollEditorViewModel objects for Dagger from two stored providers, one for the Application
 * and one for the GetDiscardWarningDialogUseCase. Both create overloads produce the same factory,
 * the first adapting javax.inject providers through Providers.asDaggerProvider. get() and direct
 * callers all construct through newInstance.
 */
package ch.beekeeper.sdk.ui.domains.streams.polls.viewmodels;

import android.app.Application;

import ch.beekeeper.sdk.ui.usecases.dialog.GetDiscardWarningDialogUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PollEditorViewModel_Factory implements Factory<PollEditorViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<GetDiscardWarningDialogUseCase> getDiscardWarningDialogUseCaseProvider;

  public PollEditorViewModel_Factory(Provider<Application> applicationProvider,
      Provider<GetDiscardWarningDialogUseCase> getDiscardWarningDialogUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.getDiscardWarningDialogUseCaseProvider = getDiscardWarningDialogUseCaseProvider;
  }

  @Override
  public PollEditorViewModel get() {
    return newInstance(applicationProvider.get(), getDiscardWarningDialogUseCaseProvider.get());
  }

  /**
   * Lets callers that only hold javax.inject providers get a factory without adapting them first.
   */
  public static PollEditorViewModel_Factory create(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<GetDiscardWarningDialogUseCase> getDiscardWarningDialogUseCaseProvider) {
    return new PollEditorViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(getDiscardWarningDialogUseCaseProvider));
  }

  public static PollEditorViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<GetDiscardWarningDialogUseCase> getDiscardWarningDialogUseCaseProvider) {
    return new PollEditorViewModel_Factory(applicationProvider, getDiscardWarningDialogUseCaseProvider);
  }

  public static PollEditorViewModel newInstance(Application application,
      GetDiscardWarningDialogUseCase getDiscardWarningDialogUseCase) {
    return new PollEditorViewModel(application, getDiscardWarningDialogUseCase);
  }
}
