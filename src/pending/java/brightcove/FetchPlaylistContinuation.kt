/*
 * Loads one page of playlist schedules, maps them and returns any failure as a Result.
 */
package brightcove

private suspend fun ContentDataSourceImpl.fetchPlaylist(
    playlistId: String,
    offset: Int,
    limit: Int,
): Result<List<Schedule>> =
    runCatchingWithLog {
        assetMapper.loadAssets(
            service.getSchedules(playlistId, offset, limit),
        )
    }
