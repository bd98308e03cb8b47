/*
 * Supplies ChatAnalytics objects to Dagger: create() hands out one shared factory, and each get()
 * builds a new ChatAnalytics through newInstance().
 */
package ch.beekeeper.features.chat.analytics;

import dagger.internal.Factory;

public final class ChatAnalytics_Factory implements Factory<ChatAnalytics> {
  @Override
  public ChatAnalytics get() {
    return newInstance();
  }

  public static ChatAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChatAnalytics newInstance() {
    return new ChatAnalytics();
  }

  /**
   * The holder class makes the shared factory only when create() first touches it.
   */
  private static final class InstanceHolder {
    static final ChatAnalytics_Factory INSTANCE = new ChatAnalytics_Factory();
  }
}
