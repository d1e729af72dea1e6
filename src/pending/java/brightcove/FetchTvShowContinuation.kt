/*
 * Fetches a programme by id and maps it to a Show, with no error handling.
 */
package brightcove

private suspend fun ContentDataSourceImpl.fetchTvShow(showId: String): Show =
    assetMapper.toShow(service.getProgramme(showId))
