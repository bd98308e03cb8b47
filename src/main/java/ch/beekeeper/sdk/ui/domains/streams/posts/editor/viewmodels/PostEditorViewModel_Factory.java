/*
 * Builds PostEditorViewModel instances for Dagger from twenty-nine dependency providers. The
 * constructor stores one provider for each argument the view model constructor takes. get() asks
 * every provider for a value and passes the results in a fixed order to newInstance, which calls
 * the view model constructor. The two static create methods build the factory; one of them first
 * adapts javax.inject providers to Dagger's internal provider type. The stored providers are the
 * only state kept between calls, so each get() produces a separate view model.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.viewmodels;

import android.app.Application;

import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.file.FileUtils;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.analytics.SharingAnalytics;
import ch.beekeeper.sdk.ui.domains.files.utils.FileUploadStarter;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.AddMediaToPostDraftUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.CreateOrUpdatePostDraftUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.DeletePostDraftUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetErrorSavingPostDialogUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetFailedMediaDialogUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetFreemiumUploadQuotaReachedDialogUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetMediumTooBigDialogUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetOrCreatePostDraftUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetPostUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetRemoveMediumDialogUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.RemoveFileUploadFromPostDraftUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.RemoveMediumFromPostDraftUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.RemoveTooBigMediaFromPostDraftUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.RetryUploadingFileUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.SavePostUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.streams.GetStreamUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.streams.GetStreamsUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.streams.IsStreamAdminUseCase;
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase;
import ch.beekeeper.sdk.ui.usecases.dialog.GetDiscardWarningDialogUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Implements Dagger's Factory contract for the post editor view model and keeps no instance of it,
 * so repeated get() calls never return the same view model object.
 */
public final class PostEditorViewModel_Factory implements Factory<PostEditorViewModel> {
  /**
   * Supplies the Application that becomes the first view model argument. This field, like every
   * provider field below, is final, is set once in the constructor and is read only inside get().
   */
  private final Provider<Application> applicationProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<GetDiscardWarningDialogUseCase> getDiscardWarningDialogUseCaseProvider;

  private final Provider<GetPostUseCase> getPostUseCaseProvider;

  /**
   * All draft-related use cases are requested in every get() call, even if the view model needs
   * only some of them later. No provider here is lazy, so the cost of creating each dependency is
   * paid when the view model is built.
   */
  private final Provider<GetOrCreatePostDraftUseCase> getOrCreatePostDraftUseCaseProvider;

  private final Provider<CreateOrUpdatePostDraftUseCase> createOrUpdatePostDraftUseCaseProvider;

  private final Provider<AddMediaToPostDraftUseCase> addMediaToPostDraftUseCaseProvider;

  private final Provider<RemoveMediumFromPostDraftUseCase> removeMediumFromPostDraftUseCaseProvider;

  private final Provider<RemoveFileUploadFromPostDraftUseCase> removeFileUploadFromPostDraftUseCaseProvider;

  private final Provider<RemoveTooBigMediaFromPostDraftUseCase> removeTooBigMediaFromPostDraftUseCaseProvider;

  private final Provider<RetryUploadingFileUseCase> retryUploadingFileUseCaseProvider;

  private final Provider<GetRemoveMediumDialogUseCase> getRemoveMediumDialogUseCaseProvider;

  private final Provider<GetFailedMediaDialogUseCase> getFailedMediaDialogUseCaseProvider;

  private final Provider<GetErrorSavingPostDialogUseCase> getErrorSavingPostDialogUseCaseProvider;

  private final Provider<GetMediumTooBigDialogUseCase> getMediumTooBigDialogUseCaseProvider;

  private final Provider<GetFreemiumUploadQuotaReachedDialogUseCase> getFreemiumUploadQuotaReachedDialogUseCaseProvider;

  private final Provider<DeletePostDraftUseCase> deletePostDraftUseCaseProvider;

  private final Provider<SavePostUseCase> savePostUseCaseProvider;

