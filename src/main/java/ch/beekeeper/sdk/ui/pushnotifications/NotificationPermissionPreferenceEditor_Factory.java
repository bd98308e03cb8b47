/*
 * Creates NotificationPermissionPreferenceEditor instances that need only a Context; get resolves
 * the context provider and delegates to newInstance.
 */
package ch.beekeeper.sdk.ui.pushnotifications;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NotificationPermissionPreferenceEditor_Factory implements Factory<NotificationPermissionPreferenceEditor> {
  private final Provider<Context> contextProvider;

  public NotificationPermissionPreferenceEditor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationPermissionPreferenceEditor get() {
    // A new editor is constructed on every get call; this factory keeps no reference to what it
    // returns.
    return newInstance(contextProvider.get());
  }

  public static NotificationPermissionPreferenceEditor_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    // Adapts a javax.inject provider into the dagger provider type the constructor expects before
    // storing it.
    return new NotificationPermissionPreferenceEditor_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static NotificationPermissionPreferenceEditor_Factory create(
      Provider<Context> contextProvider) {
    return new NotificationPermissionPreferenceEditor_Factory(contextProvider);
  }

  public static NotificationPermissionPreferenceEditor newInstance(Context context) {
    return new NotificationPermissionPreferenceEditor(context);
  }
}
