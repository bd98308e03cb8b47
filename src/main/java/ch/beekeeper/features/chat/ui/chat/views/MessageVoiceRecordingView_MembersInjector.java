/*
 * Sets the colors field of a MessageVoiceRecordingView after construction. injectMembers gets a
 * BeekeeperColors from colorsProvider and assigns it through injectColors, which is the only
 * member this class sets.
 */
package ch.beekeeper.features.chat.ui.chat.views;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MessageVoiceRecordingView_MembersInjector implements MembersInjector<MessageVoiceRecordingView> {
  private final Provider<BeekeeperColors> colorsProvider;

  public MessageVoiceRecordingView_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<MessageVoiceRecordingView> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new MessageVoiceRecordingView_MembersInjector(colorsProvider);
  }

  public static MembersInjector<MessageVoiceRecordingView> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider) {
    return new MessageVoiceRecordingView_MembersInjector(Providers.asDaggerProvider(colorsProvider));
  }

  @Override
  public void injectMembers(MessageVoiceRecordingView instance) {
    // The provider is asked each time injectMembers runs, so injecting the same view again may put
    // a different colors object in place.
    injectColors(instance, colorsProvider.get());
  }

  /**
   * A direct assignment, so Java requires the field to be reachable from this package.
   */
  public static void injectColors(MessageVoiceRecordingView instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
