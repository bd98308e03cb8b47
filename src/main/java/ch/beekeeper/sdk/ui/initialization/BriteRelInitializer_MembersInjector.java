/*
 * Hands a BriteRel to a BriteRelInitializer through a one-field injector: create wraps the source,
 * and injectMembers pulls a value and passes it to injectBriteRel.
 */
package ch.beekeeper.sdk.ui.initialization;

import ch.beekeeper.clients.shared.sdk.BriteRel;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Fills briteRel on an already created BriteRelInitializer instead of constructing it.
 */
public final class BriteRelInitializer_MembersInjector implements MembersInjector<BriteRelInitializer> {
  private final Provider<BriteRel> briteRelProvider;

  public BriteRelInitializer_MembersInjector(Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  public static MembersInjector<BriteRelInitializer> create(
      Provider<BriteRel> briteRelProvider) {
    return new BriteRelInitializer_MembersInjector(briteRelProvider);
  }

  /**
   * Accepts the javax.inject form of provider and adapts it with Providers.asDaggerProvider, so
   * both provider kinds end up stored in the same field type.
   */
  public static MembersInjector<BriteRelInitializer> create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    return new BriteRelInitializer_MembersInjector(Providers.asDaggerProvider(briteRelProvider));
  }

  @Override
  public void injectMembers(BriteRelInitializer instance) {
    // Calls get on every injection rather than caching, so reusing this injector does not by
    // itself share one BriteRel.
    injectBriteRel(instance, briteRelProvider.get());
  }

  /**
   * Direct field write: briteRel must stay non-private, and null is stored unchecked.
   */
  public static void injectBriteRel(BriteRelInitializer instance,
      BriteRel briteRel) {
    instance.briteRel = briteRel;
  }
}
