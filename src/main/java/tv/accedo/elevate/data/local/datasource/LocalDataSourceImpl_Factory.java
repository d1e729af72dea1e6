/*
 * Injection factory for LocalDataSourceImpl, which needs a LocalAssetDao and a LocalAssetMapper.
 * get asks both providers for a value, dao first, and passes them to newInstance, so each get
 * yields a new data source. Whether the dao and mapper themselves are shared depends on the
 * providers.
 */
package tv.accedo.elevate.data.local.datasource;

import javax.inject.Provider;

import tv.accedo.elevate.data.local.dao.LocalAssetDao;
import tv.accedo.elevate.data.local.mapper.LocalAssetMapper;

public final class LocalDataSourceImpl_Factory implements Provider {
  private final Provider<LocalAssetDao> localAssetDaoProvider;

  private final Provider<LocalAssetMapper> localAssetMapperProvider;

  public LocalDataSourceImpl_Factory(Provider<LocalAssetDao> localAssetDaoProvider,
      Provider<LocalAssetMapper> localAssetMapperProvider) {
    this.localAssetDaoProvider = localAssetDaoProvider;
    this.localAssetMapperProvider = localAssetMapperProvider;
  }

  @Override
  public LocalDataSourceImpl get() {
    return newInstance(localAssetDaoProvider.get(), localAssetMapperProvider.get());
  }

  /**
   * create and the constructor are equivalent; create only adds a static entry point that takes
   * the same two providers.
   */
  public static LocalDataSourceImpl_Factory create(Provider<LocalAssetDao> localAssetDaoProvider,
      Provider<LocalAssetMapper> localAssetMapperProvider) {
    return new LocalDataSourceImpl_Factory(localAssetDaoProvider, localAssetMapperProvider);
  }

  public static LocalDataSourceImpl newInstance(LocalAssetDao localAssetDao,
      LocalAssetMapper localAssetMapper) {
    return new LocalDataSourceImpl(localAssetDao, localAssetMapper);
  }
}
