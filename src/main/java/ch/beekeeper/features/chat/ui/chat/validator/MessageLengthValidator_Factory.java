/*
 * Hands out MessageLengthValidator objects, which need no dependencies. create() returns one
 * shared factory held by the lazily loaded InstanceHolder class, while get() and newInstance()
 * build a new validator on every call.
 */
package ch.beekeeper.features.chat.ui.chat.validator;

import dagger.internal.Factory;

public final class MessageLengthValidator_Factory implements Factory<MessageLengthValidator> {
  @Override
  public MessageLengthValidator get() {
    return newInstance();
  }

  public static MessageLengthValidator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MessageLengthValidator newInstance() {
    return new MessageLengthValidator();
  }

  private static final class InstanceHolder {
    static final MessageLengthValidator_Factory INSTANCE = new MessageLengthValidator_Factory();
  }
}
