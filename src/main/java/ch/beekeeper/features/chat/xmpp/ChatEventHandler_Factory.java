/*
 * Builds ChatEventHandler with no dependencies; create() returns one shared factory from a holder
 * class that the JVM initializes on first use, while get() still makes a new ChatEventHandler each
 * call.
 */
package ch.beekeeper.features.chat.xmpp;

import dagger.internal.Factory;

public final class ChatEventHandler_Factory implements Factory<ChatEventHandler> {
  @Override
  public ChatEventHandler get() {
    return newInstance();
  }

  public static ChatEventHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChatEventHandler newInstance() {
    return new ChatEventHandler();
  }

  private static final class InstanceHolder {
    static final ChatEventHandler_Factory INSTANCE = new ChatEventHandler_Factory();
  }
}
