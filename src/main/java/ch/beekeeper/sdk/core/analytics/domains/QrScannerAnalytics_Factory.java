/*
 * Supplies QrScannerAnalytics objects, which take no constructor arguments.
 */
package ch.beekeeper.sdk.core.analytics.domains;

import dagger.internal.Factory;

public final class QrScannerAnalytics_Factory implements Factory<QrScannerAnalytics> {
  @Override
  public QrScannerAnalytics get() {
    return newInstance();
  }

  public static QrScannerAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static QrScannerAnalytics newInstance() {
    return new QrScannerAnalytics();
  }

  /**
   * Created once, on first access from create(), and reused for every later call.
   */
  private static final class InstanceHolder {
    static final QrScannerAnalytics_Factory INSTANCE = new QrScannerAnalytics_Factory();
  }
}
