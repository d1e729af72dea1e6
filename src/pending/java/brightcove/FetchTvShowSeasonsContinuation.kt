/*
 * Fetches a show's seasons from its channel list, maps each entry to a Season and returns them in
 * ascending season-number order.
 */
package brightcove

import tv.accedo.elevate.domain.model.Season

private suspend fun ContentDataSourceImpl.fetchSeasons(showId: String): List<Season> =
    service
        .getChannelList(showId)
        .map { assetMapper.toSeason(it) }
        .sortedWith(SeasonNumberComparator())

private class SeasonNumberComparator : Comparator<Season> {
    override fun compare(p0: Season, p1: Season): Int =
        compareValues(p0.seasonNumber, p1.seasonNumber)
}
