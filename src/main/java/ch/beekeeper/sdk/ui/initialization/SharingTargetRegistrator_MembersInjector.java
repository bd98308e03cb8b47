/*
 * Writes a SharingTargetProvider into the sharingTargetProvider field of an existing
 * SharingTargetRegistrator. A create overload builds the injector around a provider. injectMembers
 * fetches one value and delegates to the static injectSharingTargetProvider, which callers may
 * also use directly.
 */
package ch.beekeeper.sdk.ui.initialization;

import ch.beekeeper.sdk.ui.sharing.SharingTargetProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SharingTargetRegistrator_MembersInjector implements MembersInjector<SharingTargetRegistrator> {
  /**
   * Named like the target field, but holds the source of its value; get is called once per
   * injectMembers call.
   */
  private final Provider<SharingTargetProvider> sharingTargetProvider;

  public SharingTargetRegistrator_MembersInjector(
      Provider<SharingTargetProvider> sharingTargetProvider) {
    this.sharingTargetProvider = sharingTargetProvider;
  }

  public static MembersInjector<SharingTargetRegistrator> create(
      Provider<SharingTargetProvider> sharingTargetProvider) {
    return new SharingTargetRegistrator_MembersInjector(sharingTargetProvider);
  }

  public static MembersInjector<SharingTargetRegistrator> create(
      javax.inject.Provider<SharingTargetProvider> sharingTargetProvider) {
    return new SharingTargetRegistrator_MembersInjector(Providers.asDaggerProvider(sharingTargetProvider));
  }

  @Override
  public void injectMembers(SharingTargetRegistrator instance) {
    injectSharingTargetProvider(instance, sharingTargetProvider.get());
  }

  public static void injectSharingTargetProvider(SharingTargetRegistrator instance,
      SharingTargetProvider sharingTargetProvider) {
    instance.sharingTargetProvider = sharingTargetProvider;
  }
}
