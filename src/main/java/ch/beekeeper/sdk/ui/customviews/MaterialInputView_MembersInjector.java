/*
 * Gives a MaterialInputView its BeekeeperColors after construction by assigning the colors field.
 * Either create overload yields an injector over one dagger provider, which is read only when
 * injectMembers runs.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MaterialInputView_MembersInjector implements MembersInjector<MaterialInputView> {
  private final Provider<BeekeeperColors> colorsProvider;

  public MaterialInputView_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<MaterialInputView> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new MaterialInputView_MembersInjector(colorsProvider);
  }

  public static MembersInjector<MaterialInputView> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider) {
    // The javax.inject provider is adapted with Providers.asDaggerProvider so the field keeps a
    // single provider type.
    return new MaterialInputView_MembersInjector(Providers.asDaggerProvider(colorsProvider));
  }

  @Override
  public void injectMembers(MaterialInputView instance) {
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(MaterialInputView instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
