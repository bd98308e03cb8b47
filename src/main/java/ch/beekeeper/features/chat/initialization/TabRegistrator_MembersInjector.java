/*
 * Fills three fields of an existing TabRegistrator: its HomeTabProvider, ChatAnalytics and
 * ShouldShowRedDotUseCase. The injector stores one provider per field, obtained through either
 * create overload. injectMembers resolves each provider and passes the value to a matching static
 * setter that assigns the field directly. The static setters also work alone, so a caller holding
 * ready values can set a field without any provider.
 */
package ch.beekeeper.features.chat.initialization;

import ch.beekeeper.features.chat.analytics.ChatAnalytics;
import ch.beekeeper.features.chat.utils.bottomnavigation.usecases.ShouldShowRedDotUseCase;
import ch.beekeeper.sdk.ui.utils.bottomnavigation.HomeTabProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings("QualifierWithTypeUse")
public final class TabRegistrator_MembersInjector implements MembersInjector<TabRegistrator> {
  private final Provider<HomeTabProvider> homeTabProvider;

  private final Provider<ChatAnalytics> chatAnalyticsProvider;

  private final Provider<ShouldShowRedDotUseCase> shouldShowRedDotUseCaseProvider;

  public TabRegistrator_MembersInjector(Provider<HomeTabProvider> homeTabProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider,
      Provider<ShouldShowRedDotUseCase> shouldShowRedDotUseCaseProvider) {
    this.homeTabProvider = homeTabProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
    this.shouldShowRedDotUseCaseProvider = shouldShowRedDotUseCaseProvider;
  }

  public static MembersInjector<TabRegistrator> create(Provider<HomeTabProvider> homeTabProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider,
      Provider<ShouldShowRedDotUseCase> shouldShowRedDotUseCaseProvider) {
    return new TabRegistrator_MembersInjector(homeTabProvider, chatAnalyticsProvider, shouldShowRedDotUseCaseProvider);
  }

  public static MembersInjector<TabRegistrator> create(
      javax.inject.Provider<HomeTabProvider> homeTabProvider,
      javax.inject.Provider<ChatAnalytics> chatAnalyticsProvider,
      javax.inject.Provider<ShouldShowRedDotUseCase> shouldShowRedDotUseCaseProvider) {
    // Each javax.inject provider is wrapped by Providers.asDaggerProvider, so the injector stores
    // only dagger.internal providers whichever overload is used.
    return new TabRegistrator_MembersInjector(Providers.asDaggerProvider(homeTabProvider),
        Providers.asDaggerProvider(chatAnalyticsProvider),
        Providers.asDaggerProvider(shouldShowRedDotUseCaseProvider));
  }

  @Override
  public void injectMembers(TabRegistrator instance) {
    // The three fields are set in this fixed order, and each provider's get() runs just before its
    // own field is assigned. Calling injectMembers twice therefore resolves every provider twice
    // and overwrites the earlier values.
    injectHomeTabProvider(instance, homeTabProvider.get());
    injectChatAnalytics(instance, chatAnalyticsProvider.get());
    injectShouldShowRedDotUseCase(instance, shouldShowRedDotUseCaseProvider.get());
  }

  public static void injectHomeTabProvider(TabRegistrator instance,
      HomeTabProvider homeTabProvider) {
    instance.homeTabProvider = homeTabProvider;
  }

  public static void injectChatAnalytics(TabRegistrator instance, ChatAnalytics chatAnalytics) {
    instance.chatAnalytics = chatAnalytics;
  }

  public static void injectShouldShowRedDotUseCase(TabRegistrator instance,
      ShouldShowRedDotUseCase shouldShowRedDotUseCase) {
    instance.shouldShowRedDotUseCase = shouldShowRedDotUseCase;
  }
}
