/*
 * Supplies PromptHandler instances for Dagger: get() builds a new argument-free PromptHandler on
 * each call, while create() always returns the single factory kept in InstanceHolder.
 */
package ch.beekeeper.sdk.ui.domains.prompts.utils;

import dagger.internal.Factory;

public final class PromptHandler_Factory implements Factory<PromptHandler> {
  @Override
  public PromptHandler get() {
    return newInstance();
  }

  public static PromptHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PromptHandler newInstance() {
    return new PromptHandler();
  }

  private static final class InstanceHolder {
    static final PromptHandler_Factory INSTANCE = new PromptHandler_Factory();
  }
}
