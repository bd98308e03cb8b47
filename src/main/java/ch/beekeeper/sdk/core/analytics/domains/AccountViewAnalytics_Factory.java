/*
 * Supplies AccountViewAnalytics objects, which take no dependencies; create() hands out one shared
 * factory, while each get() or newInstance() call builds a new analytics object.
 */
package ch.beekeeper.sdk.core.analytics.domains;

import dagger.internal.Factory;

public final class AccountViewAnalytics_Factory implements Factory<AccountViewAnalytics> {
  @Override
  public AccountViewAnalytics get() {
    return newInstance();
  }

  public static AccountViewAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccountViewAnalytics newInstance() {
    return new AccountViewAnalytics();
  }

  private static final class InstanceHolder {
    static final AccountViewAnalytics_Factory INSTANCE = new AccountViewAnalytics_Factory();
  }
}
