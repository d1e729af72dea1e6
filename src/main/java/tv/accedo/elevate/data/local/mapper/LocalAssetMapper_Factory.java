/*
 * Supplies LocalAssetMapper objects. create() returns one shared factory, while get() and
 * newInstance() build a new mapper on every call.
 */
package tv.accedo.elevate.data.local.mapper;

import javax.inject.Provider;

public final class LocalAssetMapper_Factory implements Provider<LocalAssetMapper> {
  @Override
  public LocalAssetMapper get() {
    return newInstance();
  }

  public static LocalAssetMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalAssetMapper newInstance() {
    return new LocalAssetMapper();
  }

  /**
   * Holds the shared factory, which the JVM creates on first use of this class.
   */
  public static final class InstanceHolder {
    private static final LocalAssetMapper_Factory INSTANCE = new LocalAssetMapper_Factory();

    private InstanceHolder() {
    }
  }
}
