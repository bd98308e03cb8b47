/*
 * Assigns BeekeeperColors to a FileAttachmentView's colors field after the view is created.
 * Construction only records the provider; injectMembers reads one value from it per call and
 * delegates the write to injectColors.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FileAttachmentView_MembersInjector implements MembersInjector<FileAttachmentView> {
  private final Provider<BeekeeperColors> colorsProvider;

  public FileAttachmentView_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<FileAttachmentView> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new FileAttachmentView_MembersInjector(colorsProvider);
  }

  public static MembersInjector<FileAttachmentView> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider) {
    // Adapts a javax.inject provider with Providers.asDaggerProvider, so callers holding either
    // kind of provider reach the same constructor.
    return new FileAttachmentView_MembersInjector(Providers.asDaggerProvider(colorsProvider));
  }

  @Override
  public void injectMembers(FileAttachmentView instance) {
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(FileAttachmentView instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
