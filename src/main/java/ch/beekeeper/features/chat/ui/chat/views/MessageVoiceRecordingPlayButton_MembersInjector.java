/*
 * Injects a BeekeeperColors value into the colors field of a MessageVoiceRecordingPlayButton that
 * already exists. injectMembers asks the provider again on every call and leaves the write to
 * injectColors.
 */
package ch.beekeeper.features.chat.ui.chat.views;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MessageVoiceRecordingPlayButton_MembersInjector implements MembersInjector<MessageVoiceRecordingPlayButton> {
  private final Provider<BeekeeperColors> colorsProvider;

  public MessageVoiceRecordingPlayButton_MembersInjector(
      Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  /**
   * Both create overloads return the MembersInjector interface type. This one keeps the given
   * dagger provider, and the next one wraps a javax.inject provider first.
   */
  public static MembersInjector<MessageVoiceRecordingPlayButton> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new MessageVoiceRecordingPlayButton_MembersInjector(colorsProvider);
  }

  public static MembersInjector<MessageVoiceRecordingPlayButton> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider) {
    return new MessageVoiceRecordingPlayButton_MembersInjector(Providers.asDaggerProvider(colorsProvider));
  }

  @Override
  public void injectMembers(MessageVoiceRecordingPlayButton instance) {
    injectColors(instance, colorsProvider.get());
  }

  /**
   * It is static, so the field can be set without an injector instance, and it assigns the value
   * with no null check.
   */
  public static void injectColors(MessageVoiceRecordingPlayButton instance,
      BeekeeperColors colors) {
    instance.colors = colors;
  }
}
