/*
 * Dependency-injection factory that builds a LocalAnalyticsDataSourceHelperImpl from an
 * application Context. The context is fetched from the provider on each get, and each get returns
 * a new helper rather than a cached one.
 */
package tv.accedo.elevate.data.local.datasource;

import android.content.Context;

import javax.inject.Provider;

public final class LocalAnalyticsDataSourceHelperImpl_Factory implements Provider {
  private final Provider<Context> applicationContextProvider;

  public LocalAnalyticsDataSourceHelperImpl_Factory(Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public LocalAnalyticsDataSourceHelperImpl get() {
    return newInstance(applicationContextProvider.get());
  }

  public static LocalAnalyticsDataSourceHelperImpl_Factory create(
      Provider<Context> applicationContextProvider) {
    return new LocalAnalyticsDataSourceHelperImpl_Factory(applicationContextProvider);
  }

  /**
   * Static path for building the helper when a Context is already at hand, without going through a
   * provider.
   */
  public static LocalAnalyticsDataSourceHelperImpl newInstance(Context applicationContext) {
    return new LocalAnalyticsDataSourceHelperImpl(applicationContext);
  }
}
