/*
 * Supplies OpenLinkUseCase, which takes no dependencies, so create() hands out one shared factory
 * instance while get() still builds a new use case on every call.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import dagger.internal.Factory;

public final class OpenLinkUseCase_Factory implements Factory<OpenLinkUseCase> {
  @Override
  public OpenLinkUseCase get() {
    return newInstance();
  }

  public static OpenLinkUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OpenLinkUseCase newInstance() {
    return new OpenLinkUseCase();
  }

  private static final class InstanceHolder {
    static final OpenLinkUseCase_Factory INSTANCE = new OpenLinkUseCase_Factory();
  }
}
