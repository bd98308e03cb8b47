/*
 * Builds SendGalleryMediaConfirmationViewModel instances for Dagger through its Factory interface.
 * The constructor only stores fifteen providers, and nothing is resolved until get(). get() asks
 * every provider for its current value and hands the results, in a fixed order, to newInstance,
 * which calls the view model's constructor. The two static create overloads build the factory: one
 * adapts javax.inject providers and the other takes Dagger's own provider type. newInstance can
 * also be called on its own when the dependencies are already at hand.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.media.viewmodels;

import android.app.Application;

import ch.beekeeper.features.chat.ui.chat.usecases.ChatMetaLookupUseCase;
import ch.beekeeper.features.chat.ui.chat.utils.ReplyingStateManager;
import ch.beekeeper.features.chat.ui.chat.validator.MessageLengthValidator;
import ch.beekeeper.features.chat.ui.mentions.viewmodels.MentionSuggestionsChildViewModel;
import ch.beekeeper.features.chat.ui.mentions.viewmodels.TypingMentionChildViewModel;
import ch.beekeeper.features.chat.ui.sendconfirmation.media.usecases.UpdateActivePreviewUseCase;
import ch.beekeeper.features.chat.ui.sendconfirmation.media.usecases.UpdateGalleryMediaListUseCase;
import ch.beekeeper.sdk.core.domains.files.usecases.CancelFileUploadUseCase;
import ch.beekeeper.sdk.core.domains.files.usecases.GetFileUploadUseCase;
import ch.beekeeper.sdk.core.domains.files.usecases.MarkFileForDeletionForFreemiumAccount;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetFreemiumUploadQuotaReachedDialogUseCase;
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Keeps no view model between calls: its only state is the final provider fields, and each get()
 * returns a newly constructed view model because newInstance always uses new.
 */
public final class SendGalleryMediaConfirmationViewModel_Factory implements Factory<SendGalleryMediaConfirmationViewModel> {
  /**
   * Supplies the Application that becomes the first constructor argument; like every field here,
   * it is read only inside get().
   */
  private final Provider<Application> applicationProvider;

  /**
   * The inner type is the view model's own nested Provider, not Dagger's Provider, so this field
   * yields that nested object; it reaches the view model as
   * typingMentionChildViewModelAssistedFactory.
   */
  private final Provider<TypingMentionChildViewModel.Provider> typingMentionChildViewModelProvider;

  /**
   * Same pattern as the field above: a Dagger provider of a nested Provider type, handed to
   * newInstance as suggestionsChildViewModelAssistedFactory.
   */
  private final Provider<MentionSuggestionsChildViewModel.Provider> mentionSuggestionsChildViewModelProvider;

  /**
   * This field and the next also carry nested Provider types rather than the use cases themselves,
   * so the view model receives the nested Provider objects, not use case instances.
   */
  private final Provider<ChatMetaLookupUseCase.Provider> chatMetaLookupUseCaseProvider;

  private final Provider<UpdateGalleryMediaListUseCase.Provider> updateGalleryMediaListUseCaseProvider;

  /**
   * From here on, each field provides a dependency of the named type directly, with no nested
   * Provider in between.
   */
  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<CancelFileUploadUseCase> cancelFileUploadUseCaseProvider;

  private final Provider<UpdateActivePreviewUseCase> updateActivePreviewUseCaseProvider;

  private final Provider<MarkFileForDeletionForFreemiumAccount> markFileForDeletionForFreemiumAccountProvider;

  private final Provider<GetFreemiumUploadQuotaReachedDialogUseCase> getFreemiumUploadQuotaReachedDialogUseCaseProvider;

  private final Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider;

  private final Provider<MessageLengthValidator> messageLengthValidatorProvider;

  private final Provider<ReplyingStateManager> replyingStateManagerProvider;

  /**
   * The field is named getFileUploadProvider, while newInstance calls the matching parameter
   * getFileUploadUseCase; it is the fourteenth argument in both places.
   */
  private final Provider<GetFileUploadUseCase> getFileUploadProvider;

