/*
 * Gives a BaseMentionEditText its BeekeeperColors after construction by assigning the colors
 * field. The injector holds one provider from either create overload and reads it only inside
 * injectMembers, so each injection asks the provider again.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BaseMentionEditText_MembersInjector implements MembersInjector<BaseMentionEditText> {
  private final Provider<BeekeeperColors> colorsProvider;

  public BaseMentionEditText_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<BaseMentionEditText> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new BaseMentionEditText_MembersInjector(colorsProvider);
  }

  public static MembersInjector<BaseMentionEditText> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider) {
    return new BaseMentionEditText_MembersInjector(Providers.asDaggerProvider(colorsProvider));
  }

  @Override
  public void injectMembers(BaseMentionEditText instance) {
    injectColors(instance, colorsProvider.get());
  }

  /**
   * This can be used on its own to set colors without a provider; a null instance fails with a
   * NullPointerException on the field write.
   */
  public static void injectColors(BaseMentionEditText instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
