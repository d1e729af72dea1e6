package app.control.di;

import app.data.ControlDataSource;
import app.data.ControlDataSourceKt;
import app.repository.DispatcherProvider;
import java.util.List;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import tv.accedo.elevate.domain.model.download.DownloadItem;
import tv.accedo.elevate.domain.model.download.DownloadItemEpisode;

/**
 * Holds the control data source it was built with and reads its downloads.
 */
public final class ControlRepository implements DispatcherProvider {

    public final ControlDataSource source;

    public ControlRepository(ControlDataSource runtime) {
        this.source = runtime;
    }

    /** The downloaded titles (of the source's downloads map) on every change of it: movies, and shows with their episodes. */
    public Flow<List<DownloadItem>> downloadUpdates() {
        return FlowKt.mapLatest(source.getDownloads(), (downloads, continuation) -> ControlDataSourceKt.byShow(downloads.values()));
    }

    /** Removes the download of an asset and its file (the downloads screen's delete, AssetClearer). */
    public void remove(String assetId) {
        source.remove(assetId);
    }

    /** The downloaded episodes of one show on every change of the downloads. */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Flow<List<DownloadItemEpisode>> observeDownloadedEpisodes(String showId) {
        return (Flow) new ShowEpisodesFlow(source.getDownloads(), showId);
    }
}
