/*
 * Sets the sharingTargetProvider field on a ChatSharingTargetRegistrator that already exists, so
 * Dagger can fill an object it did not construct. The injector holds a single provider.
 * injectMembers reads that provider when called and passes the value to the static
 * injectSharingTargetProvider, which writes the field directly and so needs the field to be
 * reachable from this package.
 */
package ch.beekeeper.features.chat.initialization;

import ch.beekeeper.sdk.ui.sharing.SharingTargetProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings("QualifierWithTypeUse")
public final class ChatSharingTargetRegistrator_MembersInjector implements MembersInjector<ChatSharingTargetRegistrator> {
  private final Provider<SharingTargetProvider> sharingTargetProvider;

  public ChatSharingTargetRegistrator_MembersInjector(
      Provider<SharingTargetProvider> sharingTargetProvider) {
    this.sharingTargetProvider = sharingTargetProvider;
  }

  public static MembersInjector<ChatSharingTargetRegistrator> create(
      Provider<SharingTargetProvider> sharingTargetProvider) {
    return new ChatSharingTargetRegistrator_MembersInjector(sharingTargetProvider);
  }

  public static MembersInjector<ChatSharingTargetRegistrator> create(
      javax.inject.Provider<SharingTargetProvider> sharingTargetProvider) {
    return new ChatSharingTargetRegistrator_MembersInjector(Providers.asDaggerProvider(sharingTargetProvider));
  }

  @Override
  public void injectMembers(ChatSharingTargetRegistrator instance) {
    // The provider is resolved at injection time, not when the injector is built, so each
    // injectMembers call takes a fresh value from it.
    injectSharingTargetProvider(instance, sharingTargetProvider.get());
  }

  public static void injectSharingTargetProvider(ChatSharingTargetRegistrator instance,
      SharingTargetProvider sharingTargetProvider) {
    instance.sharingTargetProvider = sharingTargetProvider;
  }
}