  /**
   * Last provider; its CoroutineDispatcher becomes the view model's ioDispatcher argument, and
   * which dispatcher that is depends on the provider passed in by whoever creates this factory.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Only stores the providers. Calling get() on any of them here would resolve dependencies once,
   * at factory construction, instead of once per view model. Parameter order matches both create
   * overloads and newInstance.
   */
  public SendGalleryMediaConfirmationViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<TypingMentionChildViewModel.Provider> typingMentionChildViewModelProvider,
      Provider<MentionSuggestionsChildViewModel.Provider> mentionSuggestionsChildViewModelProvider,
      Provider<ChatMetaLookupUseCase.Provider> chatMetaLookupUseCaseProvider,
      Provider<UpdateGalleryMediaListUseCase.Provider> updateGalleryMediaListUseCaseProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<CancelFileUploadUseCase> cancelFileUploadUseCaseProvider,
      Provider<UpdateActivePreviewUseCase> updateActivePreviewUseCaseProvider,
      Provider<MarkFileForDeletionForFreemiumAccount> markFileForDeletionForFreemiumAccountProvider,
      Provider<GetFreemiumUploadQuotaReachedDialogUseCase> getFreemiumUploadQuotaReachedDialogUseCaseProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      Provider<MessageLengthValidator> messageLengthValidatorProvider,
      Provider<ReplyingStateManager> replyingStateManagerProvider,
      Provider<GetFileUploadUseCase> getFileUploadProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.typingMentionChildViewModelProvider = typingMentionChildViewModelProvider;
    this.mentionSuggestionsChildViewModelProvider = mentionSuggestionsChildViewModelProvider;
    this.chatMetaLookupUseCaseProvider = chatMetaLookupUseCaseProvider;
    this.updateGalleryMediaListUseCaseProvider = updateGalleryMediaListUseCaseProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.cancelFileUploadUseCaseProvider = cancelFileUploadUseCaseProvider;
    this.updateActivePreviewUseCaseProvider = updateActivePreviewUseCaseProvider;
    this.markFileForDeletionForFreemiumAccountProvider = markFileForDeletionForFreemiumAccountProvider;
    this.getFreemiumUploadQuotaReachedDialogUseCaseProvider = getFreemiumUploadQuotaReachedDialogUseCaseProvider;
    this.getCurrentUserUseCaseProvider = getCurrentUserUseCaseProvider;
    this.messageLengthValidatorProvider = messageLengthValidatorProvider;
    this.replyingStateManagerProvider = replyingStateManagerProvider;
    this.getFileUploadProvider = getFileUploadProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SendGalleryMediaConfirmationViewModel get() {
    // Calls get() on each provider exactly once, and Java evaluates the arguments left to right. A
    // provider that creates a new object per call therefore gives each view model its own
    // dependency, while one that returns a shared instance gives them the same one. Argument order
    // must match newInstance's parameters; for example, featureFlagsProvider.get() is the sixth
    // argument and lands in featureFlags.
    return newInstance(applicationProvider.get(), typingMentionChildViewModelProvider.get(), mentionSuggestionsChildViewModelProvider.get(), chatMetaLookupUseCaseProvider.get(), updateGalleryMediaListUseCaseProvider.get(), featureFlagsProvider.get(), cancelFileUploadUseCaseProvider.get(), updateActivePreviewUseCaseProvider.get(), markFileForDeletionForFreemiumAccountProvider.get(), getFreemiumUploadQuotaReachedDialogUseCaseProvider.get(), getCurrentUserUseCaseProvider.get(), messageLengthValidatorProvider.get(), replyingStateManagerProvider.get(), getFileUploadProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Overload for callers holding javax.inject.Provider instances; each one is converted with
   * Providers.asDaggerProvider, so the factory stores only Dagger's Provider type.
   */
  public static SendGalleryMediaConfirmationViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<TypingMentionChildViewModel.Provider> typingMentionChildViewModelProvider,
      javax.inject.Provider<MentionSuggestionsChildViewModel.Provider> mentionSuggestionsChildViewModelProvider,
      javax.inject.Provider<ChatMetaLookupUseCase.Provider> chatMetaLookupUseCaseProvider,
      javax.inject.Provider<UpdateGalleryMediaListUseCase.Provider> updateGalleryMediaListUseCaseProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<CancelFileUploadUseCase> cancelFileUploadUseCaseProvider,
      javax.inject.Provider<UpdateActivePreviewUseCase> updateActivePreviewUseCaseProvider,
      javax.inject.Provider<MarkFileForDeletionForFreemiumAccount> markFileForDeletionForFreemiumAccountProvider,
      javax.inject.Provider<GetFreemiumUploadQuotaReachedDialogUseCase> getFreemiumUploadQuotaReachedDialogUseCaseProvider,
      javax.inject.Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      javax.inject.Provider<MessageLengthValidator> messageLengthValidatorProvider,
      javax.inject.Provider<ReplyingStateManager> replyingStateManagerProvider,
      javax.inject.Provider<GetFileUploadUseCase> getFileUploadProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // The wrapping happens once here, at creation, so later get() calls go straight through the
    // stored Dagger providers.
    return new SendGalleryMediaConfirmationViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(typingMentionChildViewModelProvider), Providers.asDaggerProvider(mentionSuggestionsChildViewModelProvider), Providers.asDaggerProvider(chatMetaLookupUseCaseProvider), Providers.asDaggerProvider(updateGalleryMediaListUseCaseProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(cancelFileUploadUseCaseProvider), Providers.asDaggerProvider(updateActivePreviewUseCaseProvider), Providers.asDaggerProvider(markFileForDeletionForFreemiumAccountProvider), Providers.asDaggerProvider(getFreemiumUploadQuotaReachedDialogUseCaseProvider), Providers.asDaggerProvider(getCurrentUserUseCaseProvider), Providers.asDaggerProvider(messageLengthValidatorProvider), Providers.asDaggerProvider(replyingStateManagerProvider), Providers.asDaggerProvider(getFileUploadProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  /**
   * Overload for callers that already have Dagger providers; they are passed to the constructor
   * unchanged, with no wrapping.
   */
  public static SendGalleryMediaConfirmationViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<TypingMentionChildViewModel.Provider> typingMentionChildViewModelProvider,
      Provider<MentionSuggestionsChildViewModel.Provider> mentionSuggestionsChildViewModelProvider,
      Provider<ChatMetaLookupUseCase.Provider> chatMetaLookupUseCaseProvider,
      Provider<UpdateGalleryMediaListUseCase.Provider> updateGalleryMediaListUseCaseProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<CancelFileUploadUseCase> cancelFileUploadUseCaseProvider,
      Provider<UpdateActivePreviewUseCase> updateActivePreviewUseCaseProvider,
      Provider<MarkFileForDeletionForFreemiumAccount> markFileForDeletionForFreemiumAccountProvider,
      Provider<GetFreemiumUploadQuotaReachedDialogUseCase> getFreemiumUploadQuotaReachedDialogUseCaseProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      Provider<MessageLengthValidator> messageLengthValidatorProvider,
      Provider<ReplyingStateManager> replyingStateManagerProvider,
      Provider<GetFileUploadUseCase> getFileUploadProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SendGalleryMediaConfirmationViewModel_Factory(applicationProvider, typingMentionChildViewModelProvider, mentionSuggestionsChildViewModelProvider, chatMetaLookupUseCaseProvider, updateGalleryMediaListUseCaseProvider, featureFlagsProvider, cancelFileUploadUseCaseProvider, updateActivePreviewUseCaseProvider, markFileForDeletionForFreemiumAccountProvider, getFreemiumUploadQuotaReachedDialogUseCaseProvider, getCurrentUserUseCaseProvider, messageLengthValidatorProvider, replyingStateManagerProvider, getFileUploadProvider, ioDispatcherProvider);
  }

  /**
   * Builds the view model straight from resolved values, without any provider. get() routes
   * through it, and it can be used by itself when all fifteen dependencies already exist.
   */
  public static SendGalleryMediaConfirmationViewModel newInstance(Application application,
      TypingMentionChildViewModel.Provider typingMentionChildViewModelAssistedFactory,
      MentionSuggestionsChildViewModel.Provider suggestionsChildViewModelAssistedFactory,
      ChatMetaLookupUseCase.Provider chatMetaLookupUseCaseAssistedFactory,
      UpdateGalleryMediaListUseCase.Provider updateGalleryMediaListUseCaseAssistedFactory,
      FeatureFlags featureFlags, CancelFileUploadUseCase cancelFileUploadUseCase,
      UpdateActivePreviewUseCase updateActivePreviewUseCase,
      MarkFileForDeletionForFreemiumAccount markFileForDeletionForFreemiumAccountUseCase,
      GetFreemiumUploadQuotaReachedDialogUseCase getFreemiumUploadQuotaReachedDialogUseCase,
      GetCurrentUserUseCase getCurrentUserUseCase, MessageLengthValidator messageLengthValidator,
      ReplyingStateManager replyingStateManager, GetFileUploadUseCase getFileUploadUseCase,
      CoroutineDispatcher ioDispatcher) {
    // Passes all fifteen arguments through in the same order; this is the only place in this class
    // where the view model is constructed.
    return new SendGalleryMediaConfirmationViewModel(application, typingMentionChildViewModelAssistedFactory, suggestionsChildViewModelAssistedFactory, chatMetaLookupUseCaseAssistedFactory, updateGalleryMediaListUseCaseAssistedFactory, featureFlags, cancelFileUploadUseCase, updateActivePreviewUseCase, markFileForDeletionForFreemiumAccountUseCase, getFreemiumUploadQuotaReachedDialogUseCase, getCurrentUserUseCase, messageLengthValidator, replyingStateManager, getFileUploadUseCase, ioDispatcher);
  }
}
