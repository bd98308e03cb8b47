/*
 * Supplies an already created BaseFullScreenBottomSheetDialogFragment with its BeekeeperColors by
 * writing the colors field, instead of building the fragment. One of the two create overloads
 * wraps a colors source once. injectMembers is then called for each fragment. injectColors can
 * also be called alone with a ready value.
 */
package ch.beekeeper.sdk.ui.fragments.bottomsheet;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BaseFullScreenBottomSheetDialogFragment_MembersInjector implements MembersInjector<BaseFullScreenBottomSheetDialogFragment> {
  /**
   * Asked for a value on every injectMembers call, so two fragments get whatever this source
   * returns from two separate get calls.
   */
  private final Provider<BeekeeperColors> colorsProvider;

  public BaseFullScreenBottomSheetDialogFragment_MembersInjector(
      Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<BaseFullScreenBottomSheetDialogFragment> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new BaseFullScreenBottomSheetDialogFragment_MembersInjector(colorsProvider);
  }

  public static MembersInjector<BaseFullScreenBottomSheetDialogFragment> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider) {
    return new BaseFullScreenBottomSheetDialogFragment_MembersInjector(Providers.asDaggerProvider(colorsProvider));
  }

  @Override
  public void injectMembers(BaseFullScreenBottomSheetDialogFragment instance) {
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(BaseFullScreenBottomSheetDialogFragment instance,
      BeekeeperColors colors) {
    instance.colors = colors;
  }
}
