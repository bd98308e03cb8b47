/*
 * Adapts the HelpAndSupportUrlFactory interface onto HelpAndSupportUrl_Factory.
 * create(MatchResult) forwards the match to the delegate's get, which builds the
 * HelpAndSupportUrl. The static helpers wrap one adapter in a provider, typed once as javax and
 * once as Dagger's own provider. That provider returns the same adapter on every get.
 */
package ch.beekeeper.sdk.ui.dagger.factories;

import ch.beekeeper.sdk.ui.urls.HelpAndSupportUrl;
import ch.beekeeper.sdk.ui.urls.HelpAndSupportUrl_Factory;
import ch.beekeeper.sdk.ui.urls.MatchResult;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class HelpAndSupportUrlFactory_Impl implements HelpAndSupportUrlFactory {
  private final HelpAndSupportUrl_Factory delegateFactory;

  HelpAndSupportUrlFactory_Impl(HelpAndSupportUrl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public HelpAndSupportUrl create(MatchResult help) {
    return delegateFactory.get(help);
  }

  public static Provider<HelpAndSupportUrlFactory> create(
      HelpAndSupportUrl_Factory delegateFactory) {
    // Each call builds a fresh adapter around the given delegate, so two calls yield two
    // independent providers.
    return InstanceFactory.create(new HelpAndSupportUrlFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<HelpAndSupportUrlFactory> createFactoryProvider(
      HelpAndSupportUrl_Factory delegateFactory) {
    return InstanceFactory.create(new HelpAndSupportUrlFactory_Impl(delegateFactory));
  }
}
