/*
 * Produces NotificationPermissionRepository objects by combining a
 * NotificationPermissionPreferenceEditor and a Clock drawn from two providers. get resolves both
 * and forwards them to newInstance, while create picks the overload by provider type and wraps
 * javax.inject providers first.
 */
package ch.beekeeper.sdk.ui.pushnotifications;

import ch.beekeeper.sdk.core.utils.Clock;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NotificationPermissionRepository_Factory implements Factory<NotificationPermissionRepository> {
  private final Provider<NotificationPermissionPreferenceEditor> editorProvider;

  private final Provider<Clock> clockProvider;

  public NotificationPermissionRepository_Factory(
      Provider<NotificationPermissionPreferenceEditor> editorProvider,
      Provider<Clock> clockProvider) {
    this.editorProvider = editorProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public NotificationPermissionRepository get() {
    // The editor is resolved before the clock, and each get builds a new repository from whatever
    // the providers return at that moment.
    return newInstance(editorProvider.get(), clockProvider.get());
  }

  public static NotificationPermissionRepository_Factory create(
      javax.inject.Provider<NotificationPermissionPreferenceEditor> editorProvider,
      javax.inject.Provider<Clock> clockProvider) {
    return new NotificationPermissionRepository_Factory(Providers.asDaggerProvider(editorProvider), Providers.asDaggerProvider(clockProvider));
  }

  public static NotificationPermissionRepository_Factory create(
      Provider<NotificationPermissionPreferenceEditor> editorProvider,
      Provider<Clock> clockProvider) {
    return new NotificationPermissionRepository_Factory(editorProvider, clockProvider);
  }

  public static NotificationPermissionRepository newInstance(
      NotificationPermissionPreferenceEditor editor, Clock clock) {
    // Argument order must match the repository constructor: editor first, clock second.
    return new NotificationPermissionRepository(editor, clock);
  }
}
