/*
 * Sets three fields on a MessageBarView that is already constructed: schedulerProvider, colors and
 * supportedTags. injectMembers fetches each value from its own provider and writes it through a
 * matching static inject method, in the order scheduler, colors, tags. Code that uses the view
 * before this call finds those fields unset. The static methods can also be called on their own,
 * for example to give one field a test value without any providers.
 */
package ch.beekeeper.features.chat.ui.chat.views;

import ch.beekeeper.sdk.core.utils.html.tags.SupportedHtmlTags;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MessageBarView_MembersInjector implements MembersInjector<MessageBarView> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<SupportedHtmlTags> supportedTagsProvider;

  public MessageBarView_MembersInjector(Provider<SchedulerProvider> schedulerProvider,
      Provider<BeekeeperColors> colorsProvider,
      Provider<SupportedHtmlTags> supportedTagsProvider) {
    this.schedulerProvider = schedulerProvider;
    this.colorsProvider = colorsProvider;
    this.supportedTagsProvider = supportedTagsProvider;
  }

  public static MembersInjector<MessageBarView> create(
      Provider<SchedulerProvider> schedulerProvider, Provider<BeekeeperColors> colorsProvider,
      Provider<SupportedHtmlTags> supportedTagsProvider) {
    return new MessageBarView_MembersInjector(schedulerProvider, colorsProvider, supportedTagsProvider);
  }

  /**
   * Converts each javax.inject provider with Providers.asDaggerProvider and otherwise works like
   * the overload above.
   */
  public static MembersInjector<MessageBarView> create(
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<BeekeeperColors> colorsProvider,
      javax.inject.Provider<SupportedHtmlTags> supportedTagsProvider) {
    return new MessageBarView_MembersInjector(Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(colorsProvider), Providers.asDaggerProvider(supportedTagsProvider));
  }

  @Override
  public void injectMembers(MessageBarView instance) {
    // Each provider is queried once per injectMembers call, so two views can receive different
    // objects unless the providers return the same one.
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectColors(instance, colorsProvider.get());
    injectSupportedTags(instance, supportedTagsProvider.get());
  }

  public static void injectSchedulerProvider(MessageBarView instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectColors(MessageBarView instance, BeekeeperColors colors) {
    instance.colors = colors;
  }

  public static void injectSupportedTags(MessageBarView instance, SupportedHtmlTags supportedTags) {
    instance.supportedTags = supportedTags;
  }
}
