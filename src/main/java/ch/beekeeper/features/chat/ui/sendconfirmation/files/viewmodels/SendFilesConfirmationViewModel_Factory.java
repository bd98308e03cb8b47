/*
 * Builds SendFilesConfirmationViewModel objects from eleven injected dependencies: the
 * Application, mention and chat-meta helpers, feature flags, the freemium quota dialog use case,
 * the files-list updater, current-user lookup, upload cancellation, message length validation and
 * reply state. Providers are stored at construction and asked for values only inside get(). get()
 * passes those values in a fixed order to newInstance and on to the view-model constructor,
 * producing a new view model on every call. The create overloads accept javax.inject or Dagger
 * providers, and only the javax.inject overload wraps its inputs.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.files.viewmodels;

import android.app.Application;

import ch.beekeeper.features.chat.ui.chat.usecases.ChatMetaLookupUseCase;
import ch.beekeeper.features.chat.ui.chat.utils.ReplyingStateManager;
import ch.beekeeper.features.chat.ui.chat.validator.MessageLengthValidator;
import ch.beekeeper.features.chat.ui.mentions.viewmodels.MentionSuggestionsChildViewModel;
import ch.beekeeper.features.chat.ui.mentions.viewmodels.TypingMentionChildViewModel;
import ch.beekeeper.features.chat.ui.sendconfirmation.files.usecases.UpdateFilesListUseCase;
import ch.beekeeper.sdk.core.domains.files.usecases.CancelFileUploadUseCase;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetFreemiumUploadQuotaReachedDialogUseCase;
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SendFilesConfirmationViewModel_Factory implements Factory<SendFilesConfirmationViewModel> {
  /**
   * Provider of the Android Application, whose value is passed first to the view model.
   */
  private final Provider<Application> applicationProvider;

  /**
   * Yields the nested TypingMentionChildViewModel.Provider type, not a view model. The view model
   * receives that inner object as is.
   */
  private final Provider<TypingMentionChildViewModel.Provider> typingMentionChildViewModelProvider;

  /**
   * Also yields a nested Provider type rather than a child view model. newInstance forwards it
   * unchanged.
   */
  private final Provider<MentionSuggestionsChildViewModel.Provider> mentionSuggestionsChildViewModelProvider;

  /**
   * Resolves to the nested type ChatMetaLookupUseCase.Provider, which newInstance forwards under
   * the same name.
   */
  private final Provider<ChatMetaLookupUseCase.Provider> chatMetaLookupUseCaseProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<GetFreemiumUploadQuotaReachedDialogUseCase> getFreemiumUploadQuotaReachedDialogUseCaseProvider;

  /**
   * When this is backed by UpdateFilesListUseCase_Factory, each view model gets a new
   * UpdateFilesListUseCase. Through that updater it also gets a new CheckFileSizeUseCase if that
   * provider is likewise the plain factory.
   */
  private final Provider<UpdateFilesListUseCase> updateFilesListUseCaseProvider;

  private final Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider;

  private final Provider<CancelFileUploadUseCase> cancelFileUploadUseCaseProvider;

  private final Provider<MessageLengthValidator> messageLengthValidatorProvider;

  private final Provider<ReplyingStateManager> replyingStateManagerProvider;

  /**
   * Only assigns fields and resolves nothing, so building this factory does not touch any of the
   * eleven dependencies.
   */
  public SendFilesConfirmationViewModel_Factory(Provider<Application> applicationProvider,
      Provider<TypingMentionChildViewModel.Provider> typingMentionChildViewModelProvider,
      Provider<MentionSuggestionsChildViewModel.Provider> mentionSuggestionsChildViewModelProvider,
      Provider<ChatMetaLookupUseCase.Provider> chatMetaLookupUseCaseProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<GetFreemiumUploadQuotaReachedDialogUseCase> getFreemiumUploadQuotaReachedDialogUseCaseProvider,
      Provider<UpdateFilesListUseCase> updateFilesListUseCaseProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      Provider<CancelFileUploadUseCase> cancelFileUploadUseCaseProvider,
      Provider<MessageLengthValidator> messageLengthValidatorProvider,
      Provider<ReplyingStateManager> replyingStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.typingMentionChildViewModelProvider = typingMentionChildViewModelProvider;
    this.mentionSuggestionsChildViewModelProvider = mentionSuggestionsChildViewModelProvider;
    this.chatMetaLookupUseCaseProvider = chatMetaLookupUseCaseProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.getFreemiumUploadQuotaReachedDialogUseCaseProvider = getFreemiumUploadQuotaReachedDialogUseCaseProvider;
    this.updateFilesListUseCaseProvider = updateFilesListUseCaseProvider;
    this.getCurrentUserUseCaseProvider = getCurrentUserUseCaseProvider;
    this.cancelFileUploadUseCaseProvider = cancelFileUploadUseCaseProvider;
    this.messageLengthValidatorProvider = messageLengthValidatorProvider;
    this.replyingStateManagerProvider = replyingStateManagerProvider;
  }

  @Override
  public SendFilesConfirmationViewModel get() {
    // All eleven provider calls happen here, left to right. The three nested Provider values are
    // unwrapped one level only, which leaves the inner providers for the view model. A throwing
    // provider stops the call before any view model exists.
    return newInstance(applicationProvider.get(), typingMentionChildViewModelProvider.get(), mentionSuggestionsChildViewModelProvider.get(), chatMetaLookupUseCaseProvider.get(), featureFlagsProvider.get(), getFreemiumUploadQuotaReachedDialogUseCaseProvider.get(), updateFilesListUseCaseProvider.get(), getCurrentUserUseCaseProvider.get(), cancelFileUploadUseCaseProvider.get(), messageLengthValidatorProvider.get(), replyingStateManagerProvider.get());
  }

  public static SendFilesConfirmationViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<TypingMentionChildViewModel.Provider> typingMentionChildViewModelProvider,
      javax.inject.Provider<MentionSuggestionsChildViewModel.Provider> mentionSuggestionsChildViewModelProvider,
      javax.inject.Provider<ChatMetaLookupUseCase.Provider> chatMetaLookupUseCaseProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<GetFreemiumUploadQuotaReachedDialogUseCase> getFreemiumUploadQuotaReachedDialogUseCaseProvider,
      javax.inject.Provider<UpdateFilesListUseCase> updateFilesListUseCaseProvider,
      javax.inject.Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      javax.inject.Provider<CancelFileUploadUseCase> cancelFileUploadUseCaseProvider,
      javax.inject.Provider<MessageLengthValidator> messageLengthValidatorProvider,
      javax.inject.Provider<ReplyingStateManager> replyingStateManagerProvider) {
    // Wraps every javax.inject provider with Providers.asDaggerProvider before delegating to the
    // constructor. The argument order must match the constructor's.
    return new SendFilesConfirmationViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(typingMentionChildViewModelProvider), Providers.asDaggerProvider(mentionSuggestionsChildViewModelProvider), Providers.asDaggerProvider(chatMetaLookupUseCaseProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(getFreemiumUploadQuotaReachedDialogUseCaseProvider), Providers.asDaggerProvider(updateFilesListUseCaseProvider), Providers.asDaggerProvider(getCurrentUserUseCaseProvider), Providers.asDaggerProvider(cancelFileUploadUseCaseProvider), Providers.asDaggerProvider(messageLengthValidatorProvider), Providers.asDaggerProvider(replyingStateManagerProvider));
  }

  public static SendFilesConfirmationViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<TypingMentionChildViewModel.Provider> typingMentionChildViewModelProvider,
      Provider<MentionSuggestionsChildViewModel.Provider> mentionSuggestionsChildViewModelProvider,
      Provider<ChatMetaLookupUseCase.Provider> chatMetaLookupUseCaseProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<GetFreemiumUploadQuotaReachedDialogUseCase> getFreemiumUploadQuotaReachedDialogUseCaseProvider,
      Provider<UpdateFilesListUseCase> updateFilesListUseCaseProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      Provider<CancelFileUploadUseCase> cancelFileUploadUseCaseProvider,
      Provider<MessageLengthValidator> messageLengthValidatorProvider,
      Provider<ReplyingStateManager> replyingStateManagerProvider) {
    // Passes Dagger providers straight through without wrapping.
    return new SendFilesConfirmationViewModel_Factory(applicationProvider, typingMentionChildViewModelProvider, mentionSuggestionsChildViewModelProvider, chatMetaLookupUseCaseProvider, featureFlagsProvider, getFreemiumUploadQuotaReachedDialogUseCaseProvider, updateFilesListUseCaseProvider, getCurrentUserUseCaseProvider, cancelFileUploadUseCaseProvider, messageLengthValidatorProvider, replyingStateManagerProvider);
  }

  /**
   * Builds the view model from ready values without any provider. Three of its parameters are the
   * nested Provider types, so callers pass those objects, not Dagger providers.
   */
  public static SendFilesConfirmationViewModel newInstance(Application application,
      TypingMentionChildViewModel.Provider typingMentionChildViewModelProvider,
      MentionSuggestionsChildViewModel.Provider mentionSuggestionsChildViewModelProvider,
      ChatMetaLookupUseCase.Provider chatMetaLookupUseCaseProvider, FeatureFlags featureFlags,
      GetFreemiumUploadQuotaReachedDialogUseCase getFreemiumUploadQuotaReachedDialogUseCase,
      UpdateFilesListUseCase updateFilesListUseCase, GetCurrentUserUseCase getCurrentUserUseCase,
      CancelFileUploadUseCase cancelFileUploadUseCase, MessageLengthValidator messageLengthValidator,
      ReplyingStateManager replyingStateManager) {
    return new SendFilesConfirmationViewModel(application, typingMentionChildViewModelProvider, mentionSuggestionsChildViewModelProvider, chatMetaLookupUseCaseProvider, featureFlags, getFreemiumUploadQuotaReachedDialogUseCase, updateFilesListUseCase, getCurrentUserUseCase, cancelFileUploadUseCase, messageLengthValidator, replyingStateManager);
  }
}
