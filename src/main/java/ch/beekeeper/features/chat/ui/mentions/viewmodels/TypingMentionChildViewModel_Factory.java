/*
 * Builds TypingMentionChildViewModel instances from four providers: Application,
 * OnMentionSuggestionSelectedUseCase, RemoveModifiedMentionUseCase and TypingMentionDetector. The
 * constructor only stores the providers. get() resolves all four and passes them to newInstance,
 * which calls the view model constructor. The create overloads build the factory either from
 * javax.inject providers, wrapped once with Providers.asDaggerProvider, or from dagger.internal
 * providers used as given.
 */
package ch.beekeeper.features.chat.ui.mentions.viewmodels;

import android.app.Application;

import ch.beekeeper.features.chat.usecases.mentions.OnMentionSuggestionSelectedUseCase;
import ch.beekeeper.features.chat.usecases.mentions.RemoveModifiedMentionUseCase;
import ch.beekeeper.features.chat.usecases.mentions.TypingMentionDetector;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TypingMentionChildViewModel_Factory implements Factory<TypingMentionChildViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<OnMentionSuggestionSelectedUseCase> onMentionSuggestionSelectedUseCaseProvider;

  private final Provider<RemoveModifiedMentionUseCase> removeModifiedMentionUseCaseProvider;

  private final Provider<TypingMentionDetector> typingMentionDetectorProvider;

  public TypingMentionChildViewModel_Factory(Provider<Application> applicationProvider,
      Provider<OnMentionSuggestionSelectedUseCase> onMentionSuggestionSelectedUseCaseProvider,
      Provider<RemoveModifiedMentionUseCase> removeModifiedMentionUseCaseProvider,
      Provider<TypingMentionDetector> typingMentionDetectorProvider) {
    // No provider is called during construction, so none of the four dependencies is touched until
    // the first get().
    this.applicationProvider = applicationProvider;
    this.onMentionSuggestionSelectedUseCaseProvider = onMentionSuggestionSelectedUseCaseProvider;
    this.removeModifiedMentionUseCaseProvider = removeModifiedMentionUseCaseProvider;
    this.typingMentionDetectorProvider = typingMentionDetectorProvider;
  }

  @Override
  public TypingMentionChildViewModel get() {
    // Each call resolves every provider again and yields a new view model. The argument order
    // matches newInstance, and the four parameter types are all distinct, so a provider put in the
    // wrong position is a compile error.
    return newInstance(applicationProvider.get(), onMentionSuggestionSelectedUseCaseProvider.get(), removeModifiedMentionUseCaseProvider.get(), typingMentionDetectorProvider.get());
  }

  public static TypingMentionChildViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<OnMentionSuggestionSelectedUseCase> onMentionSuggestionSelectedUseCaseProvider,
      javax.inject.Provider<RemoveModifiedMentionUseCase> removeModifiedMentionUseCaseProvider,
      javax.inject.Provider<TypingMentionDetector> typingMentionDetectorProvider) {
    // Each javax.inject provider is wrapped here, once, rather than on every get().
    return new TypingMentionChildViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(onMentionSuggestionSelectedUseCaseProvider), Providers.asDaggerProvider(removeModifiedMentionUseCaseProvider), Providers.asDaggerProvider(typingMentionDetectorProvider));
  }

  public static TypingMentionChildViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<OnMentionSuggestionSelectedUseCase> onMentionSuggestionSelectedUseCaseProvider,
      Provider<RemoveModifiedMentionUseCase> removeModifiedMentionUseCaseProvider,
      Provider<TypingMentionDetector> typingMentionDetectorProvider) {
    return new TypingMentionChildViewModel_Factory(applicationProvider, onMentionSuggestionSelectedUseCaseProvider, removeModifiedMentionUseCaseProvider, typingMentionDetectorProvider);
  }

  public static TypingMentionChildViewModel newInstance(Application application,
      OnMentionSuggestionSelectedUseCase onMentionSuggestionSelectedUseCase,
      RemoveModifiedMentionUseCase removeModifiedMentionUseCase,
      TypingMentionDetector typingMentionDetector) {
    // This construction path needs no providers, and get() goes through it too. Its argument list
    // must stay in step with the view model constructor.
    return new TypingMentionChildViewModel(application, onMentionSuggestionSelectedUseCase, removeModifiedMentionUseCase, typingMentionDetector);
  }
}
