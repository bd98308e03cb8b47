/*
 * Hands TrackInChatVideoPlayedUseCase objects to dependency injection. The factory holds three
 * providers: the message repository, TrackingHelper and user preferences. get() takes a value from
 * each provider and passes the three results to newInstance, which calls the constructor. Both
 * create overloads end with Dagger providers in the fields; the javax.inject variant wraps its
 * arguments first.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.repositories.MessageRepository;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Builds a TrackInChatVideoPlayedUseCase from its 3 dependencies; each get() call returns a new instance.
 */
public final class TrackInChatVideoPlayedUseCase_Factory implements Factory<TrackInChatVideoPlayedUseCase> {
  /**
   * Asked only in get(), so building the factory creates no repository; the same holds for the two
   * fields below.
   */
  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<UserPreferences> preferencesProvider;

  /**
   * Stores the providers without null checks; a null one fails only when get() reaches it.
   */
  public TrackInChatVideoPlayedUseCase_Factory(Provider<MessageRepository> messageRepositoryProvider, Provider<TrackingHelper> trackingHelperProvider, Provider<UserPreferences> preferencesProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TrackInChatVideoPlayedUseCase get() {
    // The three argument types differ, so putting them in the wrong order is a compile error. Each
    // call asks every provider again, so shared instances depend on what those providers return.
    return newInstance(messageRepositoryProvider.get(), trackingHelperProvider.get(), preferencesProvider.get());
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider, because the constructor
   * accepts only Dagger providers.
   */
  public static TrackInChatVideoPlayedUseCase_Factory create(javax.inject.Provider<MessageRepository> messageRepositoryProvider, javax.inject.Provider<TrackingHelper> trackingHelperProvider, javax.inject.Provider<UserPreferences> preferencesProvider) {
    return new TrackInChatVideoPlayedUseCase_Factory(Providers.asDaggerProvider(messageRepositoryProvider), Providers.asDaggerProvider(trackingHelperProvider), Providers.asDaggerProvider(preferencesProvider));
  }

  /**
   * Passes Dagger providers through unchanged.
   */
  public static TrackInChatVideoPlayedUseCase_Factory create(Provider<MessageRepository> messageRepositoryProvider, Provider<TrackingHelper> trackingHelperProvider, Provider<UserPreferences> preferencesProvider) {
    return new TrackInChatVideoPlayedUseCase_Factory(messageRepositoryProvider, trackingHelperProvider, preferencesProvider);
  }

  /**
   * Builds the use case from three ready objects without any provider.
   */
  public static TrackInChatVideoPlayedUseCase newInstance(MessageRepository messageRepository, TrackingHelper trackingHelper, UserPreferences preferences) {
    return new TrackInChatVideoPlayedUseCase(messageRepository, trackingHelper, preferences);
  }
}
