/*
 * Supplies DropSharedDbAction to Dagger from a Context provider. The create overloads accept
 * either the javax.inject or the Dagger provider type and store the latter.
 */
package ch.beekeeper.sdk.core.utils.versions.actions;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Unscoped: every get() builds a new DropSharedDbAction with the context its provider yields then.
 */
public final class DropSharedDbAction_Factory implements Factory<DropSharedDbAction> {
  private final Provider<Context> contextProvider;

  public DropSharedDbAction_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DropSharedDbAction get() {
    return newInstance(contextProvider.get());
  }

  public static DropSharedDbAction_Factory create(javax.inject.Provider<Context> contextProvider) {
    // asDaggerProvider wraps the javax.inject provider so the field holds a single provider type.
    return new DropSharedDbAction_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static DropSharedDbAction_Factory create(Provider<Context> contextProvider) {
    return new DropSharedDbAction_Factory(contextProvider);
  }

  /**
   * Builds the action from a context already in hand; get() also goes through here.
   */
  public static DropSharedDbAction newInstance(Context context) {
    return new DropSharedDbAction(context);
  }
}
