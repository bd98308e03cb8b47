/*
 * Hands TrackChatMessageTranslatedUseCase objects to dependency injection. The factory keeps one
 * provider per constructor argument of the use case. get() takes a value from each provider and
 * passes them to newInstance, which runs the constructor. The two create overloads accept either
 * javax.inject or Dagger providers; the javax path wraps each one first, so the fields hold Dagger
 * providers in both cases. Beyond the seven final provider references the factory keeps no state
 * and caches nothing.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.analytics.ChatAnalytics;
import ch.beekeeper.features.chat.data.repositories.MessageRepository;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.LanguageUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * The suppressed names are IDE inspections about Java code using Kotlin internal declarations;
 * they have no effect at run time.
 */
@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TrackChatMessageTranslatedUseCase_Factory implements Factory<TrackChatMessageTranslatedUseCase> {
  // Read only inside get(), so creating the factory builds none of the dependencies; the same
  // holds for the six fields below.
  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<ChatAnalytics> chatAnalyticsProvider;

  private final Provider<UserPreferences> preferencesProvider;

  // Supplies the LanguageUtils value that newInstance receives as translationUtils.
  private final Provider<LanguageUtils> translationUtilsProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public TrackChatMessageTranslatedUseCase_Factory(Provider<MessageRepository> messageRepositoryProvider,
      Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<LanguageUtils> translationUtilsProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    // There is no null check here: a null provider is stored as it is and fails with a
    // NullPointerException only when get() reaches it.
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.getChatMembersIdsUseCaseProvider = getChatMembersIdsUseCaseProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.translationUtilsProvider = translationUtilsProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  /**
   * Resolves every provider in constructor order and returns a new instance on each call.
   */
  @Override
  public TrackChatMessageTranslatedUseCase get() {
    // Arguments follow the parameter order of newInstance. Because all seven types differ,
    // swapping two of them fails to compile rather than passing the wrong object. Each provider is
    // asked again on every call, so whether dependencies are shared between use cases depends on
    // the providers passed in.
    return newInstance(messageRepositoryProvider.get(), getChatMembersIdsUseCaseProvider.get(), trackingHelperProvider.get(), chatAnalyticsProvider.get(), preferencesProvider.get(), translationUtilsProvider.get(), featureFlagsProvider.get());
  }

  // Wraps each javax.inject.Provider with Providers.asDaggerProvider because the constructor
  // accepts only Dagger providers.
  public static TrackChatMessageTranslatedUseCase_Factory create(javax.inject.Provider<MessageRepository> messageRepositoryProvider,
      javax.inject.Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider,
      javax.inject.Provider<TrackingHelper> trackingHelperProvider,
      javax.inject.Provider<ChatAnalytics> chatAnalyticsProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<LanguageUtils> translationUtilsProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    return new TrackChatMessageTranslatedUseCase_Factory(Providers.asDaggerProvider(messageRepositoryProvider), Providers.asDaggerProvider(getChatMembersIdsUseCaseProvider), Providers.asDaggerProvider(trackingHelperProvider), Providers.asDaggerProvider(chatAnalyticsProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(translationUtilsProvider), Providers.asDaggerProvider(featureFlagsProvider));
  }

  // Takes Dagger providers and stores them as given, with no wrapping.
  public static TrackChatMessageTranslatedUseCase_Factory create(Provider<MessageRepository> messageRepositoryProvider,
      Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<LanguageUtils> translationUtilsProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new TrackChatMessageTranslatedUseCase_Factory(messageRepositoryProvider, getChatMembersIdsUseCaseProvider, trackingHelperProvider, chatAnalyticsProvider, preferencesProvider, translationUtilsProvider, featureFlagsProvider);
  }

  // Builds the use case directly from ready dependencies and skips the providers, so a caller that
  // already holds all seven objects needs no factory instance.
  public static TrackChatMessageTranslatedUseCase newInstance(MessageRepository messageRepository, GetChatMembersIdsUseCase getChatMembersIdsUseCase, TrackingHelper trackingHelper, ChatAnalytics chatAnalytics, UserPreferences preferences, LanguageUtils translationUtils, FeatureFlags featureFlags) {
    return new TrackChatMessageTranslatedUseCase(messageRepository, getChatMembersIdsUseCase, trackingHelper, chatAnalytics, preferences, translationUtils, featureFlags);
  }
}
