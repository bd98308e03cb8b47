/*
 * Writes the colors field of a VoiceRecordingPlayButton, using a provider kept from construction
 * and asked for a value each time injectMembers runs.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import static dagger.internal.Providers.asDaggerProvider;

public final class VoiceRecordingPlayButton_MembersInjector implements MembersInjector<VoiceRecordingPlayButton> {
  private final Provider<BeekeeperColors> colorsProvider;

  public VoiceRecordingPlayButton_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<VoiceRecordingPlayButton> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new VoiceRecordingPlayButton_MembersInjector(colorsProvider);
  }

  /**
   * Converts a javax.inject provider with asDaggerProvider, so both overloads share one
   * constructor.
   */
  public static MembersInjector<VoiceRecordingPlayButton> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider) {
    return new VoiceRecordingPlayButton_MembersInjector(asDaggerProvider(colorsProvider));
  }

  @Override
  public void injectMembers(VoiceRecordingPlayButton instance) {
    injectColors(instance, colorsProvider.get());
  }

  /**
   * Static and usable without an injector; it assigns the field directly, so the field must not be
   * private, and it overwrites any prior value.
   */
  public static void injectColors(VoiceRecordingPlayButton instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