  private final Provider<IsStreamAdminUseCase> isStreamAdminUseCaseProvider;

  private final Provider<GetStreamUseCase> getStreamUseCaseProvider;

  /**
   * Holds a provider of SchedulerProvider, not a scheduler. The field is not named by the usual
   * type-plus-Provider pattern, so schedulerProvider.get() returns the SchedulerProvider object
   * that the view model receives.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<SharingAnalytics> sharingAnalyticsProvider;

  private final Provider<StreamsAnalytics> streamsAnalyticsProvider;

  private final Provider<FileUploadStarter> fileUploadStarterProvider;

  private final Provider<GetStreamsUseCase> getStreamsUseCaseProvider;

  /**
   * This is the last of the twenty-nine providers, and its position matches the final parameter of
   * newInstance and of the view model constructor. Adding a dependency means putting it in the
   * same slot in the fields, the constructor, both create methods, get() and newInstance.
   */
  private final Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider;

  /**
   * Only stores each provider; it neither calls a provider nor checks for null, so no dependency
   * is created here. A null provider passed in shows up only later, as a NullPointerException when
   * get() dereferences it.
   */
  public PostEditorViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<GetDiscardWarningDialogUseCase> getDiscardWarningDialogUseCaseProvider,
      Provider<GetPostUseCase> getPostUseCaseProvider,
      Provider<GetOrCreatePostDraftUseCase> getOrCreatePostDraftUseCaseProvider,
      Provider<CreateOrUpdatePostDraftUseCase> createOrUpdatePostDraftUseCaseProvider,
      Provider<AddMediaToPostDraftUseCase> addMediaToPostDraftUseCaseProvider,
      Provider<RemoveMediumFromPostDraftUseCase> removeMediumFromPostDraftUseCaseProvider,
      Provider<RemoveFileUploadFromPostDraftUseCase> removeFileUploadFromPostDraftUseCaseProvider,
      Provider<RemoveTooBigMediaFromPostDraftUseCase> removeTooBigMediaFromPostDraftUseCaseProvider,
      Provider<RetryUploadingFileUseCase> retryUploadingFileUseCaseProvider,
      Provider<GetRemoveMediumDialogUseCase> getRemoveMediumDialogUseCaseProvider,
      Provider<GetFailedMediaDialogUseCase> getFailedMediaDialogUseCaseProvider,
      Provider<GetErrorSavingPostDialogUseCase> getErrorSavingPostDialogUseCaseProvider,
      Provider<GetMediumTooBigDialogUseCase> getMediumTooBigDialogUseCaseProvider,
      Provider<GetFreemiumUploadQuotaReachedDialogUseCase> getFreemiumUploadQuotaReachedDialogUseCaseProvider,
      Provider<DeletePostDraftUseCase> deletePostDraftUseCaseProvider,
      Provider<SavePostUseCase> savePostUseCaseProvider,
      Provider<IsStreamAdminUseCase> isStreamAdminUseCaseProvider,
      Provider<GetStreamUseCase> getStreamUseCaseProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<SharingAnalytics> sharingAnalyticsProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider,
      Provider<FileUploadStarter> fileUploadStarterProvider,
      Provider<GetStreamsUseCase> getStreamsUseCaseProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider) {
    // Each assignment copies a reference. Their order has no effect, because nothing is read until
    // get() runs.
    this.applicationProvider = applicationProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.getDiscardWarningDialogUseCaseProvider = getDiscardWarningDialogUseCaseProvider;
    this.getPostUseCaseProvider = getPostUseCaseProvider;
    this.getOrCreatePostDraftUseCaseProvider = getOrCreatePostDraftUseCaseProvider;
    this.createOrUpdatePostDraftUseCaseProvider = createOrUpdatePostDraftUseCaseProvider;
    this.addMediaToPostDraftUseCaseProvider = addMediaToPostDraftUseCaseProvider;
    this.removeMediumFromPostDraftUseCaseProvider = removeMediumFromPostDraftUseCaseProvider;
    this.removeFileUploadFromPostDraftUseCaseProvider = removeFileUploadFromPostDraftUseCaseProvider;
    this.removeTooBigMediaFromPostDraftUseCaseProvider = removeTooBigMediaFromPostDraftUseCaseProvider;
    this.retryUploadingFileUseCaseProvider = retryUploadingFileUseCaseProvider;
    this.getRemoveMediumDialogUseCaseProvider = getRemoveMediumDialogUseCaseProvider;
    this.getFailedMediaDialogUseCaseProvider = getFailedMediaDialogUseCaseProvider;
    this.getErrorSavingPostDialogUseCaseProvider = getErrorSavingPostDialogUseCaseProvider;
    this.getMediumTooBigDialogUseCaseProvider = getMediumTooBigDialogUseCaseProvider;
    this.getFreemiumUploadQuotaReachedDialogUseCaseProvider = getFreemiumUploadQuotaReachedDialogUseCaseProvider;
    this.deletePostDraftUseCaseProvider = deletePostDraftUseCaseProvider;
    this.savePostUseCaseProvider = savePostUseCaseProvider;
    this.isStreamAdminUseCaseProvider = isStreamAdminUseCaseProvider;
    this.getStreamUseCaseProvider = getStreamUseCaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.sharingAnalyticsProvider = sharingAnalyticsProvider;
    this.streamsAnalyticsProvider = streamsAnalyticsProvider;
    this.fileUploadStarterProvider = fileUploadStarterProvider;
    this.getStreamsUseCaseProvider = getStreamsUseCaseProvider;
    // Once this line has run, every field is set and never changes again. One factory object can
    // therefore hand out view models repeatedly, and each call goes back to the same providers.
    this.getCurrentUserUseCaseProvider = getCurrentUserUseCaseProvider;
  }

  /**
   * This is the single method required by the Factory interface. It is the only instance method
   * that turns the stored providers into a view model.
   */
  @Override
  public PostEditorViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in field order, from
    // the application to the current-user use case. If any get() throws, the later providers are
    // never queried and no view model is built. Every call queries all twenty-nine providers
    // again, so whether two view models share a dependency depends on that provider, not on this
    // factory. For example, two get() calls give two distinct view models, which still share one
    // UserPreferences if its provider returns the same object both times.
    return newInstance(applicationProvider.get(), featureFlagsProvider.get(), connectivityServiceProvider.get(), getDiscardWarningDialogUseCaseProvider.get(), getPostUseCaseProvider.get(), getOrCreatePostDraftUseCaseProvider.get(), createOrUpdatePostDraftUseCaseProvider.get(), addMediaToPostDraftUseCaseProvider.get(), removeMediumFromPostDraftUseCaseProvider.get(), removeFileUploadFromPostDraftUseCaseProvider.get(), removeTooBigMediaFromPostDraftUseCaseProvider.get(), retryUploadingFileUseCaseProvider.get(), getRemoveMediumDialogUseCaseProvider.get(), getFailedMediaDialogUseCaseProvider.get(), getErrorSavingPostDialogUseCaseProvider.get(), getMediumTooBigDialogUseCaseProvider.get(), getFreemiumUploadQuotaReachedDialogUseCaseProvider.get(), deletePostDraftUseCaseProvider.get(), savePostUseCaseProvider.get(), isStreamAdminUseCaseProvider.get(), getStreamUseCaseProvider.get(), schedulerProvider.get(), userPreferencesProvider.get(), fileUtilsProvider.get(), sharingAnalyticsProvider.get(), streamsAnalyticsProvider.get(), fileUploadStarterProvider.get(), getStreamsUseCaseProvider.get(), getCurrentUserUseCaseProvider.get());
  }

  /**
   * Overload for callers that hold standard javax.inject providers. It adapts each one with
   * Providers.asDaggerProvider so that the constructor receives the Dagger-internal Provider type
   * its parameters declare.
   */
  public static PostEditorViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<ConnectivityService> connectivityServiceProvider,
      javax.inject.Provider<GetDiscardWarningDialogUseCase> getDiscardWarningDialogUseCaseProvider,
      javax.inject.Provider<GetPostUseCase> getPostUseCaseProvider,
      javax.inject.Provider<GetOrCreatePostDraftUseCase> getOrCreatePostDraftUseCaseProvider,
      javax.inject.Provider<CreateOrUpdatePostDraftUseCase> createOrUpdatePostDraftUseCaseProvider,
      javax.inject.Provider<AddMediaToPostDraftUseCase> addMediaToPostDraftUseCaseProvider,
      javax.inject.Provider<RemoveMediumFromPostDraftUseCase> removeMediumFromPostDraftUseCaseProvider,
      javax.inject.Provider<RemoveFileUploadFromPostDraftUseCase> removeFileUploadFromPostDraftUseCaseProvider,
      javax.inject.Provider<RemoveTooBigMediaFromPostDraftUseCase> removeTooBigMediaFromPostDraftUseCaseProvider,
      javax.inject.Provider<RetryUploadingFileUseCase> retryUploadingFileUseCaseProvider,
      javax.inject.Provider<GetRemoveMediumDialogUseCase> getRemoveMediumDialogUseCaseProvider,
      javax.inject.Provider<GetFailedMediaDialogUseCase> getFailedMediaDialogUseCaseProvider,
      javax.inject.Provider<GetErrorSavingPostDialogUseCase> getErrorSavingPostDialogUseCaseProvider,
      javax.inject.Provider<GetMediumTooBigDialogUseCase> getMediumTooBigDialogUseCaseProvider,
      javax.inject.Provider<GetFreemiumUploadQuotaReachedDialogUseCase> getFreemiumUploadQuotaReachedDialogUseCaseProvider,
      javax.inject.Provider<DeletePostDraftUseCase> deletePostDraftUseCaseProvider,
      javax.inject.Provider<SavePostUseCase> savePostUseCaseProvider,
      javax.inject.Provider<IsStreamAdminUseCase> isStreamAdminUseCaseProvider,
      javax.inject.Provider<GetStreamUseCase> getStreamUseCaseProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<UserPreferences> userPreferencesProvider,
      javax.inject.Provider<FileUtils> fileUtilsProvider,
      javax.inject.Provider<SharingAnalytics> sharingAnalyticsProvider,
      javax.inject.Provider<StreamsAnalytics> streamsAnalyticsProvider,
      javax.inject.Provider<FileUploadStarter> fileUploadStarterProvider,
      javax.inject.Provider<GetStreamsUseCase> getStreamsUseCaseProvider,
      javax.inject.Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider) {
    // Wraps each argument in the same order as the parameter list. The twenty-nine element types
    // are all different, so wrapping the wrong provider into a slot, or swapping two, fails to
    // compile instead of binding a dependency to the wrong field.
    return new PostEditorViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(connectivityServiceProvider), Providers.asDaggerProvider(getDiscardWarningDialogUseCaseProvider), Providers.asDaggerProvider(getPostUseCaseProvider), Providers.asDaggerProvider(getOrCreatePostDraftUseCaseProvider), Providers.asDaggerProvider(createOrUpdatePostDraftUseCaseProvider), Providers.asDaggerProvider(addMediaToPostDraftUseCaseProvider), Providers.asDaggerProvider(removeMediumFromPostDraftUseCaseProvider), Providers.asDaggerProvider(removeFileUploadFromPostDraftUseCaseProvider), Providers.asDaggerProvider(removeTooBigMediaFromPostDraftUseCaseProvider), Providers.asDaggerProvider(retryUploadingFileUseCaseProvider), Providers.asDaggerProvider(getRemoveMediumDialogUseCaseProvider), Providers.asDaggerProvider(getFailedMediaDialogUseCaseProvider), Providers.asDaggerProvider(getErrorSavingPostDialogUseCaseProvider), Providers.asDaggerProvider(getMediumTooBigDialogUseCaseProvider), Providers.asDaggerProvider(getFreemiumUploadQuotaReachedDialogUseCaseProvider), Providers.asDaggerProvider(deletePostDraftUseCaseProvider), Providers.asDaggerProvider(savePostUseCaseProvider), Providers.asDaggerProvider(isStreamAdminUseCaseProvider), Providers.asDaggerProvider(getStreamUseCaseProvider), Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(userPreferencesProvider), Providers.asDaggerProvider(fileUtilsProvider), Providers.asDaggerProvider(sharingAnalyticsProvider), Providers.asDaggerProvider(streamsAnalyticsProvider), Providers.asDaggerProvider(fileUploadStarterProvider), Providers.asDaggerProvider(getStreamsUseCaseProvider), Providers.asDaggerProvider(getCurrentUserUseCaseProvider));
  }

  /**
   * Overload for providers that already have Dagger's internal Provider type. These reach the
   * constructor exactly as given, with no adapting step.
   */
  public static PostEditorViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<GetDiscardWarningDialogUseCase> getDiscardWarningDialogUseCaseProvider,
      Provider<GetPostUseCase> getPostUseCaseProvider,
      Provider<GetOrCreatePostDraftUseCase> getOrCreatePostDraftUseCaseProvider,
      Provider<CreateOrUpdatePostDraftUseCase> createOrUpdatePostDraftUseCaseProvider,
      Provider<AddMediaToPostDraftUseCase> addMediaToPostDraftUseCaseProvider,
      Provider<RemoveMediumFromPostDraftUseCase> removeMediumFromPostDraftUseCaseProvider,
      Provider<RemoveFileUploadFromPostDraftUseCase> removeFileUploadFromPostDraftUseCaseProvider,
      Provider<RemoveTooBigMediaFromPostDraftUseCase> removeTooBigMediaFromPostDraftUseCaseProvider,
      Provider<RetryUploadingFileUseCase> retryUploadingFileUseCaseProvider,
      Provider<GetRemoveMediumDialogUseCase> getRemoveMediumDialogUseCaseProvider,
      Provider<GetFailedMediaDialogUseCase> getFailedMediaDialogUseCaseProvider,
      Provider<GetErrorSavingPostDialogUseCase> getErrorSavingPostDialogUseCaseProvider,
      Provider<GetMediumTooBigDialogUseCase> getMediumTooBigDialogUseCaseProvider,
      Provider<GetFreemiumUploadQuotaReachedDialogUseCase> getFreemiumUploadQuotaReachedDialogUseCaseProvider,
      Provider<DeletePostDraftUseCase> deletePostDraftUseCaseProvider,
      Provider<SavePostUseCase> savePostUseCaseProvider,
      Provider<IsStreamAdminUseCase> isStreamAdminUseCaseProvider,
      Provider<GetStreamUseCase> getStreamUseCaseProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<SharingAnalytics> sharingAnalyticsProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider,
      Provider<FileUploadStarter> fileUploadStarterProvider,
      Provider<GetStreamsUseCase> getStreamsUseCaseProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider) {
    // Passes the same references straight to the constructor. The resulting factory behaves
    // exactly like one built with new and the same arguments.
    return new PostEditorViewModel_Factory(applicationProvider, featureFlagsProvider, connectivityServiceProvider, getDiscardWarningDialogUseCaseProvider, getPostUseCaseProvider, getOrCreatePostDraftUseCaseProvider, createOrUpdatePostDraftUseCaseProvider, addMediaToPostDraftUseCaseProvider, removeMediumFromPostDraftUseCaseProvider, removeFileUploadFromPostDraftUseCaseProvider, removeTooBigMediaFromPostDraftUseCaseProvider, retryUploadingFileUseCaseProvider, getRemoveMediumDialogUseCaseProvider, getFailedMediaDialogUseCaseProvider, getErrorSavingPostDialogUseCaseProvider, getMediumTooBigDialogUseCaseProvider, getFreemiumUploadQuotaReachedDialogUseCaseProvider, deletePostDraftUseCaseProvider, savePostUseCaseProvider, isStreamAdminUseCaseProvider, getStreamUseCaseProvider, schedulerProvider, userPreferencesProvider, fileUtilsProvider, sharingAnalyticsProvider, streamsAnalyticsProvider, fileUploadStarterProvider, getStreamsUseCaseProvider, getCurrentUserUseCaseProvider);
  }

  /**
   * Builds a view model from ready instances rather than providers, so it can be called without
   * any factory object. get() also goes through here, so both ways of building a view model share
   * this one constructor call.
   */
  public static PostEditorViewModel newInstance(Application application, FeatureFlags featureFlags,
      ConnectivityService connectivityService,
      GetDiscardWarningDialogUseCase getDiscardWarningDialogUseCase, GetPostUseCase getPostUseCase,
      GetOrCreatePostDraftUseCase getOrCreatePostDraftUseCase,
      CreateOrUpdatePostDraftUseCase createOrUpdatePostDraftUseCase,
      AddMediaToPostDraftUseCase addMediaToPostDraftUseCase,
      RemoveMediumFromPostDraftUseCase removeMediumFromPostDraftUseCase,
      RemoveFileUploadFromPostDraftUseCase removeFileUploadFromPostDraftUseCase,
      RemoveTooBigMediaFromPostDraftUseCase removeTooBigMediaFromPostDraftUseCase,
      RetryUploadingFileUseCase retryUploadingFileUseCase,
      GetRemoveMediumDialogUseCase getRemoveMediumDialogUseCase,
      GetFailedMediaDialogUseCase getFailedMediaDialogUseCase,
      GetErrorSavingPostDialogUseCase getErrorSavingPostDialogUseCase,
      GetMediumTooBigDialogUseCase getMediumTooBigDialogUseCase,
      GetFreemiumUploadQuotaReachedDialogUseCase getFreemiumUploadQuotaReachedDialogUseCase,
      DeletePostDraftUseCase deletePostDraftUseCase, SavePostUseCase savePostUseCase,
      IsStreamAdminUseCase isStreamAdminUseCase, GetStreamUseCase getStreamUseCase,
      SchedulerProvider schedulerProvider, UserPreferences userPreferences, FileUtils fileUtils,
      SharingAnalytics sharingAnalytics, StreamsAnalytics streamsAnalytics,
      FileUploadStarter fileUploadStarter, GetStreamsUseCase getStreamsUseCase,
      GetCurrentUserUseCase getCurrentUserUseCase) {
    // The arguments follow the parameter order of the view model constructor. All twenty-nine
    // types differ, so a reordered or changed constructor breaks compilation here instead of
    // quietly passing a dependency to the wrong parameter. Each call creates a new
    // PostEditorViewModel.
    return new PostEditorViewModel(application, featureFlags, connectivityService, getDiscardWarningDialogUseCase, getPostUseCase, getOrCreatePostDraftUseCase, createOrUpdatePostDraftUseCase, addMediaToPostDraftUseCase, removeMediumFromPostDraftUseCase, removeFileUploadFromPostDraftUseCase, removeTooBigMediaFromPostDraftUseCase, retryUploadingFileUseCase, getRemoveMediumDialogUseCase, getFailedMediaDialogUseCase, getErrorSavingPostDialogUseCase, getMediumTooBigDialogUseCase, getFreemiumUploadQuotaReachedDialogUseCase, deletePostDraftUseCase, savePostUseCase, isStreamAdminUseCase, getStreamUseCase, schedulerProvider, userPreferences, fileUtils, sharingAnalytics, streamsAnalytics, fileUploadStarter, getStreamsUseCase, getCurrentUserUseCase);
  }
}
