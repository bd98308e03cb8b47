/*
 * Supplies SupportedHtmlTags to Dagger from ChatModule.provideSupportedHtmlTags, which takes no
 * inputs. Because of that, one shared factory from create() can serve every caller.
 */
package ch.beekeeper.features.chat.dagger.modules;

import ch.beekeeper.sdk.core.utils.html.tags.SupportedHtmlTags;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatModule_ProvideSupportedHtmlTagsFactory implements Factory<SupportedHtmlTags> {
  @Override
  public SupportedHtmlTags get() {
    return provideSupportedHtmlTags();
  }

  public static ChatModule_ProvideSupportedHtmlTagsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SupportedHtmlTags provideSupportedHtmlTags() {
    // Every call reaches ChatModule again, and a null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ChatModule.provideSupportedHtmlTags());
  }

  /**
   * The holder builds the shared instance only when create() first needs it.
   */
  private static final class InstanceHolder {
    static final ChatModule_ProvideSupportedHtmlTagsFactory INSTANCE = new ChatModule_ProvideSupportedHtmlTagsFactory();
  }
}
