package tv.accedo.elevate.data.local.datasource;

import ie.a_2;

import tv.accedo.elevate.data.local.dao.LocalAssetDao;
import tv.accedo.elevate.data.local.mapper.LocalAssetMapper;

/**
 * Each get call draws from both providers and builds a new data source.
 */
public final class LocalDataSourceImpl_Factory implements a_2 {
  private final a_2<LocalAssetDao> localAssetDaoProvider;

  private final a_2<LocalAssetMapper> localAssetMapperProvider;

  public LocalDataSourceImpl_Factory(a_2<LocalAssetDao> localAssetDaoProvider,
      a_2<LocalAssetMapper> localAssetMapperProvider) {
    this.localAssetDaoProvider = localAssetDaoProvider;
    this.localAssetMapperProvider = localAssetMapperProvider;
  }

  @Override
  public LocalDataSourceImpl get() {
    // The DAO provider is always called before the mapper provider.
    return newInstance(localAssetDaoProvider.get(), localAssetMapperProvider.get());
  }

  public static LocalDataSourceImpl_Factory create(a_2<LocalAssetDao> localAssetDaoProvider,
      a_2<LocalAssetMapper> localAssetMapperProvider) {
    return new LocalDataSourceImpl_Factory(localAssetDaoProvider, localAssetMapperProvider);
  }

  public static LocalDataSourceImpl newInstance(LocalAssetDao localAssetDao,
      LocalAssetMapper localAssetMapper) {
    return new LocalDataSourceImpl(localAssetDao, localAssetMapper);
  }
}
