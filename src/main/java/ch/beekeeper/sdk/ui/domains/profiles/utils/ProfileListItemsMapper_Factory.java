/*
 * Supplies ProfileListItemsMapper instances to Dagger; since the mapper needs no arguments, get()
 * builds a fresh one on each call.
 */
package ch.beekeeper.sdk.ui.domains.profiles.utils;

import dagger.internal.Factory;

public final class ProfileListItemsMapper_Factory implements Factory<ProfileListItemsMapper> {
  @Override
  public ProfileListItemsMapper get() {
    return newInstance();
  }

  public static ProfileListItemsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProfileListItemsMapper newInstance() {
    return new ProfileListItemsMapper();
  }

  /**
   * The JVM initializes this holder once, on the first create() call.
   */
  private static final class InstanceHolder {
    static final ProfileListItemsMapper_Factory INSTANCE = new ProfileListItemsMapper_Factory();
  }
}
