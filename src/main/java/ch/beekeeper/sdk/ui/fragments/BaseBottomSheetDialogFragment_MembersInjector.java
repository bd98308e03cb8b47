/*
 * Injects a BeekeeperColors into the colors field of a BaseBottomSheetDialogFragment:
 * injectMembers takes a value from the provider and assigns it through injectColors.
 */
package ch.beekeeper.sdk.ui.fragments;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseBottomSheetDialogFragment_MembersInjector implements MembersInjector<BaseBottomSheetDialogFragment> {
  private final Provider<BeekeeperColors> colorsProvider;

  public BaseBottomSheetDialogFragment_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<BaseBottomSheetDialogFragment> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new BaseBottomSheetDialogFragment_MembersInjector(colorsProvider);
  }

  @Override
  public void injectMembers(BaseBottomSheetDialogFragment instance) {
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(BaseBottomSheetDialogFragment instance, BeekeeperColors colors) {
    // This is a direct field write, so colors must be visible to this package, and it stays unset
    // until injectMembers or injectColors runs on the fragment.
    instance.colors = colors;
  }
}
